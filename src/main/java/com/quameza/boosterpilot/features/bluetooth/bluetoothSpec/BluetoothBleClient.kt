/*
 * Keeps one BLE GATT link to a device and carries request/response traffic over one
 * characteristic. connect starts an attempt guarded by a timeout; a failed attempt closes the GATT
 * and retries after a delay for as long as needConnect stays true. The setup runs in order:
 * services are found, requestMtuAndFinalize asks for a larger MTU, finalizeReady queues the
 * notification enable, and onNotificationEnabled marks the link Ready and starts periodic RSSI
 * reads. Requests are protobuf envelopes with a random uuid and the stored token, written without
 * response through a one-at-a-time operation queue on the main looper. Each request's callback
 * waits in _requestCallbacks until a reply, its timeout or a write failure removes it.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import android.os.Handler
import android.os.Looper

import booster.proto.Base
import booster.proto.bluesocket.Socket
import booster.proto.rpc.Rpc

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.ui.component.DebugView
import com.quameza.boosterpilot.ui.component.PasswordDialogLight
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.JsonObject
import com.google.protobuf.GeneratedMessageV3

import java.util.ArrayDeque
import java.util.ConcurrentModificationException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 低层级 Bluetooth 客户端门面类。
 *
 * 一、总体职责
 * - 负责：BLE 连接 / 重连、GATT 服务准备、MTU 协商、通知开启、
 *   写操作排队与超时、待定请求（`_requestCallbacks`）。
 * - 不负责：认证持久化存储（请查看 `AuthInfo`）。
 *
 * 二、对外关键 API
 * - connect(BluetoothDevice, String)：开始连接并在服务发现、MTU 协商及通知开启完成后 finalize Ready。
 * - close()：停止内部机制并释放资源。
 * - readRssi()：通过 GATT 排队 RSSI 读取。
 * - connectState：当前连接状态（请参阅常量 StateNone/StateConnecting/StateDiscoveringService/StateReady/StateFailed）。
 *
 * 三、待定请求与超时
 * - 每个发送的请求会在 `_requestCallbacks` 中存储 (uuid -> Pair(startTimeMillis, callback))。超时由已安排的运行时处理：若触发则移除映射并以失败回调。
 */
@SuppressLint("MissingPermission")
class BluetoothBleClient : IBluetoothClient {
    /**
     * Optional on-screen log sink; every debugView?.log call is skipped while it is null.
     */
    override var debugView: DebugView? = null

    // ======================
    // Constants
    // ======================
    companion object {
        private const val TAG = "BluetoothBleClient"
        private const val DEFAULT_MTU = 23
        /**
         * With ATT_HEADER_BYTES, a fully granted MTU of 512 lets a single request carry up to 509
         * bytes.
         */
        private const val REQUESTED_MTU = 512
        private const val ATT_HEADER_BYTES = 3
        /**
         * Delay between a failed attempt being closed and the next connectInternal call.
         */
        private const val RECONNECT_DELAY_MS = 500L
        /**
         * Per-attempt deadline, counted from connectGatt; if the link is not Ready by then, the
         * attempt is failed and retried.
         */
        private const val CONNECT_TIMEOUT_MS = 9000L
        /**
         * How long one queued GATT operation may stay active before it is failed and the next one
         * is started.
         */
        private const val GATT_OPERATION_TIMEOUT_MS = 5000L
        private const val DISCOVER_SERVICE_DELAY_MS = 500L
        /**
         * How long requestMtuAndFinalize waits for the MTU result before it fails the attempt.
         */
        private const val MTU_FALLBACK_DELAY_MS = 2000L
        private const val MAX_SERVICE_DISCOVER_RETRY_COUNT = 8
        /**
         * Descriptor that notifyEnable writes the enable-notification value to; if the
         * characteristic lacks it, its first descriptor is used.
         */
        private val CCCD_UUID: UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        var debug: Boolean = false
    }

    // ======================
    // Connection State
    // ======================
    val StateNone = 0
    /**
     * State codes held in connectState. connectInternal sets Connecting, onNotificationEnabled
     * sets Ready, handleConnectionAttemptFailed sets Failed and close sets None; this class only
     * reads DiscoveringService.
     */
    val StateConnecting = 1
    val StateDiscoveringService = 2
    val StateReady = 3
    val StateFailed = 4

    /**
     * connectGatt receives the application context rather than an Activity.
     */
    private val _context = BoosterPilotApplication.applicationContext()
    /**
     * Maps a request uuid to its send time and callback. The timeout runnable and
     * failWriteOperation both use remove, so whichever path removes the entry first is the only
     * one to report it.
     */
    internal val _requestCallbacks = ConcurrentHashMap<String, Pair<Long, BluetoothCallback>>()

