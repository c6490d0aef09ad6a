/*
 * Closed set of events for the Wi-Fi-over-Bluetooth connection screen: several dialogs to show, a
 * password check carrying the found robot info, navigation to main control, and finishing.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Entity

sealed interface ConnectWifiFromBleEvent {
    data object ShowWifiDiffDialog : ConnectWifiFromBleEvent
    data object ShowBadNetworkDialog : ConnectWifiFromBleEvent
    data object ShowBackToDevicesDialog : ConnectWifiFromBleEvent
    /**
     * All flags default to false, so ShowFailureDialog() with no arguments names no specific
     * cause.
     */
    data class ShowFailureDialog(
        val fromGetSn: Boolean = false,
        val isTimeout: Boolean = false,
        val isConnectWifiFailed: Boolean = false
    ) : ConnectWifiFromBleEvent

    data class RequestRpcPasswordCheck(val robotInfo: Entity.RobotInfo) : ConnectWifiFromBleEvent
    data object NavigateMainControl : ConnectWifiFromBleEvent
    data object Finish : ConnectWifiFromBleEvent
}
