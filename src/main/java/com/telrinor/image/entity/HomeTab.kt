package com.telrinor.image.entity

/**
 * 首页导航实体类
 * @property title String
 * @property beforeImg Int
 * @property afterImg Int
 */
data class HomeTab(
    var title: String,
    var beforeImg: Int,
    var afterImg: Int
)