    /**
     * Main-looper handler. Timers, retries and queue draining all run on it, so the queue fields
     * are only touched on the main thread when callers enter through runOnMain.
     */
    internal val handler = Handler(Looper.getMainLooper())

    var device: BluetoothDevice? = null
    /**
     * connectBegin marks the first attempt of a connect call and curConnectBegin marks the current
     * attempt. Both feed the durations in connectBleTrack.
     */
    private var connectBegin: Long = 0
    private var curConnectBegin: Long = 0
    /**
     * Attempt generation counter. Timeout runnables capture it and act only if it still matches,
     * so a late timer from an earlier attempt does nothing.
     */
    private var connectCnt = 0
    private var deviceName = ""

    var bleGatt: BluetoothGatt? = null
    internal var connectState = StateNone
    var characteristic: BluetoothGattCharacteristic? = null
    /**
     * Pending GATT operations in FIFO order; drainGattQueue starts them one at a time and parks
     * the running one in activeGattOperation.
     */
    private val gattOperationQueue = ArrayDeque<GattOperation>()
    private val _gattCallback = BluetoothBleClientGattCallback(this)
    /**
     * Kept so the MTU wait, the operation timeout and the RSSI loop can be cancelled with
     * removeCallbacks.
     */
    private var mtuFallbackRunnable: Runnable? = null
    private var gattOperationTimeoutRunnable: Runnable? = null
    private var rssiMonitoringRunnable: Runnable? = null
    private var isRssiMonitoring = false

    /**
     * True from connect until close; retries, timeouts and connectInternal all check it, so
     * clearing it stops the reconnect loop.
     */
    internal var needConnect = false
    /**
     * Set once per attempt when the notification enable is queued; finalizeReady uses it to run
     * only once, and the MTU fallback uses it to see that setup moved on.
     */
    internal var hasFinalizedReady = false
    internal var serverDiscoverRetryCount = 0
    /**
     * Null means the MTU is unknown; maxWritePayloadSize then returns null and the request size
     * check is skipped.
     */
    internal var negotiatedMtu: Int? = null
    internal var activeGattOperation: GattOperation? = null
    /**
     * Cleared by closeInternal; it is not set anywhere in this class.
     */
    internal var isBleConnected = false

    /**
     * Stops showPwdDialog from showing a second dialog while one is still open.
     */
    var onGoingPwdDialog = false

    // ======================
    // Public API
    // ======================
    override fun connect(device: BluetoothDevice, deviceName: String) {
        // Resets the overall timer and attempt count so tracking covers this connect call only,
        // then starts the first attempt.
        connectBegin = System.currentTimeMillis()
        connectCnt = 0
        needConnect = true
        connectInternal(device, deviceName)
    }

    /**
     * needConnect is cleared before closeInternal, so any pending connect timeout or delayed retry
     * finds it false and does nothing.
     */
    override fun close() {
        stopRssiMonitoring()
        cancelMtuFallback()
        needConnect = false
        connectState = StateNone
        closeInternal()
        // After this the token getter returns an empty string because there is no device address.
        device = null
    }

    /**
     * getRobotSN, getVersion, sendSwitchWifiApRequest and sendGetWifiListRequest send their
     * request with the default 20-second timeout.
     */
    override fun getRobotSN(callback: BluetoothCallback) {
        val data = Socket.BluetoothGetSNRequest.newBuilder().build()
        sendBluetoothRequest(
            Base.BluetoothApiId.BLUETOOTH_GET_ROBOT_SN, data, callback = callback
        )
    }

    override fun getVersion(callback: BluetoothCallback) {
        val data = Socket.BluetoothApiVersionRequest.newBuilder().build()
        sendBluetoothRequest(
            Base.BluetoothApiId.BLUETOOTH_GET_API_VERSION, data, callback = callback
        )
    }

    override fun sendSwitchWifiApRequest(enable: Boolean, callback: BluetoothCallback) {
        val data = Socket.BluetoothSwitchAPRequest.newBuilder()
            .setSwitch(enable).build()
        sendBluetoothRequest(
            Base.BluetoothApiId.BLUETOOTH_SWITCH_AP_SERVICE, data, callback = callback
        )
    }

    override fun sendGetWifiListRequest(callback: BluetoothCallback) {
        val data = Socket.BluetoothGetConnectableWifiListRequest.newBuilder().build()
        sendBluetoothRequest(
            Base.BluetoothApiId.BLUETOOTH_GET_CONNECTABLE_WIFI_LIST, data, callback = callback
        )
    }

