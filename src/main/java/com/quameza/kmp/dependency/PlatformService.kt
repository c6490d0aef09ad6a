package com.quameza.kmp.dependency

import android.content.pm.PackageManager
import com.quameza.kmp.dependency.annotation.AppService

/**
 * Platform capability service provided by app layer.
 */
@AppService
interface PlatformService {
    val appLanguage: String

    /**
     * Declares NameNotFoundException on the getter for Java callers. Kotlin callers are not forced
     * to catch it.
     */
    @get:Throws(PackageManager.NameNotFoundException::class)
    val appVersion: String

    val deviceId: String

    val defaultHttpHeaders: Map<String, String>

    val isNetworkAvailable: Boolean

    val agentManagerApiLevel:Int

    val clientVersion: Int

    val isDebugEnv: Boolean

    fun setAgentMgrServerVersion(version: Int)

    fun logd(tag: String, message: String)

    fun logi(tag: String, message: String)

    fun loge(tag: String, message: String)

    fun logw(tag: String, message: String)
}
