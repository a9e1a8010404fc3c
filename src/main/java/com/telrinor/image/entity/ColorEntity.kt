package com.telrinor.image.entity

/**
 * 背景色，colorValue 如 "#FFFFFF"
 */
data class ColorEntity(val colorValue: String)
