/*
 * Stores a camera-view on/off flag per serial number in private SharedPreferences and mirrors each
 * flag in a cached MutableStateFlow for observers. The first read, observe or write for a serial
 * number loads its flow from preferences, defaulting to true. A write persists the value and then
 * sets that same flow. Blank serial numbers skip storage: reads get true and writes are ignored.
 */
package com.quameza.boosterpilot.data.repository

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap

class CameraViewSettingsRepository(context: Context) {

    private companion object {
        private const val PREFERENCES_NAME = "camera_view_settings"
        private const val CAMERA_VIEW_ENABLED_KEY_PREFIX = "camera_view_enabled_"
        private const val DEFAULT_CAMERA_VIEW_ENABLED = true
        /**
         * Shared by all instances and returned for blank serial numbers; nothing in this class
         * writes it, so it stays true.
         */
        private val DEFAULT_CAMERA_VIEW_ENABLED_FLOW = MutableStateFlow(DEFAULT_CAMERA_VIEW_ENABLED)
    }

    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val cameraViewEnabledFlows = ConcurrentHashMap<String, MutableStateFlow<Boolean>>()

    private fun cameraViewEnabledFlow(serialNumber: String): MutableStateFlow<Boolean> {
        // computeIfAbsent creates each serial number's flow once, so every observer of that number
        // shares one flow.
        return cameraViewEnabledFlows.computeIfAbsent(serialNumber) {
            MutableStateFlow(
                sharedPreferences.getBoolean(preferenceKey(serialNumber), DEFAULT_CAMERA_VIEW_ENABLED)
            )
        }
    }

    private fun preferenceKey(serialNumber: String): String {
        return "$CAMERA_VIEW_ENABLED_KEY_PREFIX$serialNumber"
    }

    fun isCameraViewEnabled(serialNumber: String): Boolean {
        if (serialNumber.isBlank()) {
            return DEFAULT_CAMERA_VIEW_ENABLED
        }
        return cameraViewEnabledFlow(serialNumber).value
    }

    fun observeCameraViewEnabled(serialNumber: String): StateFlow<Boolean> {
        if (serialNumber.isBlank()) {
            return DEFAULT_CAMERA_VIEW_ENABLED_FLOW
        }
        return cameraViewEnabledFlow(serialNumber).asStateFlow()
    }

    fun setCameraViewEnabled(serialNumber: String, isEnabled: Boolean) {
        if (serialNumber.isBlank()) {
            return
        }
        // apply saves asynchronously, so the flow is set directly afterwards for observers to see
        // the change at once.
        sharedPreferences.edit().putBoolean(preferenceKey(serialNumber), isEnabled).apply()
        cameraViewEnabledFlow(serialNumber).value = isEnabled
    }
}
