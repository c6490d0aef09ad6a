/*
 * Drives a robot's Wi-Fi setup over Bluetooth and then finds and authenticates that robot on the
 * network. The Bluetooth client sends the SSID and password, reads the serial number and scans
 * Wi-Fi lists. connectToRobot then finds the robot in one of two ways: it watches the UDP
 * discovery list of the connection ViewModel, or it polls a given IP over RPC. A 14-second timer
 * runs alongside the search. Once a robot is found, a password check is requested through an
 * event, and a passed check opens a WebSocket through CheckIfConnectLogic before navigation.
 * Screen state reaches the UI through uiState, and one-off dialogs and navigation go through
 * event. The setters must be called first, because without a provider or connection ViewModel most
 * entry points do nothing.
 */
package com.quameza.boosterpilot.features.bluetooth

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.proto.Base
import booster.proto.Entity
import booster.proto.bluesocket.Socket
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothBleClient
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothCallback
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.IBluetoothClient
import com.quameza.boosterpilot.features.main.viewModel.ConnectionViewModel
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.Rpc2RobotSender
import com.google.gson.JsonObject
import com.google.protobuf.GeneratedMessageV3
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 蓝牙连接 Wi-Fi 流程 ViewModel
 *
 * 负责蓝牙指令发送、SN 获取、Wi-Fi 配置、连接超时检测与重试。
 * 登录鉴权统一复用 [CheckIfConnectLogic]。
 */