    /**
     * Joining Wi-Fi uses a 30-second timeout instead of the default 20 seconds.
     */
    override fun sendConnectWifiRequest(id: String?, password: String?, callback: BluetoothCallback) {
        val data = Socket.BluetoothConnectWifiRequest.newBuilder()
            .setWifiId(id)
            .setWifiPassword(password).build()
        sendBluetoothRequest(
            Base.BluetoothApiId.BLUETOOTH_CONNECT_WIFI, data, 30 * 1000, callback
        )
    }

    /**
     * Shows the password dialog. On submit it sends BLUETOOTH_AUTH_USER, and
     * PasswordDialogAuthCallback handles the result. On cancel, callback receives false.
     */
    fun showPwdDialog(
        activity: Activity,
        callback: ((success: Boolean) -> Unit)? = null,
        onKeyGenerated: ((mac: String, pwd: String, token: String) -> Unit)? = null
    ) {
        val dialog = PasswordDialogLight(
            activity,
            object : PasswordDialogLight.OnFinishBtnClickListener {
                override fun onClick(dialog: PasswordDialogLight, pwd: String) {
                    // Only the password length is logged, never its text.
                    BLog.d(
                        "PasswordDialog",
                        "on pwd: ${pwd.length}"
                    )
                    dialog.showLoading()
                    val data = Rpc.AuthUserRequest.newBuilder()
                        .setPassword(pwd).build()
                    sendBluetoothRequest(
                        Base.BluetoothApiId.BLUETOOTH_AUTH_USER, data, callback = PasswordDialogAuthCallback(
                            dialog = dialog,
                            client = this@BluetoothBleClient,
                            callback = callback,
                            pwd = pwd,
                            onKeyGenerated = onKeyGenerated
                        )
                    )
                }
            },
            {
                callback?.invoke(false)
            }
        ).apply {
            setRobotName(deviceName)
        }
        // If a dialog is already open, this one is built but never shown.
        if (onGoingPwdDialog) {
            return
        }
        onGoingPwdDialog = true
        // Clearing the flag on dismiss lets the next call show a dialog again.
        dialog.setOnDismissListener {
            onGoingPwdDialog = false
        }
        dialog.show()
    }

    // ======================
    // Connection Lifecycle
    // ======================
    private fun connectInternal(device: BluetoothDevice, deviceName: String) {
        // Starts one connection attempt: it resets per-attempt state, opens a new GATT and arms
        // CONNECT_TIMEOUT_MS. The attempt number is captured in localCnt so the timer can tell
        // whether it still owns the connection.
        if (!needConnect) return
        curConnectBegin = System.currentTimeMillis()
        val localCnt = ++connectCnt
        this.device = device
        this.deviceName = deviceName
        stopRssiMonitoring()
        connectState = StateConnecting
        hasFinalizedReady = false
        characteristic = null
        negotiatedMtu = null
        serverDiscoverRetryCount = 0
        // Write requests left over from the previous GATT fail with cause "closed" and are not
        // carried over to the new one.
        clearGattOperations(failPendingWrites = true)

        // autoConnect is false and the transport is LE; the returned handle becomes the only GATT
        // that isCurrentGatt accepts.
        val gatt = device.connectGatt(_context, false, _gattCallback, BluetoothDevice.TRANSPORT_LE)
        bleGatt = gatt
        BLog.i("begin connect ble: $deviceName")
        debugView?.log("begin connect $deviceName")
        handler.postDelayed(
            {
                if (isActiveConnection(localCnt, gatt)) {
                    BLog.d("timeout, check reconnect device: $deviceName")
                    // If the attempt is stuck in discovery, services already cached on the GATT
                    // are handed to the callback first. That can move setup on, and the check
                    // after it stops here if the connection was replaced meanwhile.
                    if (connectState == StateDiscoveringService) {
                        // Services may already be cached even though discovery did not report back
                        val servicesSnapshot = getServicesSnapshot(gatt)
                        if (servicesSnapshot != null) {
                            _gattCallback.handleServices(gatt, servicesSnapshot, false)
                        }
                        if (!isActiveConnection(localCnt, gatt)) return@postDelayed
                    }
                    // Still not Ready after 9 seconds, so the attempt is failed. The GATT cache is
                    // refreshed only when discovery was what stalled.
                    if (connectState != StateReady && localCnt == connectCnt) {
                        BLog.i("timeout,reconnect device: $deviceName")
                        debugView?.log("timeout reconnect")
                        handleConnectionAttemptFailed(
                            "connect_timeout",
                            connectState == StateDiscoveringService
                        )
                    }
                }
            },
            CONNECT_TIMEOUT_MS
        )
    }

    /**
     * Tears down the current GATT and fails queued writes. It leaves connectState and needConnect
     * alone, so the caller decides whether a retry follows.
     */
    fun closeInternal() {
        BLog.d("Bluetooth2", "disconnect ble")
        cancelMtuFallback()
        clearGattOperations(failPendingWrites = true)
        hasFinalizedReady = false
        isBleConnected = false
        characteristic = null
        negotiatedMtu = null
        bleGatt?.disconnect()
        bleGatt?.close()
        bleGatt = null
    }

