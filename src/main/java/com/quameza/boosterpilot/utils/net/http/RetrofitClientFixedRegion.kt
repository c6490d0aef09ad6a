/*
 * Builds a Retrofit instance for a region code the caller passes in, instead of the device's
 * country. The code is looked up in RetrofitClient.regionBaseUrls as given, with no lowercasing,
 * so only exact "cn" or "en" match; "CN" falls back to the overseas URL.
 */
package com.quameza.boosterpilot.utils.net.http

import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClientFixedRegion(private val countryCode: String) {

    private val TAG = "RetrofitClientFixedRegion"
    private val DEBUG_RETROFIT = true

    init {
        BLog.i(TAG, "init versionName 1.8.2 buildType release")
    }

    val baseUrl: String
        get() = getBaseUrlByCountry()

    private fun getBaseUrlByCountry(): String {
        return try {
            BLog.i(TAG, "getBaseUrlByCountry countryCode $countryCode")
            RetrofitClient.regionBaseUrls[countryCode] ?: AppNetworkConfig.apiBaseUrlOversea
        } catch (e: Exception) {
            BLog.e(TAG, "getBaseUrlByCountry failed", e)
            AppNetworkConfig.apiBaseUrlCn
        }
    }

    /**
     * Each instance builds its own OkHttpClient, using the same header interceptor as
     * RetrofitClient.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            addInterceptor(RetrofitClient.GlobalHeaderInterceptor())
        }.build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(
                Gson()
            ))
            .client(okHttpClient)
            .build()
    }
}
