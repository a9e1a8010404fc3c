/*
 * Declares the Retrofit endpoints the app calls: sending and checking SMS codes, member login and
 * info, platform info, Alipay and WeChat order creation, the VIP pay list and a VIP count call.
 * Every method POSTs a RequestBody built by the caller and returns an unexecuted Call that wraps
 * an MResult.
 */
package com.telrinor.image.base

import com.telrinor.common.entity.Member
import com.telrinor.image.entity.Appplat
import com.telrinor.image.entity.MResult
import com.telrinor.image.entity.PayType
import com.telrinor.image.vip.WxPayModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A Call does nothing until it is executed or enqueued; LoginViewModel hands these calls to
 * LaunchUtil.call.
 */
interface ApiService {
    @POST("app/sms/sendCode")
    fun sendCode(@Body requestBody: RequestBody): Call<MResult<String>>

    @POST("app/sms/validCode")
    fun validCode(@Body requestBody: RequestBody): Call<MResult<String>>

    @POST("app/member/login")
    fun login(@Body requestBody: RequestBody): Call<MResult<Member>>

    @POST("app/plat/info")
    fun appInfo(@Body requestBody: RequestBody): Call<MResult<Appplat?>>

    @POST("app/pay/aliCreateOrder")
    fun aliCreateOrder(@Body requestBody: RequestBody): Call<MResult<String>>

    @POST("app/pay/wxCreateOrder")
    fun wxCreateOrder(@Body requestBody: RequestBody): Call<MResult<WxPayModel>>

    /**
     * 会员信息
     */
    @POST("app/member/info")
    fun memberInfo(@Body requestBody: RequestBody): Call<MResult<Member?>>

    @POST("app/pay/list")
    fun vipList(@Body requestBody: RequestBody): Call<MResult<List<PayType>>>

    @POST("app/member/subVipCount")
    fun subVipCount(@Body requestBody: RequestBody): Call<MResult<Member>>
}
