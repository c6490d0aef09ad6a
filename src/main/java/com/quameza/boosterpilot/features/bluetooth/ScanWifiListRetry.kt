/*
 * Suspends for 1000 ms, then calls startScanWifiList on the view model.
 */
package com.quameza.boosterpilot.features.bluetooth

import kotlinx.coroutines.delay

suspend fun ConnectWifiFromBleViewModel.scanWifiListAfterDelay() {
    delay(1000)
    startScanWifiList()
}
