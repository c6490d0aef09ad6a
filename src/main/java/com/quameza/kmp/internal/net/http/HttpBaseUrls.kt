package com.quameza.kmp.internal.net.http

/**
 * HTTP 服务 Origin 注册表：测试与生产环境的后端根地址。
 */
data class HttpBaseUrls(
    val test: String = System.getProperty("boosterpilot.cloud.url") ?: "https://api-dev.service.example",
    val production: String = System.getProperty("boosterpilot.cloud.url") ?: "https://api.service.example",
)
