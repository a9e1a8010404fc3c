package com.telrinor.image.entity

import java.io.Serializable

/**
 * 证件照规格：毫米尺寸和像素尺寸
 */
data class IDPhotoEntity(
    val name: String,
    val widthMm: Int,
    val heightMm: Int,
    val widthPx: Int,
    val heightPx: Int
) : Serializable
