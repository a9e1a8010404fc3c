package com.telrinor.image.event

/**
 * 关闭页面 事件
 */
class EventFinish
