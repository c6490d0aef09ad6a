package com.quameza.boosterpilot.features.bluetooth

import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import kotlinx.coroutines.delay

/**
 * Waits one second, runs [retry], then records the failed BLE connection.
 */
internal suspend inline fun delayThenTrackFailure(crossinline retry: () -> Unit) {
    delay(1000)
    // The retry runs before the failure event is recorded, so every retry also logs one failed BLE
    // connection.
    retry()
    DeprecatedTrackingHelper.tracking(
        DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
        "",
        "failure_reason" to "connect wifi ble connection failed",
        "connect_success" to false
    )
}
