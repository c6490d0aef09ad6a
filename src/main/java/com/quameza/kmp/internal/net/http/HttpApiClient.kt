/*
 * Builds one Ktor client with timeouts, lenient JSON and platform default headers, then wraps it
 * in a Ktorfit instance bound to the chosen environment's base URL. The environment is fixed at
 * construction and defaults to currentNetworkEnvironment. baseUrl maps it to the matching
 * HttpBaseUrls field. With the defaults, Koin must already hold a PlatformService, because both
 * the environment lookup and the header setup resolve it from GlobalContext.
 */
package com.quameza.kmp.internal.net.http

import com.quameza.kmp.dependency.PlatformService
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.HeadersBuilder
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.context.GlobalContext

/**
 * 网络总入口：
 *
 *   ① [defaultHttpClient] —— `HttpTimeout` + `ContentNegotiation(kotlinx.json)`
 *      + `DefaultRequest`（全局注入 `PlatformService` 提供的默认请求头）。
 *   ② [ktorfit] —— 绑定 [baseUrl] 的 `Ktorfit` 实例，共享同一 client。
 *
 * baseUrl 由 [currentNetworkEnvironment] 决定：test → `baseUrls.test`；production → `baseUrls.production`。
 * 测试可通过 `environment` 参数显式覆盖。
 */
class HttpApiClient(
    private val baseUrls: HttpBaseUrls = HttpBaseUrls(),
    private val environment: NetworkEnvironment = currentNetworkEnvironment(),
    val client: HttpClient = defaultHttpClient(),
) {
    val baseUrl: String
        get() = when (environment) {
            NetworkEnvironment.TEST -> baseUrls.test
            NetworkEnvironment.PRODUCTION -> baseUrls.production
        }

    /**
     * Ktorfit 实例：构造时绑定到 [baseUrl]，HTTP 调用全部走本 client。
     */
    val ktorfit: Ktorfit = Ktorfit.Builder()
        .baseUrl(baseUrl.ensureTrailingSlash())
        .httpClient(client)
        .build()

    /**
     * Returns the single ktorfit built at construction rather than building a new one.
     */
    fun buildKtorfit(): Ktorfit = ktorfit

    /**
     * Closes the shared client, including one the caller passed in, after which ktorfit calls
     * through it can no longer be made.
     */
    fun close() {
        client.close()
    }

    companion object {
        private fun defaultHttpClient(): HttpClient = HttpClient {
            configureHttpClient(this)
        }

        private fun configureHttpClient(config: HttpClientConfig<*>) {
            config.install(HttpTimeout) {
                // Sets limits of 30 s to connect, 60 s for the whole request and 60 s of socket
                // inactivity.
                connectTimeoutMillis = 30_000
                requestTimeoutMillis = 60_000
                socketTimeoutMillis = 60_000
            }

            config.install(ContentNegotiation) {
                configureContentNegotiation(this)
            }

            // Ktor runs this block for each request, so PlatformService headers are looked up per
            // request rather than once.
            config.install(DefaultRequest) {
                configureDefaultRequest(this)
            }
        }

        private fun configureContentNegotiation(config: ContentNegotiationConfig) {
            config.json(
                Json {
                    configureJson(this)
                },
            )
        }

        private fun configureJson(builder: JsonBuilder) {
            // 宽松解析：忽略未知字段、null 不输出
            builder.ignoreUnknownKeys = true
            // Null properties are left out when encoding, and missing nullable fields decode as
            // null.
            builder.explicitNulls = false
        }

        private fun configureDefaultRequest(builder: DefaultRequestBuilder) {
            // 附加 `PlatformService` 提供的默认请求头
            appendPlatformHeaders(builder.headers)
        }

        private fun appendPlatformHeaders(builder: HeadersBuilder) {
            // GlobalContext.get() throws if Koin is not started, and get fails if no
            // PlatformService is registered.
            val platform = GlobalContext.get().get<PlatformService>()
            platform.getDefaultHttpHeaders().forEach { (key, value) -> builder.append(key, value) }
        }

        private fun String.ensureTrailingSlash(): String =
            if (endsWith("/")) this else "$this/"
    }
}
