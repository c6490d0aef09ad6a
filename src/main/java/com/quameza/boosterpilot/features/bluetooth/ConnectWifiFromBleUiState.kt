/*
 * Immutable snapshot of a Wi-Fi setup screen's scan results, selected network and busy flags.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Entity

/**
 * Every default is empty or false, so a new instance shows no networks and no activity.
 */
data class ConnectWifiFromBleUiState(
    val currentSSID: String = "",
    val selectedWifiIsOpen: Boolean = false,
    val wifiList: List<Entity.WifiItem> = emptyList(),
    val isScanningWifi: Boolean = false,
    val isConnecting: Boolean = false,
    val canConnect: Boolean = false
)
