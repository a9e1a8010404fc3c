/*
 * Refreshes two things on each handled intent: the app-platform settings and the current member's
 * profile. Each loader builds a fastjson body, posts it through HttpUtil with Retrofit's
 * asynchronous enqueue, and acts only when the HTTP response succeeds, the body code is 200 and
 * the data is non-null. Settings write an advertising flag to preferences and decrypt three keys
 * from extJson into Constants fields. The profile is stored as JSON in the user-data preference.
 * Because enqueue returns at once, the two requests finish in no fixed order.
 */
package com.telrinor.image.service

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.telrinor.common.UserManager
import com.telrinor.common.entity.Member
import com.telrinor.common.prefrences.PreferencesRepository
import com.telrinor.image.base.Constants
import com.telrinor.image.entity.Appplat
import com.telrinor.image.entity.MResult
import com.telrinor.image.util.DESUtils
import com.telrinor.image.util.HttpUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppInfoIntentService(name: String?) : IntentService(name) {
    /**
     * IntentService needs a worker thread name, so this no-argument constructor supplies one for
     * the system to use when it creates the service.
     */
    constructor() : this("AppInfoIntentService")

    override fun onHandleIntent(intent: Intent?) {
        loadAppInfo()
        loadMember()
    }


    private fun loadAppInfo() {
        val json = JSONObject()
        json.put("appplatId", "YOUR_APPPLAT_ID")
        val body = json.toJSONString().toRequestBody("application/json;charset=utf-8".toMediaType())
        // The callbacks run after onHandleIntent has already returned, so nothing here can report
        // back to the intent's sender.
        HttpUtil.getInstance().appInfo(body).enqueue(object : Callback<MResult<Appplat?>> {
            override fun onResponse(
                call: Call<MResult<Appplat?>>,
                response: Response<MResult<Appplat?>>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result!!.code == 200) {
                        val data = result.data
                        if (data != null) {
                            try {
                                // The flag is written before extJson is parsed, so it persists
                                // even if parsing or decryption later throws. Only openAdv equal
                                // to 6 stores true; any other value stores false.
                                PreferencesRepository.getDefaultInstance()
                                    .setBoolean("PREFERENCE_OPEN_ADV", data.openAdv == 6)
                                val extJson =
                                    JSON.parseObject(data.extJson)
                                // Keys arrive DES-encrypted; only string values are taken
                                (extJson["aliyunAccessKeyId"] as? String)?.let {
                                    Constants.aliyunAccessKeyId = DESUtils.decrypt(it)
                                }
                                (extJson["aliyunAccessKeySecret"] as? String)?.let {
                                    Constants.aliyunAccessKeySecret = DESUtils.decrypt(it)
                                }
                                (extJson["picwishAccessKey"] as? String)?.let {
                                    Constants.picwishAccessKey = DESUtils.decrypt(it)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<MResult<Appplat?>>, t: Throwable) {
                // A failed request only logs, so the preferences and Constants keep whatever
                // values they held before.
                Log.i("MyTAG", "------------onFailure")
            }
        })
    }

    private fun loadMember() {
        val id = UserManager.getInstance().getUserId()
        // When there is no user id, the stored profile is cleared and no request is sent.
        if ("" == id) {
            PreferencesRepository.getDefaultInstance().setString("PREFERENCE_USER_DATA", "")
            return
        }
        val json = JSONObject()
        json.put("id", id)
        val body = json.toJSONString().toRequestBody("application/json;charset=utf-8".toMediaType())
        HttpUtil.getInstance().memberInfo(body).enqueue(object : Callback<MResult<Member?>> {
            override fun onResponse(
                call: Call<MResult<Member?>>,
                response: Response<MResult<Member?>>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    // A non-200 code or null data leaves the stored profile unchanged, unlike
                    // onFailure, which clears it.
                    if (result!!.code == 200) {
                        val data = result.data
                        if (data != null) {
                            try {
                                PreferencesRepository.getDefaultInstance()
                                    .setString("PREFERENCE_USER_DATA", JSON.toJSONString(data))
                            } catch (ignored: Exception) {

                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<MResult<Member?>>, t: Throwable) {
                // A transport failure wipes the cached profile, so readers see the same state as a
                // logged-out user.
                PreferencesRepository.getDefaultInstance().setString("PREFERENCE_USER_DATA", "")
            }
        })
    }
}
