/*
 * Callback contract through which raw byte payloads from a stream reach an implementer.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

interface MainViewModelListener {
    fun onStreamDataReceived(data: ByteArray)
}
