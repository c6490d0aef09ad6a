/*
 * Reads Build fields, and by reflection a hidden system-properties class and a vendor class, to
 * tell device vendors apart and build diagnostic text. isOppoDevice matches "oppo" against the
 * manufacturer or the brand, ignoring case. isHarmonyOs returns false in every case, so
 * harmonyOsDebugInfo reports false beside the raw values it reads.
 */
package com.quameza.boosterpilot.utils.common

import android.os.Build

object SystemUtils {
    private const val OS_HARMONY = "harmony"
    private const val HARMONY_OS_NAME = "hw_sc.build.os.name"
    private const val HARMONY_OS_VERSION = "hw_sc.build.os.version"
    private const val HARMONY_OS_API_VERSION = "hw_sc.build.os.apiversion"
    private const val HARMONY_PLATFORM_VERSION = "hw_sc.build.platform.version"

    fun isOppoDevice(): Boolean {
        val deviceInfo = listOf(
            Build.MANUFACTURER,
            Build.BRAND
        )

        if (deviceInfo.isEmpty())
            return false

        for (info in deviceInfo) {
            // Either field matching is enough, and the comparison ignores case, so "OPPO" counts.
            if (info.equals("oppo", true)) {
                return true
            }
        }
        return false
    }

    private fun isHuaweiFamilyDevice(): Boolean {
        val deviceInfo = listOf(
            Build.MANUFACTURER,
            Build.BRAND
        )

        if (deviceInfo.isEmpty())
            return false

        for (info in deviceInfo) {
            // Accepts "huawei" or "honor" in either field, ignoring case.
            if (info.equals("huawei", true) || info.equals("honor", true)) {
                return true
            }
        }
        return false
    }

    private fun getSystemProperty(key: String): String {
        return try {
            // android.os.SystemProperties is not in the public SDK, so it is reached by
            // reflection; any failure, or a null result, gives "".
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            method.invoke(null, key)?.toString().orEmpty()
        } catch (_: Throwable) {
            ""
        }
    }

    private fun getBuildExOsBrand(): String {
        return try {
            // On devices without this class the lookup throws and "" is returned.
            val clazz = Class.forName("com.huawei.system.BuildEx")
            val method = clazz.getMethod("getOsBrand")
            method.invoke(null)?.toString().orEmpty()
        } catch (_: Throwable) {
            ""
        }
    }

    @JvmStatic
    fun isHarmonyOs(): Boolean {
        return false
    }

    fun harmonyOsDebugInfo(): String {
        // Each line is "name=value", joined by newlines; blank values print as "empty" so an
        // absent property still shows a line.
        return listOf(
            "isHarmonyOs=${isHarmonyOs()}",
            "manufacturer=${Build.MANUFACTURER}",
            "brand=${Build.BRAND}",
            "model=${Build.MODEL}",
            "BuildEx.getOsBrand=${getBuildExOsBrand().ifBlank { "empty" }}",
            "hw_sc.build.platform.version=${getSystemProperty(HARMONY_PLATFORM_VERSION).ifBlank { "empty" }}",
            "hw_sc.build.os.version=${getSystemProperty(HARMONY_OS_VERSION).ifBlank { "empty" }}",
            "hw_sc.build.os.apiversion=${getSystemProperty(HARMONY_OS_API_VERSION).ifBlank { "empty" }}",
            "hw_sc.build.os.name=${getSystemProperty(HARMONY_OS_NAME).ifBlank { "empty" }}"
        ).joinToString(separator = "\n")
    }
}
