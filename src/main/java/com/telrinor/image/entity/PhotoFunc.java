/*
 * Groups eleven int constants whose names repeat their values.
 */
package com.telrinor.image.entity;

public class PhotoFunc {

    /**
     * The values are not contiguous (0, 1, 3, 6, 51 to 56, 101), so they cannot serve as a dense
     * range or array index.
     */
    public static final int PF_0 = 0;
    public static final int PF_1 = 1;
    public static final int PF_3 = 3;
    public static final int PF_6 = 6;
    public static final int PF_51 = 51;
    public static final int PF_52 = 52;
    public static final int PF_53 = 53;
    public static final int PF_54 = 54;
    public static final int PF_55 = 55;
    public static final int PF_56 = 56;

    public static final int PF_101 = 101;

}
