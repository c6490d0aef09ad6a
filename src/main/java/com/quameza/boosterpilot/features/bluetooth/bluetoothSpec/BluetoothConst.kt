/*
 * Defines four service UUIDs plus CHR_UUID. SVC_LIST gathers the four service UUIDs in declaration
 * order.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import java.util.UUID

object BluetoothConst {
    @JvmStatic
    val LEGACY_SVC_UUID: UUID = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fb")
    val K1_SVC_UUID: UUID = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fc")
    val T1_SVC_UUID: UUID = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fa")
    val T2_SVC_UUID: UUID = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fd")

    val SVC_LIST: List<UUID> = listOf(
        LEGACY_SVC_UUID,
        K1_SVC_UUID,
        T1_SVC_UUID,
        T2_SVC_UUID,
    )

    @JvmStatic
    val CHR_UUID: UUID = UUID.fromString("1903310e-0000-1000-8000-00805f9b34fb")
}
