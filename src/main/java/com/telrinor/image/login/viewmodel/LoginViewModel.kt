/*
 * Drives login and SMS verification. Each public method builds a JSON body with fastjson, runs the
 * matching ApiService call through LaunchUtil on the IO dispatcher, and reports back through
 * LiveData. loading is posted true before every request and false in both callbacks, so observers
 * see a busy state around each call. Results go to data, acceptCode or validCode, and only login
 * forwards the error message.
 */
package com.telrinor.image.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.telrinor.common.entity.Member
import com.telrinor.image.base.BaseViewModel
import com.telrinor.image.util.HttpUtil
import com.telrinor.image.util.LaunchUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginViewModel : BaseViewModel() {
    /**
     * Holds the Member returned by a successful login.
     */
    val data = MutableLiveData<Member>()
    /**
     * Set to true when sendCode succeeds and false when it fails.
     */
    val acceptCode = MutableLiveData<Boolean>()
    val validCode = MutableLiveData<Boolean>()
    /**
     * Only one field identifies the user: mobile is sent when given, otherwise code is sent. At
     * least one of them must be non-null, or code!! throws.
     */
    fun login(code: String? = null, mobile: String? = null) {
        viewModelScope.launch {
            loading.postValue(true)
            // The request runs on the IO dispatcher, and the launched coroutine waits for it
            // through await.
            async(Dispatchers.IO) {
                val j = JSONObject();
                j["appplatId"] = "YOUR_APPPLAT_ID"
                if (null != mobile) {
                    j["mobile"] = mobile
                } else {
                    j["code"] = code!!
                }
                val body = j.toJSONString().toRequestBody("application/json; charset=utf-8".toMediaType())
                // The callbacks may run off the main thread, which is why they use postValue;
                // LiveData delivers the posted values on the main thread.
                LaunchUtil.call(
                    HttpUtil.getInstance().login(body),
                    object : LaunchUtil.CallBack<Member> {
                        override fun onSuccess(result: Member) {
                            loading.postValue(false)

                            data.postValue(result)
                        }

                        override fun onError(code: Int, msg: String) {
                            loading.postValue(false)

                            // The server message reaches the UI through the inherited error
                            // LiveData.
                            error.postValue(msg);
                        }

                    })
            }.await()
        }
    }




    /**
     * Requests an SMS code for mobile; observers get only a success flag back.
     */
    fun sendCode(mobile: String) {
        viewModelScope.launch {
            loading.postValue(true)
            async(Dispatchers.IO) {
                val j = JSONObject();
                j["appplatId"] = "YOUR_APPPLAT_ID"
                j["mobile"] = mobile

                val body = j.toJSONString().toRequestBody("application/json; charset=utf-8".toMediaType())
                LaunchUtil.call(
                    HttpUtil.getInstance().sendCode(body),
                    object : LaunchUtil.CallBack<String> {

                        override fun onSuccess(data: String) {
                            loading.postValue(false)
                            acceptCode.postValue(true)

                        }

                        // The error code and message are dropped, so observers see only false.
                        override fun onError(code: Int, msg: String) {
                            loading.postValue(false)
                            acceptCode.postValue(false)
                        }

                    })
            }.await()
        }
    }
    /**
     * Sends mobile and code to be checked; unlike the other requests, this body carries no
     * appplatId.
     */
    fun validCode(mobile: String,code:String) {
        viewModelScope.launch {
            loading.postValue(true)
            async(Dispatchers.IO) {
                val j = JSONObject();
                j["mobile"] = mobile
                j["code"]=code

                val body = j.toJSONString().toRequestBody("application/json; charset=utf-8".toMediaType())
                LaunchUtil.call(
                    HttpUtil.getInstance().validCode(body),
                    object : LaunchUtil.CallBack<String> {

                        override fun onSuccess(data: String) {
                            loading.postValue(false)
                            validCode.postValue(true)

                        }

                        override fun onError(code: Int, msg: String) {
                            loading.postValue(false)
                            validCode.postValue(false)
                        }

                    })
            }.await()
        }
    }
}
