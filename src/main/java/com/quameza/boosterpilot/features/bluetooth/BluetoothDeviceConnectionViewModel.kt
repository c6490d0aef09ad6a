/*
 * Keeps one Bluetooth client for the booster device named by an intent, and routes its connect and
 * close calls through BluetoothConnectionCoordinator under this instance's ownerId.
 * prepareFromIntent must run first to set the device and client that connectCurrentBluetoothDevice
 * uses. The connect runs on the IO dispatcher, and connect is called only inside
 * runIfCurrentOwner. The client is then either released by closeBluetoothClient or handed out by
 * takeBluetoothClientForDeferredClose. The hasDeferredClose flag changes how a later close with no
 * client calls release.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.createBluetoothClient
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.getBoosterBluetoothDeviceExtra
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.IBluetoothClient
import com.quameza.boosterpilot.ui.component.DebugView
import com.quameza.boosterpilot.utils.log.BLog
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BluetoothDeviceConnectionViewModel : ViewModel() {

    enum class PrepareResult {
        MissingDevice,
        Unchanged,
        Prepared,
    }

    /**
     * Random per instance, so coordinator calls from this view model are told apart from those of
     * other owners.
     */
    val ownerId: String = UUID.randomUUID().toString()

    private var bluetoothClient: IBluetoothClient? = null
    private var selectedBluetoothDevice: BoosterBluetoothDevice? = null
    private var debugView: DebugView? = null
    private var connectJob: Job? = null
    /**
     * Set by a handoff and never reset in this class.
     */
    private var hasDeferredClose: Boolean = false

    fun getBluetoothClient(): IBluetoothClient? = bluetoothClient

    fun getSelectedBluetoothDevice(): BoosterBluetoothDevice? = selectedBluetoothDevice

    fun prepareFromIntent(intent: Intent): PrepareResult {
        val boosterBluetoothDevice = intent.getBoosterBluetoothDeviceExtra()
        if (boosterBluetoothDevice?.bluetoothDevice == null) {
            BLog.w(TAG, "Missing bluetooth device extra")
            return PrepareResult.MissingDevice
        }

        // A repeated intent for the same address with a live client keeps the connection; the same
        // address after a close still builds a new client.
        val sameSelectedDevice = selectedBluetoothDevice?.address == boosterBluetoothDevice.address
        if (sameSelectedDevice && bluetoothClient != null) {
            BLog.d(TAG, "Bluetooth device unchanged, skip reconnect: ${boosterBluetoothDevice.address}")
            return PrepareResult.Unchanged
        }

        // The old client is released and loses its debug view before it is replaced.
        closeBluetoothClient()
        selectedBluetoothDevice = boosterBluetoothDevice
        // Takes any debug view that updateDebugView stored before this client existed.
        bluetoothClient = boosterBluetoothDevice.createBluetoothClient().also { client ->
            client.debugView = debugView
        }
        return PrepareResult.Prepared
    }

    fun updateDebugView(debugView: DebugView?) {
        this.debugView = debugView
        bluetoothClient?.debugView = debugView
    }

    fun connectCurrentBluetoothDevice(delayAfterClose: Boolean): Boolean {
        val currentDevice = selectedBluetoothDevice
        val bluetoothDevice = currentDevice?.bluetoothDevice
        val currentClient = bluetoothClient
        if (currentDevice == null || bluetoothDevice == null || currentClient == null) {
            BLog.w(TAG, "Cannot connect bluetooth device, missing device or client")
            return false
        }

        // Cancels a pending launch so only the latest one can reach connect. acquire runs before
        // the coroutine starts, so ownership is claimed even during the delay.
        connectJob?.cancel()
        BluetoothConnectionCoordinator.acquire(ownerId, currentClient)
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            // A job cancelled during this 500 ms wait ends before connect is called.
            if (delayAfterClose) {
                delay(CLOSE_TO_RECONNECT_DELAY_MS)
            }
            val connected = BluetoothConnectionCoordinator.runIfCurrentOwner(ownerId, currentClient) {
                BLog.i(TAG, "connect bluetooth device ${currentDevice.name}, ${currentDevice.address}")
                currentClient.connect(bluetoothDevice, currentDevice.name)
            }
            // A false result from runIfCurrentOwner is only logged.
            if (!connected) {
                BLog.i(TAG, "skip stale bluetooth connection for ${currentDevice.address}")
            }
        }
        // True means a connect job was launched, not that the device connected.
        return true
    }

    fun closeBluetoothClient() {
        connectJob?.cancel()
        connectJob = null
        val currentClient = bluetoothClient
        // release is skipped only when there is no client and a handoff has already happened; with
        // no client and no handoff it runs with null.
        if (currentClient != null || !hasDeferredClose) {
            BluetoothConnectionCoordinator.release(ownerId, currentClient)
        }
        currentClient?.debugView = null
        bluetoothClient = null
    }

    fun takeBluetoothClientForDeferredClose(): DeferredBluetoothClose? {
        connectJob?.cancel()
        connectJob = null
        // With no client this returns null and leaves hasDeferredClose unset, though the job is
        // still cancelled.
        val currentClient = bluetoothClient ?: return null
        // The returned handle comes from the coordinator, so the caller now handles closing this
        // client.
        val deferred = BluetoothConnectionCoordinator.deferClose(ownerId, currentClient)
        hasDeferredClose = true
        currentClient.debugView = null
        bluetoothClient = null
        return deferred
    }

    override fun onCleared() {
        closeBluetoothClient()
        debugView = null
        selectedBluetoothDevice = null
        super.onCleared()
    }

    companion object {
        private const val TAG = "BluetoothDeviceConnectionViewModel"
        private const val CLOSE_TO_RECONNECT_DELAY_MS = 500L
    }
}
