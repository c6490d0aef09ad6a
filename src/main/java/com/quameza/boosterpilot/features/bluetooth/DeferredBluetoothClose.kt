/*
 * Pairs a client with a close action that complete() runs at most once, however many times or
 * threads call it.
 */
package com.quameza.boosterpilot.features.bluetooth

import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.IBluetoothClient

import java.util.concurrent.atomic.AtomicBoolean

class DeferredBluetoothClose(
    val client: IBluetoothClient,
    private val closeAction: () -> Unit,
) {
    private val isCompleted = AtomicBoolean(false)

    fun complete() {
        if (isCompleted.compareAndSet(false, true)) {
            closeAction()
        }
    }
}