    /**
     * Fails the current attempt and schedules a retry. Example: a timeout during discovery
     * refreshes the cache, sets Failed, closes the GATT and calls connectInternal again 500 ms
     * later. There is no retry cap here; only close stops the loop.
     */
    internal fun handleConnectionAttemptFailed(cause: String, refreshCache: Boolean) {
        if (!needConnect) return
        BLog.w("Bluetooth2", "connection attempt failed: $cause")
        debugView?.log("connect failed: $cause")
        connectBleTrack(false)

        val device = this.device
        val deviceName = this.deviceName

        // The refresh runs before closeInternal, because closeInternal nulls bleGatt.
        if (refreshCache) {
            bleGatt?.let { refreshGattCache(it) }
        }
        connectState = StateFailed
        closeInternal()
        if (needConnect && device != null) {
            handler.postDelayed({ connectAfterFailure(device, deviceName) }, RECONNECT_DELAY_MS)
        }
    }

    /**
     * Final setup step: the link becomes Ready, which allows requests, and RSSI polling starts.
     */
    internal fun onNotificationEnabled() {
        connectState = StateReady
        connectBleTrack(true)
        startRssiMonitoring()
        debugView?.log("state=Ready")
    }

    // ======================
    // Logging
    // ======================
    private fun connectBleTrack(isSuccess: Boolean) {
        // retry_cnt is connectCnt - 1, so a success on the first attempt reports 0.
        val obj = JsonObject()
        obj.addProperty("event", "ble_connect")
        obj.addProperty("success", isSuccess)
        obj.addProperty("retry_cnt", connectCnt - 1)
        obj.addProperty("cost_time_ms", System.currentTimeMillis() - curConnectBegin)
        obj.addProperty("all_cost_time_ms", System.currentTimeMillis() - connectBegin)
        DeprecatedTrackingHelper.trackingAppTech(obj)
    }

    internal fun bleReqTrack(
        isSuccess: Boolean,
        failureReason: String?,
        costTimeMs: Int,
        apiId: Base.BluetoothApiId
    ) {
        // Maps the api id to a tracking event name; ids not listed are reported as api_unknown.
        val obj = JsonObject()
        when (apiId) {
            Base.BluetoothApiId.BLUETOOTH_GET_CONNECTABLE_WIFI_LIST -> obj.addProperty(
                "event", "wifi_list"
            )

            Base.BluetoothApiId.BLUETOOTH_CONNECT_WIFI -> obj.addProperty("event", "wifi_connect")
            Base.BluetoothApiId.BLUETOOTH_AUTH_USER -> obj.addProperty("event", "auth_user")
            Base.BluetoothApiId.BLUETOOTH_SWITCH_AP_SERVICE -> obj.addProperty("event", "ap_start")
            Base.BluetoothApiId.BLUETOOTH_GET_API_VERSION -> obj.addProperty(
                "event", "get_api_version"
            )

            Base.BluetoothApiId.BLUETOOTH_GET_ROBOT_SN -> obj.addProperty("event", "get_sn")
            else -> obj.addProperty("event", "api_unknown")
        }
        obj.addProperty("success", isSuccess)
        obj.addProperty("cost_time_ms", costTimeMs)
        failureReason?.let { obj.addProperty("failure_reason", it) }
        DeprecatedTrackingHelper.trackingAppTech(obj)
    }

