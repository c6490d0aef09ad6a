/*
 * Turns Android GATT events into state changes and calls on a BluetoothBleClient, and routes the
 * device's notifications back to the request callbacks waiting for them. Connecting starts a
 * delayed service discovery, which looks for the expected characteristic; a match leads to an MTU
 * request, and a valid MTU leads to finalizeReady. Most callbacks move to the main thread through
 * runOnMain and ignore events from a gatt that isCurrentGatt rejects. The connection state,
 * characteristic, readiness flag, active GATT operation and discovery retry count all live on
 * bleClient and are shared with its own methods. Each notification is parsed as a
 * BluetoothResponse and matched by uuid to a callback in _requestCallbacks.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile

import booster.proto.Base
import booster.proto.bluesocket.Socket
import booster.proto.rpc.Rpc

import com.quameza.boosterpilot.global.BaseActivityManager
import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

class BluetoothBleClientGattCallback(private val bleClient: BluetoothBleClient) :
    BluetoothGattCallback() {

    /**
     * A non-success status counts as a failed attempt, with a cache refresh, whatever newState
     * says, so the when below sees only successful transitions.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        bleClient.runOnMain {
            if (!bleClient.isCurrentGatt(gatt)) {
                BLog.w("Bluetooth2", "ignore stale onConnectionStateChange status=$status newState=$newState")
                // Only the stale connection is closed, which releases that BluetoothGatt; the
                // current connection is left alone.
                gatt.close()
                return@runOnMain
            }

            BLog.d("Bluetooth2", "onConnectionStateChange status=$status newState=$newState")

            if (status != BluetoothGatt.GATT_SUCCESS) {
                bleClient.handleConnectionAttemptFailed("connection_status_$status", refreshCache = true)
                return@runOnMain
            }

            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    bleClient.debugView?.log("connected")
                    bleClient.isBleConnected = true
                    // Clearing readiness and the old characteristic makes every connect run
                    // discovery from scratch, so nothing found on an earlier link is reused.
                    bleClient.connectState = bleClient.StateDiscoveringService
                    bleClient.hasFinalizedReady = false
                    bleClient.characteristic = null
                    // Discovery waits 500 ms. The runnable checks again that this gatt is still
                    // current and the state is still StateDiscoveringService, so a disconnect or a
                    // newer connection during the delay cancels it. A false result from
                    // discoverServices means the request was not queued, and that counts as a
                    // failure.
                    bleClient.handler.postDelayed({
                        if (!bleClient.isCurrentGatt(gatt) || bleClient.connectState != bleClient.StateDiscoveringService) {
                            return@postDelayed
                        }
                        val started = gatt.discoverServices()
                        BLog.d("Bluetooth2", "discoverServices $started")
                        if (!started) {
                            bleClient.handleConnectionAttemptFailed("discover_queue_failed", refreshCache = true)
                        }
                    }, 500)
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    bleClient.debugView?.log("disconnected")
                    // The MTU fallback and RSSI monitoring are stopped before anything else, so
                    // neither runs against the closed link.
                    bleClient.cancelMtuFallback()
                    bleClient.stopRssiMonitoring()
                    bleClient.isBleConnected = false
                    // While needConnect is set, a disconnect counts as a failed attempt, without a
                    // cache refresh; otherwise the client closes fully.
                    if (bleClient.needConnect) {
                        bleClient.handleConnectionAttemptFailed("disconnected", refreshCache = false)
                    } else {
                        bleClient.closeInternal()
                    }
                }

                else -> {
                    bleClient.debugView?.log("on state changed: $newState")
                }
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        bleClient.runOnMain {
            if (!bleClient.isCurrentGatt(gatt)) {
                BLog.w("Bluetooth2", "ignore stale onServicesDiscovered status=$status")
                return@runOnMain
            }

            BLog.d("Bluetooth2", "onServicesDiscovered $status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A null services snapshot is treated like a failed discovery and refreshes the
                // cache.
                val services = bleClient.getServicesSnapshot(gatt)
                if (services == null) {
                    bleClient.handleConnectionAttemptFailed("services_snapshot_failed", refreshCache = true)
                } else {
                    handleServices(gatt, services)
                }
            } else {
                bleClient.handleConnectionAttemptFailed("discover_status_$status", refreshCache = true)
            }
        }
    }

    /**
     * The characteristic is cleared first, then only services whose uuid is in SVC_LIST are
     * scanned for CHR_UUID; if several match, the last one wins. Passing triggerDiscoverService =
     * false turns off retries, so a miss fails at once.
     */
    fun handleServices(gatt: BluetoothGatt, services: List<BluetoothGattService>, triggerDiscoverService: Boolean = true) {
        if (!bleClient.isCurrentGatt(gatt)) {
            BLog.w("Bluetooth2", "ignore stale handleServices")
            return
        }

        BLog.d("Bluetooth2", "onServicesDiscovered count: ${services.size}")
        bleClient.characteristic = null
        for (service in services) {
            if (BluetoothConst.SVC_LIST.contains(service.uuid)) {
                BLog.d("Bluetooth2", "onServicesDiscovered: ${service.uuid}")
                bleClient.debugView?.log("onServicesDiscovered: ${service.uuid}")
                for (characteristic in service.characteristics) {
                    BLog.d("Bluetooth2", "onServicesDiscovered getCharacteristic ${characteristic.uuid}")
                    bleClient.debugView?.log("getCharacteristic: ${characteristic.uuid}")
                    if (characteristic.uuid == BluetoothConst.CHR_UUID) {
                        BLog.d("BluetoothBleClient", "found Characteristic, ready to communicate!")
                        bleClient.debugView?.log("found Characteristic, ready to communicate!")
                        bleClient.characteristic = characteristic
                        bleClient.getProperties(characteristic.properties)
                    }
                }
            }
        }

        val discoveredCharacteristic = bleClient.characteristic
        if (discoveredCharacteristic == null) {
            BLog.w("Bluetooth2", "onServicesDiscovered no characteristic!!")
            // The retry limit works like this: starting from 0, misses raise the count to 1
            // through 8, each followed by a new discovery 500 ms later. On the ninth miss the
            // count is 8, which fails the < 8 test, so the count resets to 0 and the attempt fails
            // with characteristic_not_found. That is nine discoveries in all.
            if (triggerDiscoverService && bleClient.serverDiscoverRetryCount < 8) {
                bleClient.serverDiscoverRetryCount += 1
                bleClient.handler.postDelayed({
                    if (!bleClient.isCurrentGatt(gatt)) {
                        return@postDelayed
                    }
                    val started = gatt.discoverServices()
                    BLog.d("Bluetooth2", "discoverServices retry=${bleClient.serverDiscoverRetryCount} result=$started")
                    if (!started) {
                        bleClient.handleConnectionAttemptFailed("discover_retry_queue_failed", refreshCache = true)
                    }
                }, 500)
            } else {
                bleClient.serverDiscoverRetryCount = 0
                bleClient.handleConnectionAttemptFailed("characteristic_not_found", refreshCache = true)
            }
        } else {
            // Resetting the count on success gives a later rediscovery the full eight retries. The
            // MTU is requested before readiness is finalized.
            bleClient.serverDiscoverRetryCount = 0
            bleClient.requestMtuAndFinalize()
        }
    }

    /**
     * Both read overloads only hand off to the base class; reads are not handled here.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, value, status)
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, status)
    }

    /**
     * This overload gets the value as a parameter; the one below reads characteristic.value. Both
     * feed handleNotifyData, and neither goes through runOnMain.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        BLog.d("Bluetooth2", "onCharacteristicChanged2 ${value.size}")
        handleNotifyData(gatt, value)
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val value = characteristic.value
        BLog.d("Bluetooth2", "onCharacteristicChanged ${value.size}")
        handleNotifyData(gatt, value)
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        bleClient.runOnMain {
            // The event is used only while an EnableNotification operation is active on the
            // current gatt. That operation is marked complete before its status is looked at.
            if (bleClient.activeGattOperation !is BluetoothBleClient.GattOperation.EnableNotification || !bleClient.isCurrentGatt(gatt)) {
                return@runOnMain
            }

            bleClient.completeActiveOperation(bleClient.activeGattOperation as BluetoothBleClient.GattOperation.EnableNotification)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bleClient.onNotificationEnabled()
            } else {
                // A failed descriptor write fails the connection attempt without a cache refresh.
                bleClient.handleConnectionAttemptFailed("descriptor_write_status_$status", refreshCache = false)
            }
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        bleClient.runOnMain {
            // A successful write only completes the active WriteRequest. A failed one goes to
            // failWriteOperation with connectError set.
            val request = bleClient.activeGattOperation as? BluetoothBleClient.GattOperation.WriteRequest
            if (request == null || !bleClient.isCurrentGatt(gatt)) {
                return@runOnMain
            }

            bleClient.completeActiveOperation(request)
            BLog.d("Bluetooth2", "onCharacteristicWrite $status")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                bleClient.failWriteOperation(
                    request,
                    "write_status_$status",
                    connectError = true,
                )
            }
        }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        bleClient.runOnMain {
            // The ReadRssi operation is completed only for the current gatt, but the reading or
            // the error is logged either way, stale gatt included.
            if (bleClient.activeGattOperation is BluetoothBleClient.GattOperation.ReadRssi && bleClient.isCurrentGatt(gatt)) {
                bleClient.completeActiveOperation(bleClient.activeGattOperation as BluetoothBleClient.GattOperation.ReadRssi)
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                BLog.d("Bluetooth2", "RSSI: $rssi")
                bleClient.debugView?.log("RSSI: $rssi dBm")
            } else {
                BLog.w("Bluetooth2", "Failed to read RSSI, status: $status")
                bleClient.debugView?.log("Failed to read RSSI, status: $status")
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        bleClient.runOnMain {
            if (!bleClient.isCurrentGatt(gatt)) {
                BLog.w("Bluetooth2", "ignore stale onMtuChanged mtu=$mtu status=$status")
                return@runOnMain
            }

            BLog.d("Bluetooth2", "onMtuChanged mtu=$mtu status=$status")
            bleClient.debugView?.log("onMtuChanged mtu=$mtu status=$status")
            // The fallback is cancelled so it cannot act after a real MTU has arrived.
            bleClient.cancelMtuFallback()
            // A value is kept only when the status is success and mtu is positive. For example,
            // success with 247 stores 247 and finalizes readiness, while a failed status stores
            // null and fails with "mtu_too_small_<mtu>".
            bleClient.negotiatedMtu = if (status == BluetoothGatt.GATT_SUCCESS && mtu > 0) mtu else null
            if (bleClient.negotiatedMtu != null) {
                bleClient.finalizeReady()
            } else {
                bleClient.handleConnectionAttemptFailed("mtu_too_small_$mtu", refreshCache = false)
            }
        }
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        bleClient.runOnMain {
            if (!bleClient.isCurrentGatt(gatt)) {
                return@runOnMain
            }

            BLog.i("Bluetooth2", "onServiceChanged, rediscover services")
            // This resets the same state as a new connect and clears queued operations, failing
            // pending writes. Unlike the connect path, discovery starts with no delay.
            bleClient.characteristic = null
            bleClient.hasFinalizedReady = false
            bleClient.connectState = bleClient.StateDiscoveringService
            bleClient.clearGattOperations(failPendingWrites = true)
            val started = gatt.discoverServices()
            BLog.d("Bluetooth2", "discoverServices after service changed $started")
            if (!started) {
                bleClient.handleConnectionAttemptFailed("service_changed_discover_failed", refreshCache = true)
            }
        }
    }

    private fun handleNotifyData(gatt: BluetoothGatt?, data: ByteArray) {
        // Notifications from a stale gatt are dropped before parsing.
        if (!bleClient.isCurrentGatt(gatt)) {
            BLog.w("BluetoothManager", "ignore stale notify data")
            return
        }

        bleClient.debugView?.log("on receive data ${data.size}")
        try {
            // Each notification has to hold one complete BluetoothResponse. A parse error is only
            // logged, so no callback is removed or told. Parsing happens on the calling thread,
            // and only dispatch is posted to the handler.
            val respData = Base.BluetoothResponse.parseFrom(data)
            bleClient.handler.post {
                responseHandler(respData)
            }
        } catch (e: Exception) {
            BLog.e("BluetoothManager", "Received data parse failed", e)
        }
    }

    /**
     * SERVER_VERSION is overwritten on every response. operationStatus is read only when
     * serverVersion > 0. For example, a response with serverVersion 0 and AUTH_INVALID_TOKEN still
     * takes the success branch.
     */
    private fun responseHandler(wrapperResp: Base.BluetoothResponse) {
        val respApiId = wrapperResp.apiId
        val payload = wrapperResp.payload
        val uuid = wrapperResp.uuid
        Version.SERVER_VERSION = wrapperResp.serverVersion
        val status: Base.OperationStatus = if (wrapperResp.serverVersion > 0) {
            wrapperResp.operationStatus
        } else {
            Base.OperationStatus.OPERATION_SUCCESS
        }

        // The callback is removed by uuid before anything else, so each request is answered at
        // most once. A repeated or unknown uuid gets null, and the branches below then update only
        // the version and the logs.
        var startAndCallback: Pair<Long, BluetoothCallback>? = bleClient._requestCallbacks.remove(uuid)
        var callback: BluetoothCallback? = startAndCallback?.second

        val serverVersion = wrapperResp.serverVersion
        BLog.d("BluetoothManager", "Received data: status " + status + " serverversion " + serverVersion)
        var result: GeneratedMessageV3? = null
        var success = true
        // Only the CONNECT_WIFI response changes success, taking it from resp.success. An unknown
        // API id leaves result null, and onResponse is still called with null.
        if (status == Base.OperationStatus.OPERATION_SUCCESS) {
            when (respApiId) {
                Base.BluetoothApiId.BLUETOOTH_GET_CONNECTABLE_WIFI_LIST -> {
                    success = true
                    result = Socket.BluetoothGetConnectableWifiListResponse.parseFrom(payload.toByteArray())
                }

                Base.BluetoothApiId.BLUETOOTH_CONNECT_WIFI -> {
                    val resp = Socket.BluetoothConnectWifiResponse.parseFrom(payload.toByteArray())
                    success = resp.success
                    result = resp
                }

                Base.BluetoothApiId.BLUETOOTH_AUTH_USER -> {
                    val resp = Rpc.AuthUserResponse.parseFrom(payload.toByteArray())
                    result = resp
                }

                Base.BluetoothApiId.BLUETOOTH_SWITCH_AP_SERVICE -> {
                    val resp = Socket.BluetoothSwitchAPResponse.parseFrom(payload.toByteArray())
                    result = resp
                }

                Base.BluetoothApiId.BLUETOOTH_GET_API_VERSION -> {
                    val resp= Socket.BluetoothApiVersionResponse.parseFrom(payload.toByteArray())
                    result = resp
                }

                Base.BluetoothApiId.BLUETOOTH_GET_ROBOT_SN -> {
                    val resp= Socket.BluetoothGetSNResponse.parseFrom(payload.toByteArray())
                    result = resp
                }

                else -> {
                    BLog.w("BluetoothManager", "Unknown API ID: $respApiId")
                }
            }

            BLog.d("BluetoothManager", "Received data: API ID = $respApiId")
            if (startAndCallback != null) {
                startAndCallback.second.onResponse(result)
                val reason = if (!success) "remote_fail" else null
                // Latency is now minus the stored start time, in milliseconds, cast to Int. For
                // example, start 1000 and now 1350 give 350. A false success is tracked with the
                // reason remote_fail.
                bleClient.bleReqTrack(success, reason, (System.currentTimeMillis() - startAndCallback.first).toInt(), respApiId)
            }
        } else if (status == Base.OperationStatus.AUTH_INVALID_TOKEN ||
            status == Base.OperationStatus.AUTH_TOKEN_EXPIRED
        ) {
            // On an auth failure, onFailure is skipped if the callback opts out through
            // ignoreAuthFailed. This branch records no bleReqTrack.
            if (callback != null && !callback.ignoreAuthFailed()) {
                callback.onFailure(timeout = false, connectError = false, notSupported = false)
            }
            if (startAndCallback != null) {
                // The password dialog is shown only for a matched request and only when there is a
                // top activity. Its retry choice and generated credentials are passed back to the
                // same callback.
                val activity = BaseActivityManager.topActivity.get()
                if (activity != null) {
                    bleClient.showPwdDialog(
                        activity,
                        callback = { shouldRetry -> callback?.passwordDialogResult(shouldRetry) },
                        onKeyGenerated = { ssid: String, pwd: String, authKey: String ->
                            callback?.onAuthGenerated(ssid, pwd, authKey)
                        },
                    )
                }
            }
        } else {
            if (callback != null) {
                // Only PARAM_INVALID_API_NOT_SUPPORTED sets notSupported; every other failing
                // status reports a plain failure, tracked as op_fail.
                callback.onFailure(
                    timeout = false,
                    connectError = false,
                    notSupported = status == Base.OperationStatus.PARAM_INVALID_API_NOT_SUPPORTED,
                )
            }
            if (startAndCallback != null) {
                bleClient.bleReqTrack(false, "op_fail", (System.currentTimeMillis() - startAndCallback.first).toInt(), respApiId)
            }
        }

    }
}
