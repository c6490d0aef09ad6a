/*
 * Chooses base URLs for the CN data API, the overseas data API and the account API. Each getter
 * returns the boosterpilot.cloud.url system property when it is set, and otherwise the test or
 * production constant. Since isTestEnvironment is fixed at false, the production constant is the
 * one used.
 */
package com.quameza.boosterpilot.utils.net.http

object AppNetworkConfig {
    private const val TEST_API_BASE_URL_CN = "https://testapi.data-host.example/"
    private const val PRODUCTION_API_BASE_URL_CN = "https://pubdataprod.data-host.example/"
    private const val TEST_API_BASE_URL_OVERSEA = "https://test-sigovs.service-host.example/"
    private const val PRODUCTION_API_BASE_URL_OVERSEA = "https://sigovs.service-host.example/"
    private const val TEST_ACCOUNT_API_BASE_URL = "https://api-dev.service-host.example/"
    private const val PRODUCTION_ACCOUNT_API_BASE_URL = "https://api.service-host.example/"
    private const val TEST_ENVIRONMENT = "test"

    private val isTestEnvironment: Boolean
        get() = false

    /** Setting boosterpilot.cloud.url, read at each use: points every base URL at another host. */
    private val cloudUrl: String? get() = System.getProperty("boosterpilot.cloud.url")

    /**
     * For example, with the property unset this returns PRODUCTION_API_BASE_URL_CN. With the
     * property set to any value, all three getters return that same value.
     */
    val apiBaseUrlCn: String
        get() = cloudUrl ?: if (isTestEnvironment) TEST_API_BASE_URL_CN else PRODUCTION_API_BASE_URL_CN

    val apiBaseUrlOversea: String
        get() = cloudUrl ?: if (isTestEnvironment) TEST_API_BASE_URL_OVERSEA else PRODUCTION_API_BASE_URL_OVERSEA

    val accountApiBaseUrl: String
        get() = cloudUrl ?: if (isTestEnvironment) TEST_ACCOUNT_API_BASE_URL else PRODUCTION_ACCOUNT_API_BASE_URL
}