class ConnectWifiFromBleViewModel(
    private val robotConnectionScopeManager: RobotConnectionScopeManager,
) : ViewModel() {

    companion object {
        private const val TAG = "ConnectWifiFromBleViewModel"
    }

    // --- 状态管理 ---
    internal val _uiState = MutableStateFlow(ConnectWifiFromBleUiState())
    /**
     * Read-only view of the screen state; every change goes through _uiState.update so concurrent
     * callbacks do not overwrite each other's fields.
     */
    val uiState: StateFlow<ConnectWifiFromBleUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped, and emit waits for collectors that are present.
     */
    internal val _event = MutableSharedFlow<ConnectWifiFromBleEvent>()
    val event: SharedFlow<ConnectWifiFromBleEvent> = _event.asSharedFlow()

    // --- 内部逻辑控制 ---
    private val checkIfConnectLogic = CheckIfConnectLogic(
        onSuccess = { robotInfo ->
            robotConnectionScopeManager.open(robotInfo)
            navigateMainControl()
        }
    )

    /**
     * Both jobs are cancelled at the start of every connectToRobot and in onCleared, so at most
     * one search and one timer from this class run at a time.
     */
    private var timeoutJob: Job? = null
    private var searchJob: Job? = null

    /**
     * Separate retry budgets: retryCount counts retries after non-connection errors and
     * devicesRetryCount counts retries after connection errors; failureHandler reads both, and
     * resetFailureCount zeroes both.
     */
    internal var retryCount = 0
    internal var devicesRetryCount = 0

    /**
     * Reset to true at each connectToRobot; the timeout monitor reads it to choose between the
     * failure dialog and the bad-network dialog.
     */
    internal var isIpReachable = true
    /**
     * One-way latch for onAuthSuccess; nothing shown here resets it, so the WebSocket is started
     * at most once per ViewModel.
     */
    private var success = false

    /**
     * Volatile because the IO sniff loop and the main-thread UDP observer write it, and the
     * timeout coroutine reads it.
     */
    @Volatile
    private var candidateRobot: Entity.RobotInfo? = null
    /**
     * Keeps the UDP observer from starting a second auth request while one is pending; it is
     * cleared when the client is missing or the password check fails.
     */
    private var inConnecting = false

    /**
     * Stored as a function and called at each use, so every call gets whatever client the provider
     * returns at that moment.
     */
    private var bluetoothClientProvider: (() -> IBluetoothClient?)? = null
    private var connectionViewModel: ConnectionViewModel? = null
    private var udpDisplayItems: LiveData<List<RobotInfoListItem>>? = null
    private var udpDisplayItemsObserver: Observer<List<RobotInfoListItem>>? = null

    /**
     * Clears the candidate, reachability and in-progress flags so nothing from an earlier attempt
     * is carried over.
     */
    internal fun connectToRobot(targetSn: String? = null, targetIP: String? = null) {
        isIpReachable = true
        candidateRobot = null
        inConnecting = false

        val currentAppSsid = _uiState.value.currentSSID // 蓝牙连接的机器人的 SSID
        val phoneSsid = NetworkUtils.getCurrentWifiSsid() // 手机当前连接的 Wi-Fi SSID
        BLog.d(TAG, "connectToRobot started, robotSSID $currentAppSsid, phoneSSID $phoneSsid, targetSn $targetSn, targetIP $targetIP")

        // Stops any earlier search and timer first; otherwise an old timer could cancel the new
        // search or show a dialog for it.
        searchJob?.cancel()
        timeoutJob?.cancel()

        if (targetIP == null) {
            val vm = connectionViewModel
            if (vm == null) {
                BLog.w(TAG, "connectToRobot ignored, connectionViewModel is null")
                return
            }
            // Runs on Main because LiveData.observeForever must be called on the main thread.
            searchJob = viewModelScope.launch(Dispatchers.Main) {
                observeUdpRobotItems(vm.displayItems, targetSn, targetIP)
                vm.startUdpListening()
            }
        } else {
            isIpReachable = true
            // The ping runs separately and is not awaited; the search below starts at once.
            checkPing(targetIP)
            val rpc2RobotSender = Rpc2RobotSender(targetIP, 50051, null, "")
            // Each sniff can wait up to 5000 ms and is retried 500 ms after a null result, so this
            // loop ends only when a robot answers or the job is cancelled. Example: a robot that
            // never answers is cancelled by the timer after 14 000 ms, and the finally block then
            // closes the sender.
            searchJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    candidateRobot = sniffRobot(rpc2RobotSender)
                    while (candidateRobot == null) {
                        delay(500)
                        candidateRobot = sniffRobot(rpc2RobotSender)
                    }

                    BLog.d(TAG, "connectToRobot origin target info: $candidateRobot")
                    // Replaces the IP the robot reported with the IP that actually answered,
                    // because the WebSocket is later opened on robotInfo.ip.
                    candidateRobot = candidateRobot!!.toBuilder()
                        .setIp(targetIP)
                        .build()
                    BLog.d(TAG, "connectToRobot target info updated ip: $candidateRobot")
                    requestRobotAuth(candidateRobot)
                } finally {
                    rpc2RobotSender.close()
                }
            }
        }

        // 设置超时检测
        startConnectTimeoutMonitor()
    }

    /**
     * After 14 000 ms the search is always cancelled, but a dialog appears only if no candidate
     * was found. Example: phone SSID "A" and robot SSID "B" gives the Wi-Fi mismatch dialog;
     * matching SSIDs give the failure dialog if the IP is reachable, or the bad-network dialog if
     * not.
     */
    private fun startConnectTimeoutMonitor() {
        timeoutJob = viewModelScope.launch {
            delay(14_000)
            BLog.e(TAG, "connectToRobot: timeout candidateRobot $candidateRobot")
            searchJob?.cancel()
            if (candidateRobot == null) {
                val phoneSsid = NetworkUtils.getCurrentWifiSsid()
                val currentAppSsid = _uiState.value.currentSSID
                BLog.e(TAG, "connectToRobot: timeout, phoneSSID $phoneSsid, currentSSID $currentAppSsid")
                if (phoneSsid != currentAppSsid) {
                    _event.emit(ConnectWifiFromBleEvent.ShowWifiDiffDialog)
                } else {
                    if (isIpReachable) {
                        _event.emit(ConnectWifiFromBleEvent.ShowFailureDialog())
                    } else {
                        _event.emit(ConnectWifiFromBleEvent.ShowBadNetworkDialog)
                    }
                }
            }
        }
    }

    /**
     * Suspends until SniffRobotRpcCallback resumes cont; the last argument gives the request a
     * 5000 ms limit, and a null result makes the caller's loop try again.
     */
    private suspend fun sniffRobot(sniffSender: Rpc2RobotSender): Entity.RobotInfo? =
        suspendCancellableCoroutine { cont ->
            val req = Rpc.GetRobotStatusRequest.newBuilder().build()
            sniffSender.sendRequest(Base.RpcApiId.ROBOT_SNIFFING, req, SniffRobotRpcCallback(cont), 5000)
        }

    private fun checkPing(ip: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pingRobot(ip)
        }
    }

    /**
     * Sends one analytics event recording whether the robot IP could be reached.
     */
    internal fun reachableTrack(success: Boolean) {
        val trackValue = JsonObject()
        trackValue.addProperty("event", "ble_ip_reachable")
        trackValue.addProperty("success", success)
        DeprecatedTrackingHelper.trackingAppTech(trackValue)
    }

    /**
     * Sends the selected SSID and the given password over Bluetooth; the callback receives this
     * ViewModel and the password, so a retry can resend the same credentials.
     */
    internal fun connectToTargetWifi(password: String, from: String = "") {
        val ssid = _uiState.value.currentSSID
        BLog.d(TAG, "connect from $from. robot ssid $ssid")
        bluetoothClientProvider?.invoke()?.sendConnectWifiRequest(ssid, password, ConnectToTargetWifiCallback(this, password))
    }

    /**
     * Must be set before connectToRobot is called without an IP, or that call logs a warning and
     * returns.
     */
    fun setConnectionViewModel(connectionViewModel: ConnectionViewModel) {
        this.connectionViewModel = connectionViewModel
    }

    fun setBluetoothClientProvider(provider: () -> IBluetoothClient?) {
        bluetoothClientProvider = provider
    }

    /**
     * Connect is enabled only for a non-empty SSID.
     */
    fun setInitialSSID(ssid: String) {
        _uiState.update { it.copy(currentSSID = ssid, canConnect = ssid.isNotEmpty()) }
    }

    /**
     * 失败处理：未超出重试次数时重试，否则弹出失败弹窗
     */
    internal fun failureHandler(
        timeout: Boolean,
        connectError: Boolean,
        isConnectWifiFailed: Boolean,
        isFromSN: Boolean,
        retryAction: () -> Unit
    ) {
        BLog.e(TAG, "onFailure: $timeout, $connectError, retryCount: $retryCount devicesRetryCount: $devicesRetryCount")
        // A timeout gives up at once. Otherwise non-connection errors allow two retries: the
        // counter goes 0→1→2, and the third failure sees retryCount > 1. Connection errors allow
        // ten retries before devicesRetryCount >= 10 stops them.
        if (timeout || retryCount > 1 || devicesRetryCount >= 10) {
            viewModelScope.launch {
                // The second flag merges timeout and connection errors into one value for the
                // dialog.
                _event.emit(ConnectWifiFromBleEvent.ShowFailureDialog(isFromSN, timeout || connectError, isConnectWifiFailed))
            }
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.ROBOT_CONNECT, "",
                "failure_reason" to "connect wifi ble connection failed",
                "connect_success" to false
            )
        } else {
            if (!connectError) {
                retryCount++
            } else {
                devicesRetryCount++
            }
            viewModelScope.launch {
                // 延迟 1 秒再重试
                delay(1000)
                // Each retry runs one second after the failure, on the main scope.
                retryAction.invoke()
            }
        }
    }

    /**
     * A failure during SN fetch closes the screen; any other failure only resets the retry budgets
     * and leaves the connecting state.
     */
    fun cancelFailure(fromGetSn: Boolean) {
        if (fromGetSn) {
            viewModelScope.launch {
                _event.emit(ConnectWifiFromBleEvent.Finish)
            }
        } else {
            resetFailureCount()
            _uiState.update { it.copy(isConnecting = false) }
        }
    }

    private fun resetFailureCount() {
        retryCount = 0
        devicesRetryCount = 0
    }

    /**
     * Starts a new retry budget and reruns whichever step failed: the SN fetch or the Wi-Fi
     * connect.
     */
    fun retryFailure(password: String, fromGetSn: Boolean) {
        resetFailureCount()
        _uiState.update { it.copy(isConnecting = true) }
        if (fromGetSn) {
            fetchSn("dialog")
        } else {
            connectToTargetWifi(password, "failure")
        }
    }

    /**
     * The open-network flag is kept with the SSID so the UI can know whether a password is needed.
     */
    fun selectWifi(item: Entity.WifiItem) {
        val ssid = item.name
        _uiState.update { 
            it.copy(
                currentSSID = ssid,
                canConnect = ssid.isNotEmpty(),
                selectedWifiIsOpen = item.notSecured
            ) 
        }
    }

    /**
     * A missing client clears inConnecting so the UDP observer may try the next matching list. For
     * a BLE client with a known address and a non-blank SN, credentials stored under the BLE
     * address are copied to SN keys before the password check.
     */
    private fun requestRobotAuth(robotInfo: Entity.RobotInfo?) {
        val bluetoothClient = bluetoothClientProvider?.invoke()
        if (bluetoothClient == null) {
            BLog.w(TAG, "connectToRobot ignored, bluetoothClient is null")
            inConnecting = false
            return
        }
        if (robotInfo == null) {
            return
        }
        // A blank SN counts as missing, so no credentials are copied to SN keys for it.
        val sn = robotInfo.serialNumber.takeIf { it.isNotBlank() }
        if (bluetoothClient is BluetoothBleClient) {
            val address = bluetoothClient.device?.address
            if (address != null && sn != null) {
                AuthInfo.getPwdByBluetooth(address)?.let {
                    BLog.i(TAG, "connectToRobot auth get pwd ble sn: $sn")
                    AuthInfo.setPwdBySN(sn, it)
                }
                AuthInfo.getTokenByBluetooth(address)?.let {
                    BLog.i(TAG, "connectToRobot auth get token ble sn: $sn")
                    AuthInfo.setTokenBySN(sn, it)
                }
            }
        }

        // Emitted on every path that gets this far; the check's result picks success or failure.
        viewModelScope.launch {
            _event.emit(ConnectWifiFromBleEvent.RequestRpcPasswordCheck(robotInfo))
        }
    }

    /**
     * A failed check clears inConnecting so a later UDP list can start a new attempt; success goes
     * to onAuthSuccess.
     */
    fun onRpcPasswordCheckResult(success: Boolean, robotInfo: Entity.RobotInfo) {
        if (success) {
            onAuthSuccess(robotInfo)
            return
        }

        inConnecting = false
        viewModelScope.launch {
            _event.emit(ConnectWifiFromBleEvent.ShowFailureDialog())
        }
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
            "",
            "failure_reason" to "connect wifi wrong password",
            "connect_success" to false
        )
    }

    private fun onAuthSuccess(robotInfo: Entity.RobotInfo) {
        // The latch is set before the address check, so a robot with an empty IP or port 0 also
        // ends every later call here.
        if (success) {
            return
        }
        success = true

        val ip = robotInfo.ip
        val port = robotInfo.websocketPort

        if (ip.isEmpty() || port == 0) {
            BLog.w(TAG, "robotInfo ip or websocketPort is empty, cannot start websocket")
            return
        }

        // If this succeeds, the onSuccess handler of checkIfConnectLogic opens the robot scope and
        // calls navigateMainControl.
        checkIfConnectLogic.startWebSocket(ip, port)
    }

    private fun observeUdpRobotItems(
        items: LiveData<List<RobotInfoListItem>>,
        targetSn: String?,
        targetIP: String?
    ) {
        // Only one forever-observer is registered at a time, so repeated searches do not pile up
        // callbacks.
        removeUdpRobotItemsObserver()
        udpDisplayItems = items
        val observer = Observer<List<RobotInfoListItem>> { list ->
            BLog.d(TAG, "connectToRobot scan list: $list")
            if (list.isNotEmpty()) {
                // Chooses the first robot-info item whose SN equals targetSn or whose IP equals
                // targetIP. This runs on every non-empty list, even while a request is in
                // progress.
                candidateRobot = list.firstOrNull { item ->
                    item.itemType == RobotInfoListItem.ItemType.ROBOT_INFO &&
                        (item.robotInfo?.serialNumber == targetSn || item.robotInfo?.ip == targetIP)
                }?.robotInfo
                if (candidateRobot != null && !inConnecting) {
                    inConnecting = true
                    BLog.d(TAG, "connectToRobot target info: $candidateRobot")
                    requestRobotAuth(candidateRobot)
                }
            }
        }
        udpDisplayItemsObserver = observer
        // An observeForever registration has no lifecycle owner, so it stays until
        // removeUdpRobotItemsObserver runs.
        items.observeForever(observer)
    }

    /**
     * Does nothing if no observer is registered, so it can be called before any search and again
     * in onCleared.
     */
    private fun removeUdpRobotItemsObserver() {
        val observer = udpDisplayItemsObserver ?: return
        udpDisplayItems?.removeObserver(observer)
        udpDisplayItemsObserver = null
        udpDisplayItems = null
    }

    private fun navigateMainControl() {
        BLog.d(TAG, "onAuthSuccess, go to RobotMainControlActivity")
        // Stops the check WebSocket and waits 1500 ms before navigating. Cancellation during those
        // steps is caught, so the coroutine goes on to the tracking call and the event instead of
        // ending there.
        viewModelScope.launch {
            try {
                checkIfConnectLogic.stopWebsocket()
                delay(1500)
            } catch (_: CancellationException) {
                BLog.d(TAG, "Coroutine cancelled, but continuing with navigation")
            }

            // 跳转到机器人控制页
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                "Wi-Fi 连接详情页::连接",
                "connection_mode" to "WiFi",
                "connect_success" to true
            )
            _event.emit(ConnectWifiFromBleEvent.NavigateMainControl)
        }
    }

    /**
     * Starts from a full retry budget each time the user taps connect.
     */
    fun startConnect(password: String) {
        resetFailureCount()
        _uiState.update { it.copy(isConnecting = true) }
        connectToTargetWifi(password, "click")
    }

    /**
     * 获取 SN 并继续流程
     */
    fun fetchSn(from: String = "") {
        BLog.i(TAG, "fetchSn from $from")
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO; FetchSnCallback receives this ViewModel so it can drive the next step or
            // call failureHandler.
            bluetoothClientProvider?.invoke()?.getRobotSN(FetchSnCallback(this@ConnectWifiFromBleViewModel))
        }
    }

    /**
     * 开始扫描 Wi-Fi 列表
     */
    fun startScanWifiList() {
        BLog.i(TAG, "startScanWifiList")
        _uiState.update { it.copy(isScanningWifi = true) }
        // Only a BluetoothGetConnectableWifiListResponse clears isScanningWifi on success; a
        // response of another type leaves the scanning flag set.
        bluetoothClientProvider?.invoke()?.sendGetWifiListRequest(object : BluetoothCallback {
            override fun onResponse(response: GeneratedMessageV3?) {
                BLog.d(TAG, "startScanWifiList get wifi list success")
                if (response is Socket.BluetoothGetConnectableWifiListResponse) {
                    _uiState.update {
                        val list = response.wifiListList ?: emptyList()
                        it.copy(wifiList = list, isScanningWifi = false)
                    }
                }
            }

            override fun ignoreAuthFailed() = true

            override fun onFailure(timeout: Boolean, connectError: Boolean, notSupported: Boolean) {
                BLog.d(TAG, "startScanWifiList get wifi list failed")
                viewModelScope.launch {
                    _uiState.update { it.copy(isScanningWifi = false) }
                    // After a failure the flag is cleared first, and then scanWifiListAfterDelay
                    // is called.
                    scanWifiListAfterDelay()
                }
            }
        })
    }

    override fun onCleared() {
        // The forever-observer captures this ViewModel, and the LiveData belongs to the connection
        // ViewModel, so it is removed here along with the UDP listener, the WebSocket and both
        // jobs.
        removeUdpRobotItemsObserver()
        connectionViewModel?.stopUdpListening()
        checkIfConnectLogic.stopWebsocket()
        searchJob?.cancel()
        timeoutJob?.cancel()
        super.onCleared()
    }
}
