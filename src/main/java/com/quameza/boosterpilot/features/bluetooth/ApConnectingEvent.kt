/*
 * Defines the closed set of events the connecting flow sends to its screen: dialogs to show or
 * dismiss, navigation steps, and a password check request that carries robot info.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Entity

sealed interface ApConnectingEvent {
    data class ShowOppoWifiGuideDialog(val ssid: String) : ApConnectingEvent
    data object DismissConnectFailDialog : ApConnectingEvent
    data object Finish : ApConnectingEvent
    data object ShowApiNotSupportedDialog : ApConnectingEvent
    /**
     * Both fields have defaults, so a bare ShowConnectFailDialog() means no retry node and no
     * timeout.
     */
    data class ShowConnectFailDialog(
        val retryNodeName: String? = null,
        val isTimeout: Boolean = false
    ) : ApConnectingEvent

    data class RequestRpcPasswordCheck(val robotInfo: Entity.RobotInfo) :
        ApConnectingEvent

    data object NavigateMainControl : ApConnectingEvent
}
