/*
 * Builds one shared Retrofit instance whose base URL depends on the user's current country: "cn"
 * gets the China API address and every other country gets the overseas one. The URL is resolved
 * once, on the first read of `retrofit`, by blocking on the first value of
 * LanguageManager.currentCountry, so later country changes don't affect the built instance. Each
 * request through that client passes GlobalHeaderInterceptor, which adds device and platform
 * headers. CurlInterceptor renders a request as a curl command line for debug logging.
 */
package com.quameza.boosterpilot.utils.net.http

import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private const val TAG = "RetrofitClient"

    private const val DEBUG_RETROFIT = false

    /** Read at each use, so the cloud setting (AppNetworkConfig) applies when the client is built. */
    val regionBaseUrls: Map<String, String> get() = mapOf(
        "cn" to AppNetworkConfig.apiBaseUrlCn,
        "en" to AppNetworkConfig.apiBaseUrlOversea
    )

    init {
        BLog.i(TAG, "init versionName 1.8.2 buildType release")
    }

    val baseUrl: String
        get() = getBaseUrlByCountry()

    /**
     * Codes are lowercased, and anything but "cn" folds to "en", so the map lookup hits one of the
     * two keys; for example "US" becomes "us", then "en", which gives the overseas URL. If reading
     * the country throws, the China URL is returned instead.
     */
    private fun getBaseUrlByCountry(): String {
        return try {
            // runBlocking holds the calling thread until the flow emits its first value, so
            // reading baseUrl on the main thread blocks it for that long.
            val countryCode = runBlocking {
                LanguageManager.currentCountry.first().lowercase()
            }.let { if (it != "cn") "en" else it }
            BLog.i(TAG, "getBaseUrlByCountry countryCode $countryCode")
            regionBaseUrls[countryCode] ?: AppNetworkConfig.apiBaseUrlOversea
        } catch (e: Exception) {
            BLog.e(TAG, "getBaseUrlByCountry failed", e)
            AppNetworkConfig.apiBaseUrlCn
        }
    }

    /**
     * 打印 curl 命令日志
     */
    class CurlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The cast needs OkHttp's own chain implementation; any other Chain type fails with
            // ClassCastException.
            val realChain = chain as RealInterceptorChain
            val request = realChain.request()

            val curlCmd = buildCurlCommand(request)

            BLog.d(TAG, "CURL Command: $curlCmd")

            // 继续执行请求
            return realChain.proceed(request)
        }

        /**
         * 构建 curl 命令
         */
        private fun buildCurlCommand(request: Request): String {
            val curl = StringBuilder()
            val method = request.method
            val body = request.body
            
            // 开始构建 curl 命令
            curl.append("curl --location --request ${method.uppercase()}")
            
            // 添加 URL
            curl.append(" '${request.url}'")
            
            // 添加 headers
            for ((name, values) in request.headers.toMultimap()) {
                for (value in values) {
                    curl.append(" --header '$name: $value'")
                }
            }
            
            // 添加 Content-Type header 如果存在
            val contentType = body?.contentType()
            // The body's media type is appended as its own header, next to any Content-Type
            // already in the request headers.
            if (contentType != null) {
                curl.append(" --header 'Content-Type: $contentType'")
            }
            
            // 添加请求体数据
            if (body != null && (method == "POST" || method == "PUT" || method == "PATCH")) {
                val buffer = Buffer()
                // The body is written into a separate buffer and decoded as UTF-8; an empty result
                // adds no --data-raw flag.
                body.writeTo(buffer)
                val data = buffer.readUtf8()
                if (data.isNotEmpty()) {
                    curl.append(" --data-raw '$data'")
                }
            }
            
            return curl.toString()
        }
    }

    /**
     * 全局 Header 拦截器，每次请求都动态添加
     */
    class GlobalHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            // addHeader appends rather than replaces, so a request that already has these headers
            // sends both values.
            val newRequest = request.newBuilder().apply {
                // 添加公共 header
                addHeader("X-DEVICE-ID", AppIdHelper.appId)
                addHeader("X-PLATFORM", "1")
            }.build()

            val realChain = chain as RealInterceptorChain
            return realChain.proceed(newRequest)
        }
    }

    /**
     * Built once, on first use by `retrofit`, and shared by every call made through it.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            addInterceptor(GlobalHeaderInterceptor())
        }.build()
    }

    /**
     * baseUrl is evaluated only here, so the region is fixed for the life of the process.
     */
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
