package com.telrinor.image.event

/**
 * 模板背景 事件
 */
data class EventTemplate(var bgUrl: String,var frontUrl:String?=null,var id:String="")
