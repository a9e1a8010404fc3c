package com.telrinor.image.event

/**
 * 九宫格裁剪调整
 */
data class EventPalace(var type: Int,//调整类型
                       var position: Int)//移动的位置
