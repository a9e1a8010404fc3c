/*
 * Executes a backend call on the calling thread and reports the result through a two-method
 * callback.
 */
package com.telrinor.image.util

import com.telrinor.image.entity.MResult
import retrofit2.Call

/**
 * 同步执行后台请求（在调用者的线程上），code 为 200 时回调 onSuccess，否则 onError
 */
object LaunchUtil {

    /**
     * Blocks until the response arrives or the call fails.
     */
    fun <T> call(call: Call<MResult<T>>, callBack: CallBack<T>) {
        try {
            val response = call.execute()
            val body = response.body()
            // A 200 body with null data is reported as an error with the body's own code and
            // message.
            if (response.isSuccessful && body != null && body.code == 200 && body.data != null) {
                callBack.onSuccess(body.data)
            } else if (body != null) {
                callBack.onError(body.code, body.msg ?: "")
            } else {
                // Reached when there is no parsed body, for example on an HTTP error status; the
                // HTTP code and reason are reported.
                callBack.onError(response.code(), response.message())
            }
        } catch (e: Exception) {
            // This also catches exceptions thrown by onSuccess itself, which then triggers onError
            // with -1.
            callBack.onError(-1, e.message ?: "")
        }
    }

    interface CallBack<T> {
        fun onSuccess(result: T)
        fun onError(code: Int, msg: String)
    }
}
