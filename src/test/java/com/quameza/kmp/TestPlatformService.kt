/*
 * Answers each PlatformService call made here with a constant: English, debug environment, network
 * available, and a fixed device id that is also sent as the X-Device-Id header. Logging and the
 * reported agent manager server version are dropped.
 */
package com.quameza.kmp

import com.quameza.kmp.dependency.PlatformService

/** The host's PlatformService as far as the HTTP layer reads it: test environment, default headers. */
class TestPlatformService : PlatformService {
    override fun getAppLanguage() = "en"
    override fun getAppVersion() = "1.0.0"
    override fun getDeviceId() = "test-device"
    override fun getDefaultHttpHeaders() = mapOf("X-Device-Id" to "test-device")
    override fun isNetworkAvailable() = true
    override fun getAgentManagerApiLevel() = 131
    override fun getClientVersion() = 1
    override fun isDebugEnv() = true
    override fun setAgentMgrServerVersion(version: Int) {}
    override fun logd(tag: String, message: String) {}
    override fun logi(tag: String, message: String) {}
    override fun loge(tag: String, message: String) {}
    override fun logw(tag: String, message: String) {}
}
