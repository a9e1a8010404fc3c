package com.telrinor.image.event

/**
 * mask页面 事件
 */
data class EventPointNew(var flag:Int, //0 画笔，1橡皮，2二指移动，3镜像，4旋转，5放大，6缩小，7撤销，9 颜色选择
                      var x:Int,
                      var y:Int,
                      var width:Int,
                      var height:Int,
                      var delete: Boolean,
                      var angle:Float = 0.0f)