    // ======================
    // Request Sending
    // ======================
    private fun sendBluetoothRequest(
        apiId: Base.BluetoothApiId,
        data: GeneratedMessageV3,
        timeout: Long = 20 * 1000,
        callback: BluetoothCallback
    ) {
        // Sends one request. It builds the envelope with a fresh uuid and the token, rejects it if
        // the link is not ready or the payload is too large, registers the callback, queues the
        // write and arms the timeout. Early rejections report failure at once and never touch
        // _requestCallbacks.
        val time = System.currentTimeMillis()
        val uuid = UUID.randomUUID().toString()
        val request =
            Base.BluetoothRequest.newBuilder().setApiId(apiId).setUuid(uuid).setPayload(data.toByteString())
                .setToken(token).setClientVersion(1).build()

        val readyGatt = bleGatt
        val readyCharacteristic = characteristic
        // Requests are rejected unless the link is Ready and the characteristic exists on the GATT
        // that is still current.
        if (connectState != StateReady || readyGatt == null || readyCharacteristic == null || !isCurrentGatt(
                readyGatt
            )
        ) {
            BLog.d("BluetoothManager", "Sent gatt or characteristic is not ready")
            debugView?.log("send gatt/characteristic not ready")
            // The not-ready and too-large paths report the same flag combination; the timeout path
            // reports (true, false, false) instead.
            callback.onFailure(false, true, false)
            bleReqTrack(
                false, "not_ready", (System.currentTimeMillis() - time).toInt(), apiId
            )
            return
        }
        val bytes = request.toByteArray()
        val payloadLimit = maxWritePayloadSize()
        // Example: with a negotiated MTU of 185, the limit is 182 bytes, so a 200-byte request is
        // rejected as mtu_too_small. With no MTU known, nothing is checked.
        if (payloadLimit != null && bytes.size > payloadLimit) {
            BLog.w(
                "BluetoothManager",
                "Request too large for MTU, apiId=$apiId size=${bytes.size} maxPayload=$payloadLimit mtu=$negotiatedMtu"
            )
            debugView?.log("send too large: ${bytes.size}/$payloadLimit")
            callback.onFailure(false, true, false)
            bleReqTrack(
                false,
                "mtu_too_small",
                (System.currentTimeMillis() - time).toInt(),
                apiId
            )
            return
        }

        BLog.d("BluetoothManager", "Sent apiId $apiId")
        debugView?.log("queue req, size: ${bytes.size}")
        // The callback is registered before queueing, so a write that fails as stale or unqueued
        // can still find and fail it.
        _requestCallbacks[uuid] = Pair(time, callback)
        enqueueGattOperation(
            GattOperation.WriteRequest(
                gatt = readyGatt,
                characteristic = readyCharacteristic,
                value = bytes,
                uuid = uuid,
                apiId = apiId,
                beginTime = time
            )
        )

        // If neither a reply nor a write failure removed the entry within the timeout, the request
        // is reported as timed out.
        handler.postDelayed({
            val pending = _requestCallbacks.remove(uuid)
            if (pending != null) {
                pending.second.onFailure(true, false, false)
                bleReqTrack(false, "time_out", (System.currentTimeMillis() - time).toInt(), apiId)
            }
        }, timeout)
    }

    // ======================
    // RSSI Management
    // ======================
    private fun enqueueGattOperation(operation: GattOperation) {
        // Queue changes always happen on the main thread. An operation for a replaced GATT is
        // failed at once instead of being queued.
        runOnMain {
            if (!isCurrentGatt(operation.gatt)) {
                failOperation(operation, "stale_gatt")
                return@runOnMain
            }
            gattOperationQueue.add(operation)
            drainGattQueue()
        }
    }


    private fun hasPendingWriteRequest(): Boolean {
        // True if a write is running or waiting in the queue.
        val active = activeGattOperation
        return active is GattOperation.WriteRequest || (gattOperationQueue?.any { it is GattOperation.WriteRequest }
            ?: false)
    }

    /**
     * Queues one RSSI read. It is skipped while any write is pending, so RSSI reads never delay
     * request traffic, and skipped unless the current GATT is Ready.
     */
    @SuppressLint("MissingPermission")
    fun readRssi() {
        val gatt = bleGatt
        if (hasPendingWriteRequest()) {
            BLog.d("Bluetooth2", "skip RSSI: pending write request")
            debugView?.log("skip RSSI: pending write")
            return
        }
        if (connectState != StateReady || gatt == null || !isCurrentGatt(gatt)) {
            BLog.w("Bluetooth2", "Cannot read RSSI: device not ready")
            debugView?.log("Cannot read RSSI: device not ready")
            return
        }
        enqueueGattOperation(GattOperation.ReadRssi(gatt))
    }

    /**
     * Starts a self-rescheduling RSSI read every intervalMs. The loop stops rescheduling once the
     * state leaves Ready, and stopRssiMonitoring, which connectInternal and close call, resets the
     * flag so it can start again.
     */
    fun startRssiMonitoring(intervalMs: Long = 2000) {
        if (isRssiMonitoring) {
            BLog.d("Bluetooth2", "RSSI monitoring already started")
            return
        }

        isRssiMonitoring = true
        rssiMonitoringRunnable = object : Runnable {
            override fun run() {
                if (isRssiMonitoring && connectState == StateReady) {
                    readRssi()
                    handler.postDelayed(this, intervalMs)
                }
            }
        }
        handler.postDelayed(rssiMonitoringRunnable!!, intervalMs)
        BLog.d("Bluetooth2", "RSSI monitoring started with interval ${intervalMs}ms")
        debugView?.log("RSSI monitoring started (interval: ${intervalMs}ms)")
    }

