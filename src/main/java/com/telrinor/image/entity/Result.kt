/*
 * Holds a service reply; code starts at zero, and msg and data start as null.
 */
package com.telrinor.image.entity

/**
 * 素材服务的返回：code 为 200 时成功
 */
class Result<T>(var code: Int = 0, var msg: String? = null, var data: T? = null) {
    fun isSuccess(): Boolean = code == 200
}
