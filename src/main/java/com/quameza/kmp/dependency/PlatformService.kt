/*
 * Declares the platform facts the module reads, one setter for the agent manager server version,
 * and four logging calls that each take a tag and a message.
 */
package com.quameza.kmp.dependency

import android.content.pm.PackageManager
import com.quameza.kmp.dependency.annotation.AppService

/**
 * Platform capability service provided by app layer.
 */
@AppService
interface PlatformService {
    fun getAppLanguage(): String

    /**
     * May throw PackageManager.NameNotFoundException, so callers must be ready to catch it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(): String

    fun getDeviceId(): String

    fun getDefaultHttpHeaders(): Map<String, String>

    fun isNetworkAvailable(): Boolean

    fun getAgentManagerApiLevel(): Int

    fun getClientVersion(): Int

    fun isDebugEnv(): Boolean

    fun setAgentMgrServerVersion(version: Int)

    fun logd(tag: String, message: String)

    fun logi(tag: String, message: String)

    fun loge(tag: String, message: String)

    fun logw(tag: String, message: String)
}
