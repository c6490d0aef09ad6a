/*
 * Answers the shared layer's platform queries from Android, routing logging to BLog and reading
 * app-wide helpers or the application context. Language, device id, network state and the default
 * headers are read fresh on each call. API level, client version and the debug flag are fixed
 * constants, and the server version setter writes a process-wide global.
 */
package com.quameza.boosterpilot.kmp

import android.content.Context
import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.dependency.PlatformService

class AndroidPlatformService(private val appContext: Context) : PlatformService {
    companion object {
        private const val TAG = "AndroidPlatformService"
    }

    override fun logi(tag: String, message: String) {
        BLog.i(tag, message)
    }

    override fun logd(tag: String, message: String) {
        BLog.d(tag, message)
    }

    override fun logw(tag: String, message: String) {
        BLog.w(tag, message)
    }

    override fun loge(tag: String, message: String) {
        BLog.e(tag, message)
    }

    /**
     * Writes the process-wide Version.SERVER_VERSION, so every later reader in the app sees the
     * last value reported.
     */
    override fun setAgentMgrServerVersion(version: Int) {
        Version.SERVER_VERSION = version
    }

    override fun getAgentManagerApiLevel(): Int {
        return 10800
    }

    /**
     * Looks up this package's own info with no flags, and a null versionName falls back to
     * "unknown".
     */
    override fun getAppVersion(): String {
        return appContext.packageManager
            .getPackageInfo(appContext.packageName, 0)
            .versionName ?: "unknown"
    }

    override fun getAppLanguage(): String {
        return LanguageManager.currentLanguage.value
    }

    override fun getDeviceId(): String = AppIdHelper.appId


    override fun getClientVersion(): Int {
        return 1
    }

    override fun isDebugEnv(): Boolean {
        return false
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkAvailable(appContext)
    }

    /**
     * The map is built on each call, so a language change shows up in the next request. The device
     * id header carries the same value as getDeviceId.
     */
    override fun getDefaultHttpHeaders(): Map<String, String> {
        return mapOf(
            "X-DEVICE-ID" to AppIdHelper.appId,
            "X-PLATFORM" to "1",
            "Accept-Language" to LanguageManager.languageScript
        )
    }

}
