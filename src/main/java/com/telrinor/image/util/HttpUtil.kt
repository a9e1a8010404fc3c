/*
 * Hands out one shared ApiService and rebuilds the OkHttp client and Retrofit service whenever
 * Constants.apiHost differs from the host it was built for. Because getInstance is synchronized,
 * concurrent first calls produce a single build.
 */
package com.telrinor.image.util

import com.telrinor.image.base.ApiService
import com.telrinor.image.base.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 后台接口：地址取自 Constants.apiHost，地址变了就重建
 */
object HttpUtil {
    private var host: String? = null
    private var service: ApiService? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): ApiService {
        // Services returned before a host change keep using the old host; only later calls get the
        // new one.
        if (service == null || host != Constants.apiHost) {
            host = Constants.apiHost
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
            // Retrofit's baseUrl must end in "/", otherwise this throws IllegalArgumentException.
            service = Retrofit.Builder()
                .baseUrl(Constants.apiHost)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
        // Not null here, since the branch above assigns it whenever it was null.
        return service!!
    }
}