    fun stopRssiMonitoring() {
        if (isRssiMonitoring) {
            isRssiMonitoring = false
            rssiMonitoringRunnable?.let { handler.removeCallbacks(it) }
            rssiMonitoringRunnable = null
            BLog.d("Bluetooth2", "RSSI monitoring stopped")
            debugView?.log("RSSI monitoring stopped")
        }
    }

    // ======================
    // Service Discovery
    // ======================
    internal fun requestMtuAndFinalize() {
        // Asks for a 512-byte MTU. If the request is not accepted or throws, setup finalizes at
        // once with the MTU unknown. Otherwise a 2-second fallback fails the attempt with
        // mtu_timeout unless finalizeReady has run by then.
        val gatt = bleGatt
        if (gatt == null || !isCurrentGatt(gatt)) {
            BLog.w("Bluetooth2", "requestMtuAndFinalize but gatt is null or stale")
            return
        }
        cancelMtuFallback()
        val result = try {
            gatt.requestMtu(REQUESTED_MTU)
        } catch (t: Throwable) {
            BLog.w("Bluetooth2", "requestMtu exception: ${t.message}", t)
            false
        }
        BLog.d("Bluetooth2", "requestMtu queued=$result")
        debugView?.log("requestMtu queued=$result")
        if (!result) {
            negotiatedMtu = null
            finalizeReady()
            return
        }
        val runnable = Runnable {
            if (isCurrentGatt(gatt) && !hasFinalizedReady) {
                negotiatedMtu = null
                BLog.w("Bluetooth2", "onMtuChanged not received in time")
                handleConnectionAttemptFailed("mtu_timeout", false)
            }
        }
        mtuFallbackRunnable = runnable
        handler.postDelayed(runnable, MTU_FALLBACK_DELAY_MS)
    }

    internal fun finalizeReady() {
        // Runs at most once per attempt and queues the notification enable. onNotificationEnabled
        // is the step after it.
        if (hasFinalizedReady) return
        val gatt = bleGatt
        val characteristic = characteristic
        if (gatt == null || characteristic == null || !isCurrentGatt(gatt)) {
            BLog.w("Bluetooth2", "finalizeReady but gatt or characteristic is invalid")
            return
        }
        // The flag is set before queueing, so a repeat call, such as the MTU fallback, sees setup
        // as already finalized.
        hasFinalizedReady = true
        enqueueGattOperation(
            GattOperation.EnableNotification(
                gatt = gatt, characteristic = characteristic
            )
        )
    }

    /**
     * Copies the GATT's service list. If the list changes during the copy it returns null, and the
     * caller skips the cached-services shortcut.
     */
    internal fun getServicesSnapshot(gatt: BluetoothGatt): List<BluetoothGattService>? {
        return try {
            gatt.services.toList()
        } catch (e: ConcurrentModificationException) {
            BLog.e(TAG, "GATT services changed while reading cache", e)
            null
        }
    }

    // ======================
    // Gatt Operation Queue
    // ======================
    private fun drainGattQueue() {
        // Starts the next operation unless one is already active. Stale or rejected operations are
        // failed and skipped until one is accepted, which then becomes active with its timeout
        // armed.
        if (activeGattOperation != null) return
        while (!gattOperationQueue.isEmpty()) {
            val operation = gattOperationQueue.removeFirst()
            if (!isCurrentGatt(operation.gatt)) {
                failOperation(operation, "stale_gatt")
                continue
            }
            activeGattOperation = operation
            // Each branch returns whether the Bluetooth stack accepted the operation; on API 33
            // and later the status code is compared to success.
            val queued = when (operation) {
                is GattOperation.EnableNotification -> notifyEnable(operation.gatt, operation.characteristic)
                is GattOperation.WriteRequest -> writeCharacteristic(
                    operation.gatt, operation.characteristic, operation.value
                )
                is GattOperation.ReadRssi -> operation.gatt.readRemoteRssi()
            }
            BLog.d("Bluetooth2", "gatt operation ${operation.name} queued=$queued")
            if (queued) {
                scheduleGattOperationTimeout(operation)
                return
            }
            // The stack rejected it, so it is cleared and failed and the loop tries the next one.
            activeGattOperation = null
            failOperation(operation, "queue_failed")
        }
    }

    /**
     * A failed notification enable fails the whole attempt, a failed write fails its request and a
     * failed RSSI read is only logged.
     */
    private fun failOperation(operation: GattOperation, cause: String) {
        when (operation) {
            is GattOperation.EnableNotification -> {
                BLog.w("Bluetooth2", "enable notify failed: $cause")
                handleConnectionAttemptFailed("notify_$cause", false)
            }
            is GattOperation.WriteRequest -> failWriteOperation(operation, cause, connectError = true)
            is GattOperation.ReadRssi -> BLog.w("Bluetooth2", "read rssi failed: $cause")
        }
    }

