/*
 * Queues groups of Bluetooth devices and, for each device in turn, opens a fresh BLE client, sends
 * a Wi-Fi connect request with the group's SSID and password, and waits for the callback to settle
 * a CompletableDeferred. handleConnect marks the devices as LOADING and sends the group into a
 * channel, and a single IO coroutine started in init drains it, so groups run one after another in
 * send order. Progress is published per finished device, and after a whole group the per-device
 * statuses are merged into connectionResults and a summary is emitted on multiResult.
 * bluetoothClient and callback are shared fields replaced for every device.
 */
package com.quameza.boosterpilot.features.group.confignetwork

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.proto.bluesocket.Socket
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothBleClient
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothCallback
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.IBluetoothClient
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class GroupingDevicesConfigStatusViewModel : ViewModel() {

    /**
     * Only one client is live at a time; it is closed before the next device's client is created
     * and again in the finally block.
     */
    private var bluetoothClient: IBluetoothClient? = null
    /**
     * Retries inside onFailure pass this field rather than a local, so they send with whatever
     * callback is current when the retry runs.
     */
    private lateinit var callback: BluetoothCallback

    /*
    * key: bluetooth device address
    * value: Bluetooth connect result
    * */
    private val _connectionResults = MutableStateFlow<Map<String, ConnectionStatus>>(mapOf())
    val connectionResults: StateFlow<Map<String, ConnectionStatus>> = _connectionResults.asStateFlow()
    /**
     * Count of finished devices in the current group; handleConnect resets it to 0.
     */
    private val _multiProgress = MutableStateFlow(0)
    val multiProgress: StateFlow<Int> = _multiProgress.asStateFlow()
    /**
     * No replay, so only collectors active at emission time receive a summary.
     */
    private val _multiResult = MutableSharedFlow<ConnectResult>()
    val multiResult: SharedFlow<ConnectResult> = _multiResult.asSharedFlow()

    enum class ConnectionStatus {
        LOADING, SUCCESS, FAILURE
    }

    data class DeviceGroup(
        val devices: List<BoosterBluetoothDevice>,
        val ssid: String,
        val password: String
    )

    /**
     * Unlimited capacity means send in handleConnect never suspends; the channel works as a FIFO
     * queue of pending groups.
     */
    private val deviceGroupsChannel = Channel<DeviceGroup>(Channel.UNLIMITED)


    /**
     * Cleared by startConnectAllUnconnectedDevices and set only after a group finishes every
     * device without an exception.
     */
    var hasResult:Boolean = false

    init {
        // The single consumer loop is what serializes groups; a second group waits until the
        // previous one has settled every device.
        viewModelScope.launch(Dispatchers.IO) {
            for (deviceGroup in deviceGroupsChannel) {
                processSingleDeviceGroup(deviceGroup)
            }
        }
    }

    private suspend fun processSingleDeviceGroup(deviceGroup: DeviceGroup) {
        val devices = deviceGroup.devices
        val ssid = deviceGroup.ssid
        val password = deviceGroup.password
        val results = mutableMapOf<String, ConnectionStatus>()

        try {
            for ((index, device) in devices.withIndex()) {
                BLog.d(TAG, "Processing device: ${device.name} (${device.address})")

                bluetoothClient?.close()
                // The new request is sent only after a 500 ms pause after close and a 1500 ms
                // pause after connect; a null bluetoothDevice makes the !! throw, which ends the
                // whole group through the catch.
                delay(500)
                bluetoothClient = BluetoothBleClient()
                bluetoothClient!!.connect(device.bluetoothDevice!!, device.name)
                delay(1500)

                // Only the first complete call counts; any later completion from a stray callback
                // is ignored.
                val completableDeferred = CompletableDeferred<Pair<Boolean, String?>>()
                var devicesRetryCount = 0

                callback = object : BluetoothCallback {
                    override fun ignoreAuthFailed(): Boolean = true

                    override fun onResponse(msg: GeneratedMessageV3?) {
                        val response = msg as? Socket.BluetoothConnectWifiResponse
                        BLog.d(TAG, "onResponse: sendConnectWifiRequest, success: ${response?.success}")
                        if (response?.success == true) {
                            completableDeferred.complete(Pair(response.success, if (response.success == false) "Connection failed" else null))
                        } else {
                            completableDeferred.complete(Pair(false, "Invalid response"))
                        }
                    }

                    override fun onFailure(
                        timeout: Boolean,
                        connectError: Boolean,
                        notSupported: Boolean
                    ) {
                        BLog.d(
                            TAG,
                            "onFailure: sendConnectWifiRequest, " +
                                    "timeout: $timeout, " +
                                    "connectError: $connectError, " +
                                    "notSupported: $notSupported"
                        )
                        // Retries happen only on connectError: with the count starting at 0, eight
                        // failures are resent and the ninth completes with "Connection error", or
                        // "Connection timeout" when timeout is set.
                        viewModelScope.launch {
                            // retry the Wi-Fi request up to 8 times on connect errors
                            if (connectError && devicesRetryCount < 8) {
                                devicesRetryCount++
                                delay(1000)
                                bluetoothClient?.sendConnectWifiRequest(
                                    ssid,
                                    password,
                                    callback
                                )
                            } else {
                                completableDeferred.complete(
                                    Pair(
                                        false,
                                        if (timeout) "Connection timeout" else "Connection error"
                                    )
                                )
                            }
                        }
                    }

                    override fun passwordDialogResult(success: Boolean) {
                        super.passwordDialogResult(success)
                        if (success) {
                            // A successful password dialog restores the full retry budget before
                            // resending.
                            devicesRetryCount = 0
                            bluetoothClient?.sendConnectWifiRequest(
                                ssid,
                                password,
                                callback
                            )
                        } else {
                            completableDeferred.complete(Pair(false, "Password incorrect"))
                        }
                    }
                }

                bluetoothClient?.sendConnectWifiRequest(
                    ssid,
                    password,
                    callback
                )

                // There is no timeout here, so a callback that never fires stalls this group and
                // every group queued behind it.
                val result = completableDeferred.await()

                // Devices without an address share the "unknown" key, so a later one overwrites an
                // earlier one.
                results[device.address ?: "unknown"] =
                    if (result.first) ConnectionStatus.SUCCESS else ConnectionStatus.FAILURE
                BLog.i(TAG, "processSingleDeviceGroup: device ${device.name} result: ${result.first} ${result.second}")
                // Progress is the 1-based count of devices handled so far, so it reaches
                // devices.size after the last one.
                _multiProgress.emit(index + 1)
                delay(500) // Small delay between requests

            }

            hasResult = true
            // Merging overwrites the LOADING entries set by handleConnect and keeps statuses from
            // other groups.
            _connectionResults.emit(_connectionResults.value + results)
            _multiResult.emit(
                ConnectResult(
                    name = devices.firstOrNull()?.name,
                    total = devices.size,
                    successdDevices = results.values.count { it == ConnectionStatus.SUCCESS }
                )
            )
        } catch (e: Exception) {
            // On an exception no summary is emitted, the partial results are not merged, and these
            // devices stay LOADING in connectionResults.
            BLog.e(TAG, "Exception during connect process: ${e.message}", e)
        } finally {
            bluetoothClient?.close()
        }
    }


    /**
     * Publishes LOADING for every device at once, before any of them is processed, then queues the
     * group.
     */
    fun handleConnect(devices: List<BoosterBluetoothDevice>, currentSSID: String, password: String) {
        viewModelScope.launch {
            BLog.d(TAG, "handleConnect: $devices _multiProgress zero")
            _multiProgress.emit(0)
            val initialResults = mutableMapOf<String, ConnectionStatus>()
            devices.forEach { device ->
                val status = ConnectionStatus.LOADING
                initialResults[device.address] = status
            }
            // Entries for devices outside this group are kept; only the given addresses are set
            // back to LOADING.
            _connectionResults.emit(_connectionResults.value + initialResults)

            val deviceGroup = DeviceGroup(devices, currentSSID, password)
            deviceGroupsChannel.send(deviceGroup)
        }
    }

    fun startConnectAllUnconnectedDevices(currentSSID: String, password: String) {
        hasResult = false
        val devices = RobotsManager.robotBluetoothList
        // Devices whose status is FAILURE, LOADING or missing are retried; for example, with three
        // robots of which one is SUCCESS, a group of two is queued.
        val unconnectedDevices = devices.filter {
            connectionResults.value[it.address] != ConnectionStatus.SUCCESS
        }
        handleConnect(unconnectedDevices, currentSSID, password)
    }

    companion object {
        private const val TAG = "GroupingDevicesConfigStatusViewModel"
    }

    /**
     * name is the first device's name, or null for an empty group, which still emits a summary
     * with total 0.
     */
    data class ConnectResult(
        val name:String? = null,
        val total: Int,
        val successdDevices: Int,
    )

}
