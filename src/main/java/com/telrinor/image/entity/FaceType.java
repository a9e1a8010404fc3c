package com.telrinor.image.entity;

/**
 * Enumerates six constants, four prefixed TO_ and two prefixed V2_.
 */
public enum FaceType {

    TO_KID,
    TO_OLD,
    TO_FEMALE,
    TO_MALE,

    V2_AGE,
    V2_GENDER;
}
