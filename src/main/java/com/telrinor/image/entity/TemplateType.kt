package com.telrinor.image.entity

/**
 * 模板分类
 */
data class TemplateType(val id: String, val name: String)
