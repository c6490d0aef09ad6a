/*
 * Holds fixed strings shared across the app: the agent command and parameter names for setting the
 * robot mode, Bluetooth service UUIDs, the default robot model name, terms and privacy links in
 * two language variants, and the store base URL.
 */
package com.quameza.boosterpilot.common

object Constants {
    const val AGENT_COMMAND_SET_ROBOT_MODE = "set_robot_mode"
    const val AGENT_PARAM_MODE_VALUE = "mode_value"

    /**
     * All three UUIDs share the Bluetooth base UUID suffix.
     */
    const val ROBOT_BLUETOOTH_SERVICE_UUID3 = "1903310e-0000-1000-8000-00805f9b34fb"
    const val ROBOT_BLUETOOTH_SERVICE_UUID2 = "1903210e-0000-1000-8000-00805f9b34fb"
    const val ROBOT_BLUETOOTH_SERVICE_UUID = "1903110e-0000-1000-8000-00805f9b34fb"

    const val DEFAULT_ROBOT_MODEL = "Booster T1"

    const val APP_TERMS_SERVICE_CN_URL = "https://www.vendor.example/cn/app-terms-of-service/"
    const val APP_TERMS_SERVICE_EN_URL = "https://www.vendor.example/app-terms-of-service/"
    const val PRIVACY_POLICY_CN_URL = "https://vendor.example/cn/app-privacy-policy/"
    const val PRIVACY_POLICY_EN_URL = "https://vendor.example/app-privacy-policy/"

    /** Agent store web page; pages below it are appended (capabilities). */
    const val URL_STORE = "https://store.vendor.example/"
}