    private fun scheduleGattOperationTimeout(operation: GattOperation) {
        // Only one operation is active at a time, so a single timeout runnable is kept and the
        // previous one is cancelled first.
        gattOperationTimeoutRunnable?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            // The identity check makes a late timer do nothing once its operation has already
            // completed.
            if (activeGattOperation === operation) {
                BLog.w("Bluetooth2", "gatt operation timeout: ${operation.name}")
                activeGattOperation = null
                failOperation(operation, "operation_timeout")
                drainGattQueue()
            }
        }
        gattOperationTimeoutRunnable = runnable
        handler.postDelayed(runnable, GATT_OPERATION_TIMEOUT_MS)
    }

    /**
     * Called when the active operation finishes. A call for any other operation is ignored;
     * otherwise the timeout is cancelled and the next operation starts.
     */
    internal fun completeActiveOperation(operation: GattOperation) {
        if (activeGattOperation !== operation) return
        gattOperationTimeoutRunnable?.let { handler.removeCallbacks(it) }
        gattOperationTimeoutRunnable = null
        activeGattOperation = null
        drainGattQueue()
    }

    internal fun cancelMtuFallback() {
        mtuFallbackRunnable?.let { handler.removeCallbacks(it) }
        mtuFallbackRunnable = null
    }

    /**
     * Empties both the active slot and the queue. With failPendingWrites, each write's request
     * fails with cause "closed"; notification and RSSI operations are dropped without reporting.
     */
    internal fun clearGattOperations(failPendingWrites: Boolean = false) {
        gattOperationTimeoutRunnable?.let { handler.removeCallbacks(it) }
        gattOperationTimeoutRunnable = null
        val pendingOperations = mutableListOf<GattOperation>()
        activeGattOperation?.let { pendingOperations.add(it) }
        activeGattOperation = null
        while (!gattOperationQueue.isEmpty()) {
            pendingOperations.add(gattOperationQueue.removeFirst())
        }
        if (failPendingWrites) {
            pendingOperations.forEach {
                if (it is GattOperation.WriteRequest) {
                    failWriteOperation(it, "closed", true)
                }
            }
        }
    }

    internal fun failWriteOperation(
        operation: GattOperation.WriteRequest, cause: String, connectError: Boolean
    ) {
        // The remove makes this a no-op if the reply or the timeout has already settled the
        // request.
        val removed = _requestCallbacks.remove(operation.uuid)
        if (removed != null) {
            removed.second.onFailure(false, connectError, false)
            bleReqTrack(
                false,
                cause,
                (System.currentTimeMillis() - operation.beginTime).toInt(),
                operation.apiId
            )
        }
    }

    /**
     * Writable payload is the MTU minus the 3-byte header, floored at 0. For example, MTU 23 gives
     * 20 bytes.
     */
    private fun maxWritePayloadSize(): Int? {
        val mtu = negotiatedMtu ?: return null
        val payload = mtu - ATT_HEADER_BYTES
        return if (payload < 0) 0 else payload
    }

    // ======================
    // Characteristic Operations
    // ======================
    private fun notifyEnable(
        gatt: BluetoothGatt, _characteristic: BluetoothGattCharacteristic
    ): Boolean {
        // Looks up the descriptor, then enables notification locally before writing the
        // descriptor; a failure at either step returns false and fails the attempt.
        val descriptor = _characteristic.getDescriptor(CCCD_UUID)
            ?: _characteristic.descriptors.firstOrNull()
        if (descriptor == null) {
            BLog.w("Bluetooth2", "notify descriptor is missing")
            debugView?.log("notify descriptor missing")
            return false
        }
        val notified = gatt.setCharacteristicNotification(_characteristic, true)
        BLog.d("Bluetooth2", "setCharacteristicNotification $notified")
        debugView?.log("setCharacteristicNotification $notified")
        return if (notified) {
            // On API 33 and later the value is passed in the call; on older versions it is set on
            // the descriptor before the write.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(
                    descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                ) == BluetoothStatusCodes.SUCCESS
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                gatt.writeDescriptor(descriptor)
            }
            BLog.d("Bluetooth2", "setCharacteristicNotificationDescriptor $result")
            debugView?.log("setCharacteristicNotificationDescriptor $result")
            result
        } else {
            false
        }
    }

    /**
     * Writes without response. Any exception is turned into false, so drainGattQueue fails the
     * request as queue_failed.
     */
    private fun writeCharacteristic(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray
    ) : Boolean {
        BLog.d("Bluetooth2", "writeCharacteristic ${value.size}")
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                writeCharacteristicApi33(gatt, characteristic, value) == 0
            } else {
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                characteristic.value = value
                gatt.writeCharacteristic(characteristic)
            }
        } catch (t: Throwable) {
            BLog.e("Bluetooth2", "writeCharacteristic failed", t)
            return false
        }
    }

    /**
     * Wrap [BluetoothGatt.writeCharacteristic] (API 33+)
     */
    private fun writeCharacteristicApi33(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray,
    ): Int = gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
    // ======================
    // Thread & Helpers
    // ======================

    internal fun runOnMain(block: () -> Unit) {
        // Already on main, the block runs inline; from another thread it is posted to the handler
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post { block() }
        }
    }

    private fun isActiveConnection(localCnt: Int, gatt: BluetoothGatt?): Boolean {
        // An attempt still owns the connection only while needConnect is set, its number matches
        // connectCnt and its GATT is current.
        return needConnect && localCnt == connectCnt && isCurrentGatt(gatt)
    }

    private val token: String
        get() {
            // Token looked up by the device address; an empty string is used when there is no
            // device.
            val address = device?.address ?: return ""
            return AuthInfo.getTokenByBluetooth(address)
        }

     /**
      * Lists the names of the set bits among the low 8 bits, lowest first. Example: 0x1A gives
      * Read, Write, Notify.
      */
     fun getProperties(property: Int): List<String> {
        val propertyNames = mutableListOf<String>()
        for (i in 0 until 8) {
            when ((1 shl i) and property) {
                0x00000001 -> propertyNames.add("Broadcast")
                0x00000002 -> propertyNames.add("Read")
                0x00000004 -> propertyNames.add("Write No Response")
                0x00000008 -> propertyNames.add("Write")
                0x00000010 -> propertyNames.add("Notify")
                0x00000020 -> propertyNames.add("Indicate")
                0x00000040 -> propertyNames.add("Authenticated Signed Writes")
                0x00000080 -> propertyNames.add("Extended Properties")
            }
        }
        BLog.d("Bluetooth2", "getProperties $property, $propertyNames")
        return propertyNames
    }

     /**
      * Starts service discovery again, but only while the state is DiscoveringService.
      */
     fun checkDiscoverService() {
        if (connectState == StateDiscoveringService) {
            val gatt = bleGatt
            BLog.d("Bluetooth2", "discoverServices ${gatt?.discoverServices()}")
        }
    }

    /**
     * Delayed retry target; connectInternal returns at once if close has cleared needConnect.
     */
    private fun connectAfterFailure(device: BluetoothDevice, deviceName: String) {
        connectInternal(device, deviceName)
    }

    /**
     * Reference identity with the current handle, so a callback or operation tied to a replaced or
     * closed GATT is treated as stale.
     */
    internal fun isCurrentGatt(gatt: BluetoothGatt?): Boolean {
        return gatt != null && gatt === bleGatt
    }

    // Refreshes the BLE connection
    private fun refreshConnection() {
        // Drops the current GATT and reconnects to the same device 200 ms later through
        // connectInternal.
        BLog.d("Bluetooth2", "refreshConnection")
        bleGatt?.disconnect()
        bleGatt?.close()
        bleGatt = null
        device?.let {
            handler.postDelayed(
                { connectInternal(it, deviceName) },
                200
            )
        }
    }

    /**
     * 调用 BluetoothGatt#refresh 以尝试刷新设备 GATT 缓存。
     * 该方法为内部实现，需要通过反射调用。
     */
    private fun refreshGattCache(gatt: BluetoothGatt): Boolean {
        // Returns false when the call throws or does not return a Boolean.
        return try {
            val refresh = gatt.javaClass.getMethod("refresh")
            val result = refresh.invoke(gatt) as? Boolean ?: false
            BLog.d("Bluetooth2", "refreshGattCache result=$result")
            debugView?.log("refreshGattCache $result")
            result
        } catch (t: Throwable) {
            BLog.w("Bluetooth2", "refreshGattCache failed: ${t.message}")
            false
        }
    }

    /**
     * One queued GATT step bound to the GATT it was made for; name is used in log lines.
     */
    sealed class GattOperation(val gatt: BluetoothGatt, val name: String) {
        class EnableNotification(
            gatt: BluetoothGatt,
            val characteristic: BluetoothGattCharacteristic
        ) : GattOperation(gatt, "enable_notification")

        /**
         * uuid keys the pending callback, while apiId and beginTime feed failure tracking.
         */
        class WriteRequest(
            gatt: BluetoothGatt,
            val characteristic: BluetoothGattCharacteristic,
            val value: ByteArray,
            val uuid: String,
            val apiId: Base.BluetoothApiId,
            val beginTime: Long
        ) : GattOperation(gatt, "write_request")

        /**
         * Only the GATT handle is needed for an RSSI read.
         */
        class ReadRssi(gatt: BluetoothGatt) : GattOperation(gatt, "read_rssi")
    }
}
