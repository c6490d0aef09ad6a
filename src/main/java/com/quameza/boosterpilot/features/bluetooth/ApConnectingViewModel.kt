/*
 * Runs the phone side of connecting to a robot through the robot's own Wi-Fi access point, as a
 * fixed chain of Node steps: a BLE version check, a BLE request that turns the AP on, joining that
 * Wi-Fi, finding the robot by RPC sniffing or UDP listing, a UI-run password check, then a network
 * check and navigation to main control. Each step's success callback calls markNodeCompleted and
 * then runNode for the next step. Each failure calls showConnectFailDialog, which parks the flow
 * until retryCurrentNode or start is called. Progress, next node, AP password and pending robot
 * info are kept in SavedStateHandle, so the flow can be resumed after the process is recreated.
 * The host must set the connection view model and the two providers before start, watch uiState
 * for pendingEvent, and pass each handled event back to consumeEvent.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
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
import com.quameza.boosterpilot.utils.common.SharedPreferencesManager
import com.quameza.boosterpilot.utils.common.SystemUtils
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.Rpc2RobotSender
import com.google.protobuf.GeneratedMessageV3
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Everything the UI needs, including one-shot events, is published through uiState; the
 * saved-state-backed properties below are the source of truth, and _uiState is a copy refreshed
 * from them.
 */
class ApConnectingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val robotConnectionScopeManager: RobotConnectionScopeManager
) : ViewModel() {

    /**
     * Built from the saved-state getters, so a restored instance starts with its restored progress
     * and node. completedNodeNames is not passed here; it reaches the state only on the first
     * refreshUiState.
     */
    private val _uiState = MutableStateFlow(
        ApConnectingUiState(
            progress = currentProgress,
            currentNodeName = nextNodeName,
            waitingUserAction = waitingUserAction,
        )
    )

    val uiState: StateFlow<ApConnectingUiState> = _uiState.asStateFlow()
    /**
     * Filled from the START_AP response and used as the Wi-Fi password in
     * connectApWithNetworkUtils. An empty value makes resolveResumeNode send a resumed flow back
     * to START_AP unless the AP is already joined.
     */
    var apPassword: String
        get() = savedStateHandle[KEY_AP_PASSWORD] ?: ""
        set(value) {
            savedStateHandle[KEY_AP_PASSWORD] = value
        }

    var currentProgress: Int
        get() = savedStateHandle[KEY_CURRENT_PROGRESS] ?: 0
        set(value) {
            // Clamps to the 0..1000 scale, so a write of 1050 stores 1000 and a negative write
            // stores 0. Every write pushes a new UI state.
            savedStateHandle[KEY_CURRENT_PROGRESS] = value.coerceIn(0, Node.COMPLETED.progress)
            refreshUiState()
        }

    /**
     * Counts getVersion failures across process recreation. It is reset to 0 only when the retries
     * run out on a timeout or connection error.
     */
    var retryCount: Int
        get() = savedStateHandle[KEY_RETRY_COUNT] ?: 0
        set(value) {
            savedStateHandle[KEY_RETRY_COUNT] = value
        }

    var waitingUserAction: Boolean
        get() = savedStateHandle[KEY_WAITING_USER_ACTION] ?: false
        /**
         * Changed only by runNode, waitForUserAction and clearWaitingUserAction. While true, start
         * may run again and a resumed start only reshows the failure dialog.
         */
        private set(value) {
            savedStateHandle[KEY_WAITING_USER_ACTION] = value
            refreshUiState()
        }

    /**
     * Defaults to the CHECK_VERSION name, so a fresh flow begins at the version check. It stores
     * the name string, which nodeByName maps back to a Node.
     */
    private var nextNodeName: String
        get() = savedStateHandle[KEY_NEXT_NODE] ?: Node.CHECK_VERSION.nodeName
        set(value) {
            savedStateHandle[KEY_NEXT_NODE] = value
            refreshUiState()
        }

    /**
     * SSID whose Wi-Fi guide dialog is open and not yet answered. restorePendingEvents shows the
     * dialog again when it is set.
     */
    private var pendingOppoWifiGuideSsid: String?
        get() = savedStateHandle[KEY_PENDING_OPPO_WIFI_GUIDE_SSID]
        set(value) {
            savedStateHandle[KEY_PENDING_OPPO_WIFI_GUIDE_SSID] = value
        }

    /**
     * SSID for which the user already confirmed the guide; shouldShowOppoWifiGuide skips the guide
     * for it.
     */
    private var confirmedOppoWifiGuideSsid: String?
        get() = savedStateHandle[KEY_CONFIRMED_OPPO_WIFI_GUIDE_SSID]
        set(value) {
            savedStateHandle[KEY_CONFIRMED_OPPO_WIFI_GUIDE_SSID] = value
        }

    /**
     * Stored as protobuf bytes and parsed again on each read. Bytes that fail to parse are logged
     * and read as null, which resolveResumeNode treats as "no robot found yet" and answers by
     * sending the flow back to CONNECT_ROBOT.
     */
    private var pendingRobotInfo: Entity.RobotInfo?
        get() = savedStateHandle.get<ByteArray>(KEY_PENDING_ROBOT_INFO)?.let { bytes ->
            runCatching { Entity.RobotInfo.parseFrom(bytes) }
                .onFailure { BLog.e(TAG, "Failed to restore pending robot info", it) }
                .getOrNull()
        }
        set(value) {
            savedStateHandle[KEY_PENDING_ROBOT_INFO] = value?.toByteArray()
        }

    /**
     * True from the moment requestRobotAuth emits RequestRpcPasswordCheck until
     * onRpcPasswordCheckResult arrives. This lets restorePendingEvents ask the UI for the check
     * again after recreation.
     */
    private var rpcPasswordCheckPending: Boolean
        get() = savedStateHandle[KEY_RPC_PASSWORD_CHECK_PENDING] ?: false
        set(value) {
            savedStateHandle[KEY_RPC_PASSWORD_CHECK_PENDING] = value
        }

    private var connectionViewModel: ConnectionViewModel? = null
    private var bluetoothClientProvider: (() -> IBluetoothClient?)? = null
    private var selectedApSsidProvider: (() -> String?)? = null
    /**
     * Guards toControlSuccess so the success path, tracking and navigation run once per instance.
     */
    private var toControlSuccess = false
    /**
     * In memory only, so a recreated instance accepts start again.
     */
    private var hasStarted = false
    /**
     * Kept together with its observer so removeUdpRobotItemsObserver can detach the observeForever
     * registration, which would otherwise outlive this ViewModel.
     */
    private var udpDisplayItems: LiveData<List<RobotInfoListItem>>? = null
    private var udpDisplayItemsObserver: Observer<List<RobotInfoListItem>>? = null
    /**
     * When this logic reports success, the value it passes opens the robot connection scope, and
     * the flow then finishes through toControlSuccess.
     */
    internal val checkIfConnectLogic = CheckIfConnectLogic {
        robotConnectionScopeManager.open(it)
        toControlSuccess()
    }
    /**
     * At most one fake-progress ticker runs at a time; startFakeProgress cancels the previous one
     * before starting another.
     */
    private var fakeProgressJob: Job? = null
    /**
     * Insertion-ordered and free of duplicates. It is not saved, so resolveResumeNode rebuilds it
     * on resume.
     */
    private val completedNodeNames = LinkedHashSet<String>()
    /**
     * The sniff loop started by connectToRobot. connectRobotTimeoutJob is the watchdog that waits
     * for this loop.
     */
    internal var connectRobotJob: Job? = null
    private var connectRobotTimeoutJob: Job? = null

    /**
     * Address and port used for sniffing while the phone is on the robot's AP; the setting
     * boosterpilot.robot.ap.host points it elsewhere.
     */
    internal val sniffSender: Rpc2RobotSender =
        Rpc2RobotSender(System.getProperty("boosterpilot.robot.ap.host") ?: AP_ROBOT_IP, AP_ROBOT_RPC_PORT, null, "")

    /**
     * Keeps the sniff path and the UDP observer from starting a second password check while one is
     * running. It is cleared by connectToRobot and by onRpcPasswordCheckResult.
     */
    private var inRobotAuth = false
    /**
     * Tracking label for the path that started the current auth attempt; when empty, the failure
     * tracking uses a generic wrong-password label.
     */
    private var pendingAuthFailureReason = ""


    /**
     * Steps in run order with progress on a 0..1000 scale. The gaps between the values give the
     * fake progress room to move while a step is running.
     */
    enum class Node(val nodeName: String, val progress: Int) {
        CHECK_VERSION("node_getversion", 0),
        START_AP("node_startap", 200),
        CONNECT_AP("node_connectap", 400),
        CONNECT_ROBOT("node_connect_robot", 600),
        AUTHENTICATED("node_authenticated", 800),
        NET_CHECK("node_net_check", 900),
        COMPLETED("node_completed", 1000),
    }

    fun setConnectionViewModel(connectionViewModel: ConnectionViewModel) {
        this.connectionViewModel = connectionViewModel
    }

    /**
     * The provider is called each time a step needs a client, so each step uses whatever client it
     * returns at that moment; a null result fails the step with the retry dialog.
     */
    fun setBluetoothClientProvider(provider: () -> IBluetoothClient?) {
        bluetoothClientProvider = provider
    }

    fun setSelectedApSsidProvider(provider: () -> String?) {
        selectedApSsidProvider = provider
    }

    /**
     * With shouldResumeState, the node is recomputed from saved state and the current Wi-Fi, and
     * progress is rewound to the step before it. For example, a saved CONNECT_ROBOT with an SSID
     * selected and the AP not joined resolves to CONNECT_AP with progress 200. Without resume, the
     * saved next node runs directly, which is CHECK_VERSION on a fresh flow.
     */
    fun start(shouldResumeState: Boolean, selectedWifiSSID: String?, isApConnected: Boolean) {
        // A second call is ignored while the flow is running, but it is allowed while the flow is
        // parked on a failure.
        if (hasStarted && !waitingUserAction) {
            BLog.d(TAG, "start ignored, flow has already started")
            return
        }
        hasStarted = true

        if (shouldResumeState) {
            val resumeNode = resolveResumeNode(selectedWifiSSID, isApConnected)
            currentProgress = getResumeProgress(resumeNode)
            // resolveResumeNode may already have cleared this flag when the AP turned out to be
            // joined, in which case the flow continues automatically.
            if (waitingUserAction) {
                BLog.w(TAG, "start waiting user action, skip auto trigger: ${resumeNode.nodeName}")
                showConnectFailDialog(resumeNode.nodeName)
                return
            }
            runNode(resumeNode)
        } else {
            runNode(nodeByName(nextNodeName))
        }
    }

    /**
     * A null name retries the saved next node. resetToNodeProgress rewinds the bar to the node's
     * base: a CONNECT_AP failure left at 550 restarts from 400.
     */
    fun retryCurrentNode(failedNodeName: String?) {
        clearWaitingUserAction()
        val nodeToRetry = if (failedNodeName != null) {
            setNextNode(failedNodeName)
            nodeByName(failedNodeName)
        } else {
            nodeByName(nextNodeName)
        }
        runNode(nodeToRetry, resetToNodeProgress = true)
    }

    /**
     * Cancels every job, listener and socket this class starts; onCleared also calls it.
     */
    fun stop() {
        stopFakeProgress()
        removeUdpRobotItemsObserver()
        connectionViewModel?.stopUdpListening()
        connectRobotJob?.cancel()
        connectRobotTimeoutJob?.cancel()
        sniffSender.close()
        checkIfConnectLogic.stopWebsocket()
    }

    /**
     * Clears the event only if it still equals the one the UI handled, so an event emitted in the
     * meantime is not lost.
     */
    fun consumeEvent(event: ApConnectingEvent) {
        _uiState.update { state ->
            if (state.pendingEvent == event) {
                state.copy(pendingEvent = null)
            } else {
                state
            }
        }
    }

    /**
     * If the selected SSID has changed since the guide was shown, CONNECT_AP fails. Otherwise the
     * confirmation is remembered so connectAp will not show the guide again, and the fake progress
     * that connectAp stopped is restarted before the Wi-Fi join.
     */
    fun onOppoWifiGuideConfirmed(ssid: String) {
        if (selectedApSsidProvider?.invoke() != ssid) {
            BLog.w(TAG, "onOppoWifiGuideConfirmed ignored, ssid changed: $ssid")
            showConnectFailDialog(Node.CONNECT_AP.nodeName)
            return
        }

        confirmedOppoWifiGuideSsid = ssid
        pendingOppoWifiGuideSsid = null
        startFakeProgress(fakeProgressHoldFor(Node.CONNECT_AP))
        connectApWithNetworkUtils(ssid)
    }

    fun onOppoWifiGuideDismissed(ssid: String) {
        // A dismissal for a different SSID is stale and ignored.
        if (pendingOppoWifiGuideSsid != ssid) {
            return
        }

        pendingOppoWifiGuideSsid = null
        showConnectFailDialog(Node.CONNECT_AP.nodeName)
    }

    /**
     * The UI reports the outcome of RequestRpcPasswordCheck here. On success the robot info goes
     * to AUTHENTICATED, which starts the network check. On failure the UDP listening is stopped
     * and the CONNECT_ROBOT retry dialog is shown. Both outcomes clear the auth flags so a later
     * attempt can authenticate again.
     */
    fun onRpcPasswordCheckResult(success: Boolean, robotInfo: Entity.RobotInfo) {
        rpcPasswordCheckPending = false
        consumeRpcPasswordCheckEvent()

        if (success) {
            // Auth has passed. Stop listening so the still-visible UDP item does not
            // trigger another auth attempt.
            removeUdpRobotItemsObserver()
            connectionViewModel?.stopUdpListening()
            markNodeCompleted(Node.CONNECT_ROBOT.nodeName)
            runNode(Node.AUTHENTICATED, robotInfo)
        } else {
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                "",
                "failure_reason" to if (pendingAuthFailureReason.isEmpty())
                    "ap connect to robot wrong password"
                else
                    pendingAuthFailureReason,
                "connect_success" to false
            )
            removeUdpRobotItemsObserver()
            connectionViewModel?.stopUdpListening()
            showConnectFailDialog(Node.CONNECT_ROBOT.nodeName)
        }
        inRobotAuth = false
        pendingAuthFailureReason = ""
    }

    /**
     * Clears any pending RequestRpcPasswordCheck, whichever robot it names, so the check is not
     * requested again once its result is in.
     */
    private fun consumeRpcPasswordCheckEvent() {
        _uiState.update { state ->
            if (state.pendingEvent is ApConnectingEvent.RequestRpcPasswordCheck) {
                state.copy(pendingEvent = null)
            } else {
                state
            }
        }
    }

    fun clearWaitingUserAction() {
        waitingUserAction = false
    }

    /**
     * Stops the fake ticker first so it cannot write over the new value. Progress is only ever
     * raised here: completing START_AP at 350 keeps 350, and the following runNode(CONNECT_AP)
     * lifts it to 400.
     */
    fun markNodeCompleted(nodeName: String) {
        stopFakeProgress()

        val completedNode = nodeByName(nodeName)
        completedNodeNames.add(completedNode.nodeName)
        val nextNode = nextNodeAfter(completedNode)
        setNextNode(nextNode)
        currentProgress = maxOf(currentProgress, completedNode.progress)
        BLog.d(TAG, "markNodeCompleted: $nodeName, next=${nextNode.nodeName}")
    }

    /**
     * robotInfo defaults to the saved pendingRobotInfo, so a resumed AUTHENTICATED step can go on
     * without a new sniff.
     */
    private fun runNode(
            nextNode: Node,
        robotInfo: Entity.RobotInfo? = pendingRobotInfo,
        resetToNodeProgress: Boolean = false
    ) {
        waitingUserAction = false
        nextNodeName = nextNode.nodeName
        // With reset, progress jumps to the node's base even if that is lower. Otherwise it only
        // rises, for example max(550, 400) stays 550.
        currentProgress = if (resetToNodeProgress) {
            nextNode.progress
        } else {
            maxOf(currentProgress, nextNode.progress)
        }
        val fakeTarget = fakeProgressHoldFor(nextNode)
        startFakeProgress(fakeTarget)

        BLog.d(TAG, "runNode: ${nextNode.nodeName}")
        when (nextNode) {
            Node.CHECK_VERSION -> checkVersion()
            Node.START_AP -> startAp()
            Node.CONNECT_AP -> connectAp()
            Node.CONNECT_ROBOT -> connectToRobot()
            // Without robot info the check cannot run, so the flow falls back to finding the robot
            // again.
            Node.AUTHENTICATED -> {
                if (robotInfo != null) {
                    checkNetWork(robotInfo)
                } else {
                    runNode(Node.CONNECT_ROBOT)
                }
            }
            // NET_CHECK and COMPLETED both finish at once; toControlSuccess ignores repeat calls.
            Node.NET_CHECK -> {
                toControlSuccess()
            }
            else -> toControlSuccess()
        }
    }

    /**
     * Points the next node at the failed step so a retry starts there, and lifts the bar to that
     * step's hold value. For example, a CONNECT_ROBOT failure shows 750. A null name leaves both
     * the node and the progress as they are.
     */
    fun waitForUserAction(failedNodeName: String?) {
        stopFakeProgress()
        if (failedNodeName != null) {
            val failedNode = nodeByName(failedNodeName)
            setNextNode(failedNode)
            currentProgress = maxOf(currentProgress, fakeProgressHoldFor(failedNode))
        }
        waitingUserAction = true
        BLog.d(TAG, "waitForUserAction: retryNode=$failedNodeName")
    }

    fun checkVersion() {
        BLog.d(TAG, "checkVersion")
        tryGetApiVersion()
    }

    /**
     * Asks the robot over BLE for its API version; any response completes CHECK_VERSION and starts
     * START_AP. When the password dialog result is reported, success repeats the check and failure
     * ends the screen with Finish.
     */
    internal fun tryGetApiVersion() {
        BLog.d(TAG, "tryGetApiVersion")

        val bluetoothClient = getBluetoothClient()
        if (bluetoothClient != null) {
            bluetoothClient.getVersion(object : BluetoothCallback {
                override fun ignoreAuthFailed(): Boolean {
                    BLog.d(TAG, "onAuthFailed")
                    return true
                }

                override fun onAuthGenerated(mac: String, robotPassword: String, token: String) {
                    BLog.d(TAG, "onAuthGenerated")
                }

                override fun onFailure(timeout: Boolean, connectError: Boolean, unactiveConnection: Boolean) {
                    BLog.e(TAG, "onFailure: getVersion, timeout: $timeout, connectError: $connectError")
                    // retryCount lives in saved state. The first failure makes it 1, so up to 14
                    // retries, each 2 s later, follow and the 15th failure gives up.
                    retryCount += 1
                    if (retryCount < 15) {
                        viewModelScope.launch {
                            tryGetApiVersionDelay(this@ApConnectingViewModel)
                        }
                        return
                    }
                    // Once the retries are used up, a failure that is neither a timeout nor a
                    // connection error is taken to mean the robot lacks this API. That case shows
                    // its own dialog and leaves retryCount as it is.
                    if (!timeout && !connectError) {
                        DeprecatedTrackingHelper.tracking(
                            DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                            "",
                            "failure_reason" to "ap api not support",
                            "connect_success" to false
                        )
                        emitEvent(ApConnectingEvent.ShowApiNotSupportedDialog)
                        return
                    }
                    retryCount = 0
                    showConnectFailDialog(Node.CHECK_VERSION.nodeName, true)
                    DeprecatedTrackingHelper.tracking(
                        DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                        "",
                        "failure_reason" to "ap ble connection failed",
                        "connect_success" to false
                    )
                }

                override fun onResponse(response: GeneratedMessageV3?) {
                    // The version content is only logged; receiving it is enough to move on.
                    val versionResponse = response as Socket.BluetoothApiVersionResponse
                    BLog.d(TAG, "onResponse: getVersion, version: $versionResponse")
                    markNodeCompleted(Node.CHECK_VERSION.nodeName)
                    runNode(Node.START_AP)
                }

                override fun passwordDialogResult(success: Boolean) {
                    super.passwordDialogResult(success)
                    BLog.d(TAG, "passwordDialogResult success: $success")
                    if (success) {
                        checkVersion()
                    } else {
                        emitEvent(ApConnectingEvent.Finish)
                    }
                }
            })
        } else {
            BLog.w(TAG, "tryGetApiVersion ignored, bluetoothClient is null")
            // With no client, the step fails at once and the dialog is shown with the timeout
            // flag.
            showConnectFailDialog(Node.CHECK_VERSION.nodeName, true)
        }
    }

    /**
     * Asks the robot over BLE to switch its AP on. A BluetoothSwitchAPResponse carries the AP
     * password for connectAp; a response of any other type still completes the step but keeps the
     * old password.
     */
    fun startAp() {
        BLog.d(TAG, "startAp")

        val bluetoothClient = getBluetoothClient()
        if (bluetoothClient != null) {
            bluetoothClient.sendSwitchWifiApRequest(true, object : BluetoothCallback {
                override fun onResponse(response: GeneratedMessageV3?) {
                    BLog.i(TAG, "onResponse: sendSwitchWifiApRequest")
                    if (response is Socket.BluetoothSwitchAPResponse) {
                        apPassword = response.password
                    }
                    markNodeCompleted(Node.START_AP.nodeName)
                    runNode(Node.CONNECT_AP)
                }

                override fun onFailure(timeout: Boolean, connectError: Boolean, unactiveConnection: Boolean) {
                    BLog.e(TAG, "onFailure: sendSwitchWifiApRequest, timeout: $timeout, connectError: $connectError")
                    DeprecatedTrackingHelper.tracking(
                        DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                        "",
                        "failure_reason" to "start ap api failed",
                        "connect_success" to false
                    )
                    // The timeout variant of the dialog is shown only for a timeout or a
                    // connection error.
                    showConnectFailDialog(Node.START_AP.nodeName, timeout || connectError)
                }
            })
        } else {
            BLog.w(TAG, "startAp ignored, bluetoothClient is null")
            showConnectFailDialog(Node.START_AP.nodeName, true)
        }
    }

    fun connectAp() {
        BLog.d(TAG, "connectAp")
        // Without a selected SSID there is nothing to join, so CONNECT_AP fails.
        val ssid = selectedApSsidProvider?.invoke()
            ?: run {
                BLog.w(TAG, "connectAp ignored, selectedWifiDevice is null")
                showConnectFailDialog(Node.CONNECT_AP.nodeName)
                return
            }

        BLog.i(TAG, "connectAp")
        // The flow pauses here until onOppoWifiGuideConfirmed or onOppoWifiGuideDismissed answers
        // the guide. The fake progress is stopped so the bar does not move while the dialog is
        // open.
        if (shouldShowOppoWifiGuide(ssid)) {
            pendingOppoWifiGuideSsid = ssid
            stopFakeProgress()
            emitEvent(ApConnectingEvent.ShowOppoWifiGuideDialog(ssid))
            return
        }

        pendingOppoWifiGuideSsid = null
        connectApWithNetworkUtils(ssid)
    }

    /**
     * Joins the robot's AP with the password from START_AP. A success is remembered per SSID in
     * shared preferences, so the guide is not shown again for that network.
     */
    private fun connectApWithNetworkUtils(ssid: String) {
        NetworkUtils.connectToWifiWithCallback(
            ssid = ssid,
            password = apPassword,
            callback = object : NetworkUtils.ConnectionStateCallback {
                override fun onConnectionAttempting() {
                    BLog.d(TAG, "onApConnectionAttempting")
                }

                override fun onConnectionSuccess(connectedSSID: String) {
                    BLog.d(TAG, "onApConnectionSuccess: $connectedSSID")
                    markApSsidConnected(connectedSSID)
                    // A join can succeed after a failure has already parked the flow and shown the
                    // dialog, so the wait flag is cleared and the dialog dismissed before moving
                    // on.
                    clearWaitingUserAction()
                    emitEvent(ApConnectingEvent.DismissConnectFailDialog)
                    markNodeCompleted(Node.CONNECT_AP.nodeName)
                    runNode(Node.CONNECT_ROBOT)
                }

                override fun onConnectionFailed(reason: String) {
                    BLog.e(TAG, "onApConnectionFailed: $reason")
                    DeprecatedTrackingHelper.tracking(
                        DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                        "",
                        "failure_reason" to "phone connect ap failed",
                        "connect_success" to false
                    )
                    showConnectFailDialog(Node.CONNECT_AP.nodeName)
                }

                override fun onConnectionStateChanged(isConnecting: Boolean, ssid: String?) {
                    BLog.d(TAG, "onConnectionStateChanged: $isConnecting, $ssid")
                }
            }
        )
    }

    /**
     * Runs two coroutines. The sniff loop waits 500 ms and then polls sniffRobot once a second
     * until it gets robot info. With a serial number it starts auth directly; without one it falls
     * back to UDP listening. The watchdog waits up to 30 s for the loop and fails the step with
     * the timeout dialog if no robot info has been found. Both coroutines share the local
     * robotInfo.
     */
    fun connectToRobot() {
        BLog.d(TAG, "connectToRobot")

        // Cancels any earlier loop and watchdog so a retry does not leave two running.
        connectRobotJob?.cancel()
        connectRobotTimeoutJob?.cancel()
        inRobotAuth = false
        var robotInfo : Entity.RobotInfo? = null
        connectRobotJob = viewModelScope.launch {
            delay(CONNECT_ROBOT_FIRST_SNIFF_DELAY_MS)
            while (robotInfo == null) {
                robotInfo = sniffRobot()
                if (robotInfo != null) {
                    break
                }
                delay(1000)
            }
            if (robotInfo!!.serialNumber.isNotEmpty()) {
                requestRobotAuth(robotInfo, "ap connect robot sniff wrong password")
                return@launch
            }
            startListen()
        }

        connectRobotTimeoutJob =  viewModelScope.launch {
            withTimeoutOrNull(CONNECT_ROBOT_TIMEOUT_MS) {
                connectRobotJob?.join()
            }
            // Only robotInfo is checked here, so once the loop has found a robot and handed over
            // to UDP listening or auth, this timeout no longer fails the step.
            if (robotInfo == null) {
                connectRobotJob?.cancelAndJoin()
                showConnectFailDialog(Node.CONNECT_ROBOT.nodeName, showTimeout = true)
            }
        }
    }

    /**
     * Observes connectionViewModel.displayItems and starts UDP listening. The first ROBOT_INFO
     * item in a non-empty list starts auth; later emissions are dropped by the inRobotAuth guard
     * while auth runs. Any earlier observer is removed first, so only one stays attached.
     */
    private fun startListen() {
        val viewModel = connectionViewModel
        if (viewModel == null) {
            BLog.w(TAG, "startListen ignored, connectionViewModel is null")
            showConnectFailDialog(Node.CONNECT_ROBOT.nodeName)
        } else {
            removeUdpRobotItemsObserver()

            udpDisplayItems = viewModel.displayItems
            val observer = Observer<List<RobotInfoListItem>> { items ->
                BLog.d(TAG, "connectToRobot displayItems : $items")
                if (items.isNotEmpty()) {
                    val robotInfo = items.find {
                        it.itemType == RobotInfoListItem.ItemType.ROBOT_INFO
                    }?.robotInfo
                    if (robotInfo == null) {
                        return@Observer
                    }

                    BLog.d(TAG, "connectToRobot robotInfo: $robotInfo")
                    requestRobotAuth(robotInfo, "ap connect wifi listen wrong password")
                }
            }
            udpDisplayItemsObserver = observer
            viewModel.displayItems.observeForever(observer)
            viewModel.startUdpListening()
        }
    }

    /**
     * Does nothing when no observer is attached, and clears both references so a second call is a
     * no-op.
     */
    private fun removeUdpRobotItemsObserver() {
        val observer = udpDisplayItemsObserver ?: return
        udpDisplayItems?.removeObserver(observer)
        udpDisplayItemsObserver = null
        udpDisplayItems = null
    }

    /**
     * Returns silently for a null robotInfo. Otherwise it marks auth as running and saves the
     * robot info, the failure label and the pending flag before emitting the event, so a recreated
     * screen can ask again. For a BLE client with a device address and a non-blank serial number,
     * the password and token stored under the Bluetooth MAC are copied to the serial number keys;
     * a blank serial skips the copy.
     */
    internal fun requestRobotAuth(robotInfo: Entity.RobotInfo?, failureReason: String) {
        if (inRobotAuth) {
            BLog.d(TAG, "requestRobotAuth ignored, auth is already running")
            return
        }

        val bluetoothClient = getBluetoothClient()
        if (bluetoothClient == null) {
            BLog.w(TAG, "connectToRobot ignored, bluetoothClient is null")
            showConnectFailDialog(Node.CONNECT_ROBOT.nodeName)
            return
        } else {
            if (robotInfo == null) {
                return
            }
            inRobotAuth = true
            pendingAuthFailureReason = failureReason
            rpcPasswordCheckPending = true
            pendingRobotInfo = robotInfo
            val robotSN = robotInfo.serialNumber.takeIf { it.isNotBlank() }
            if (bluetoothClient is BluetoothBleClient) {
                bluetoothClient.device?.address?.let { bluetoothMac ->
                    if (robotSN != null) {
                        AuthInfo.getPwdByBluetooth(bluetoothMac)?.let {
                            BLog.i(TAG, "connectToRobot auth get pwd ble sn: ${robotSN}")
                            AuthInfo.setPwdBySN(robotSN, it)
                        }
                        AuthInfo.getTokenByBluetooth(bluetoothMac)?.let {
                            BLog.i(TAG, "connectToRobot auth get token ble sn: $robotSN")
                            AuthInfo.setTokenBySN(robotSN, it)
                        }
                    }
                }
            }
            emitEvent(ApConnectingEvent.RequestRpcPasswordCheck(robotInfo))
        }
    }

    /**
     * Wraps one ROBOT_SNIFFING RPC as a suspend call that resumes with the robot info or with
     * null. On failure it also starts a background ping of the same IP before resuming with null.
     */
    internal suspend fun sniffRobot(): Entity.RobotInfo? = suspendCancellableCoroutine { cont ->
        val request = Rpc.GetRobotStatusRequest.newBuilder().build()
        sniffSender.sendRequest(Base.RpcApiId.ROBOT_SNIFFING, request, object : Rpc2RobotSender.RpcCallback {
            override fun onResponse(rpcResponse: GeneratedMessageV3) {
                val response = rpcResponse as Rpc.GetRobotStatusResponse
                BLog.d(TAG, "sniffRobot onResponse: $response, sniff ip: ${sniffSender.robotIp}")

                if (response.robotInfo == null) {
                    BLog.e(TAG, "sniffRobot onResponse: robotInfo is null")
                    cont.resume(null)
                    return
                }

                // The IP in the returned info is replaced with the address this sender actually
                // reached, so later steps talk to the robot at that address.
                val robotInfo = response.robotInfo.toBuilder().setIp(sniffSender.robotIp).build()
                cont.resume(robotInfo)
            }

            override fun onFailure(exception: Rpc2RobotSender.RpcException) {
                BLog.d(TAG, "sniffRobot onFailure: ${exception.message}")
                checkPing(sniffSender.robotIp)
                cont.resume(null)
            }
        },5000)
    }

    fun checkNetWork(robotInfo: Entity.RobotInfo) {
        BLog.d(TAG, "checkNetWork")
        // Runs off the main thread; starts the status WebSocket check.
        viewModelScope.launch(Dispatchers.Default) {
            // The work is done by the top-level checkNetWork, which receives this ViewModel.
            com.quameza.boosterpilot.features.bluetooth.checkNetWork(robotInfo, this@ApConnectingViewModel)
        }
    }

    /**
     * The ping runs on the IO dispatcher; a null IP is skipped.
     */
    private fun checkPing(robotIp: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            BLog.d(TAG, "checkPing: $robotIp")
            robotIp?.let { com.quameza.boosterpilot.features.bluetooth.checkPing(it) }
        }
    }

    /**
     * Clears the saved robot info so a later resume does not authenticate again. Marking NET_CHECK
     * done only lifts progress to at least 900, so it is then forced to 1000 before navigating.
     */
    fun toControlSuccess() {
        if (toControlSuccess) {
            return
        }
        toControlSuccess = true
        pendingRobotInfo = null
        markNodeCompleted(Node.NET_CHECK.nodeName)
        currentProgress = Node.COMPLETED.progress
        navigateMainControl()
        BLog.d(TAG, "toControlSuccess: $toControlSuccess")
    }

    /**
     * Stops the status WebSocket and waits 1.5 s so the full bar is visible, then records success
     * and emits NavigateMainControl.
     */
    private fun navigateMainControl() {
        this.viewModelScope.launch {
            try {
                checkIfConnectLogic.stopWebsocket()
                delay(1500)
            } catch(e: CancellationException) {
                // Navigation still happens when this coroutine is cancelled.
                BLog.d(TAG, "Coroutine cancelled, but continuing with navigation")
            }

            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                "Ap \u8fde\u63a5\u9875::\u8fde\u63a5",
                "connection_mode" to "AP Direct",
                "connect_success" to true
            )
            emitEvent(ApConnectingEvent.NavigateMainControl)
        }
    }

    /**
     * stop detaches the observeForever observer and closes the sniff sender, which outlive this
     * ViewModel if left attached.
     */
    override fun onCleared() {
        stop()
        super.onCleared()
    }

    /**
     * Unknown names fall back to CHECK_VERSION through nodeByName.
     */
    fun setNextNode(nodeName: String) {
        setNextNode(nodeByName(nodeName))
    }

    private fun setNextNode(node: Node) {
        nextNodeName = node.nodeName
    }

    /**
     * Ticks every 50 ms by a twelfth of the remaining gap, clamped to 1..6, and stops at the
     * target. For example, with a target of 350: from 200 the gap of 150 gives 12, clamped to 6;
     * at 290 the gap of 60 gives 5; at 340 the gap of 10 gives 0, raised to 1. Nothing starts if
     * progress is already at or above the target.
     */
    private fun startFakeProgress(targetProgress: Int) {
        stopFakeProgress()
        val boundedTarget = targetProgress.coerceIn(0, Node.COMPLETED.progress)
        if (currentProgress >= boundedTarget) {
            return
        }

        fakeProgressJob = viewModelScope.launch {
            while (currentProgress < boundedTarget) {
                delay(FAKE_PROGRESS_INTERVAL_MS)
                val step = ((boundedTarget - currentProgress) / 12).coerceIn(1, 6)
                currentProgress = (currentProgress + step).coerceAtMost(boundedTarget)
            }
        }
    }

    private fun stopFakeProgress() {
        fakeProgressJob?.cancel()
        fakeProgressJob = null
    }

    /**
     * Parks the flow on the given step and then shows the dialog, replacing any event the UI has
     * not consumed yet.
     */
    internal fun showConnectFailDialog(processingNodeName: String? = null, showTimeout: Boolean = false){
        waitForUserAction(processingNodeName)
        emitEvent(ApConnectingEvent.ShowConnectFailDialog(processingNodeName, showTimeout))
    }

    /**
     * There is a single event slot, so a new event replaces one that has not been consumed.
     */
    private fun emitEvent(event: ApConnectingEvent) {
        _uiState.update { it.copy(pendingEvent = event) }
    }

    /**
     * Copies the saved-state values and the completed set into the state and keeps pendingEvent as
     * it is.
     */
    private fun refreshUiState() = _uiState.update {
        it.copy(
            progress = currentProgress,
            currentNodeName = nextNodeName,
            waitingUserAction = waitingUserAction,
            completedNodeNames = completedNodeNames.toList(),
        )
    }

    private fun getBluetoothClient() = bluetoothClientProvider?.invoke()

    /**
     * The guide is shown only when SystemUtils reports the matching device type, the SSID has
     * never been joined before, and the user has not confirmed the guide for it.
     */
    private fun shouldShowOppoWifiGuide(ssid: String): Boolean {
        return SystemUtils.isOppoDevice() &&
                !hasConnectedApSsid(ssid) &&
                confirmedOppoWifiGuideSsid != ssid
    }

    /**
     * One SharedPreferences key per SSID, so the record outlives the saved state of this screen.
     */
    private fun connectedApSsidKey(ssid: String) =
        "${KEY_CONNECTED_AP_SSID_PREFIX}${ssid}"

    private fun hasConnectedApSsid(ssid: String): Boolean {
        return SharedPreferencesManager.getBoolean(connectedApSsidKey(ssid), false)
    }

    private fun markApSsidConnected(ssid: String) {
        SharedPreferencesManager.putBoolean(connectedApSsidKey(ssid), true)
    }

    /**
     * Asks the robot over BLE to switch its AP off. deferredClose.complete runs on a response, on
     * a failure, on a thrown exception, or after the 3 s timeout on the main looper; the first
     * three also remove the timeout.
     */
    fun closeApService(deferredClose: DeferredBluetoothClose?) {
        if (deferredClose == null) {
            BLog.w(TAG, "closeApService skipped, deferredClose is null")
            return
        }

        val handler = Handler(Looper.getMainLooper())
        val timeoutRunnable = Runnable {
            BLog.w(TAG, "closeApService bluetooth timed out")
            deferredClose.complete()
        }
        handler.postDelayed(timeoutRunnable, CLOSE_AP_SERVICE_TIMEOUT_MS)

        try {
            deferredClose.client.sendSwitchWifiApRequest(false, object : BluetoothCallback {
                override fun onResponse(response: GeneratedMessageV3?) {
                    BLog.i(TAG, "closeApService bluetooth response received")
                    handler.removeCallbacks(timeoutRunnable)
                    deferredClose.complete()
                }

                override fun onFailure(
                    timeout: Boolean,
                    connectError: Boolean,
                    unactiveConnection: Boolean
                ) {
                    BLog.w(
                        TAG,
                        "closeApService bluetooth failed, timeout=$timeout, connectError=$connectError, inactive=$unactiveConnection"
                    )
                    handler.removeCallbacks(timeoutRunnable)
                    deferredClose.complete()
                }

            })
        } catch (error: Exception) {
            BLog.e(TAG, "closeApService bluetooth request failed", error)
            handler.removeCallbacks(timeoutRunnable)
            deferredClose.complete()
        }
    }

    /**
     * Null or unknown names map to CHECK_VERSION, so an unreadable saved name restarts the flow
     * from the beginning.
     */
    private fun nodeByName(nodeName: String?): Node {
        return Node.values().firstOrNull { it.nodeName == nodeName } ?: Node.CHECK_VERSION
    }

    /**
     * COMPLETED maps to itself, so completing it again leaves the next node unchanged.
     */
    private fun nextNodeAfter(node: Node): Node {
        return when (node) {
            Node.CHECK_VERSION -> Node.START_AP
            Node.START_AP -> Node.CONNECT_AP
            Node.CONNECT_AP -> Node.CONNECT_ROBOT
            Node.CONNECT_ROBOT -> Node.AUTHENTICATED
            Node.AUTHENTICATED -> Node.NET_CHECK
            Node.NET_CHECK -> Node.COMPLETED
            Node.COMPLETED -> Node.COMPLETED
        }
    }

    /**
     * The progress the fake progress may reach while [node] is running:
     * a little below the next node's progress, but never below [node]'s own.
     */
    private fun fakeProgressHoldFor(node: Node): Int {
        // Worked values: CHECK_VERSION holds at 150, CONNECT_AP at 550, AUTHENTICATED at 850 and
        // NET_CHECK at 950.
        return when (node) {
            Node.COMPLETED -> Node.COMPLETED.progress
            else -> (nextNodeAfter(node).progress - FAKE_PROGRESS_HOLD_OFFSET).coerceAtLeast(node.progress)
        }
    }

    private fun getResumeProgress(node: Node): Int {
        return progressBefore(node)
    }

    /**
     * Returns the highest base progress below the given node, leaving out COMPLETED. For example,
     * AUTHENTICATED gives 600, and CHECK_VERSION gives 0 because no node lies below it.
     */
    private fun progressBefore(node: Node): Int {
        return Node.values()
            .filter { it != Node.COMPLETED && it.progress < node.progress }
            .maxOfOrNull { it.progress } ?: 0
    }

    /**
     * The rules are applied in order, and each rule sees the result of the ones before it. Past
     * CONNECT_AP with no password and no AP connection goes to START_AP. CONNECT_AP with the AP
     * joined goes to CONNECT_ROBOT and clears the wait. Past CONNECT_ROBOT with an SSID selected
     * but the AP not joined goes back to CONNECT_AP. AUTHENTICATED or later without robot info
     * goes to CONNECT_ROBOT; otherwise NET_CHECK and COMPLETED go back to AUTHENTICATED.
     */
    private fun resolveResumeNode(selectedWifiSSID: String?, isApConnected: Boolean): Node {
        var node = nodeByName(nextNodeName)

        if (node.progress >= Node.CONNECT_AP.progress && apPassword.isEmpty() && !isApConnected) {
            node = Node.START_AP
        }
        if (node == Node.CONNECT_AP && isApConnected) {
            node = Node.CONNECT_ROBOT
            clearWaitingUserAction()
        }
        if (node.progress >= Node.CONNECT_ROBOT.progress && selectedWifiSSID != null && !isApConnected) {
            node = Node.CONNECT_AP
        }
        if (node.progress >= Node.AUTHENTICATED.progress && pendingRobotInfo == null) {
            node = Node.CONNECT_ROBOT
        } else if (node == Node.NET_CHECK || node == Node.COMPLETED) {
            node = Node.AUTHENTICATED
        }

        setNextNode(node)

        // The completed set is not saved, so it is rebuilt as every node below the resume node.
        completedNodeNames.clear()
        completedNodeNames.addAll(Node.values()
            .filter { it != Node.COMPLETED && it.progress < node.progress }
            .map { it.nodeName })
        // Only lowers progress; start then sets it to the same progressBefore value.
        currentProgress = currentProgress.coerceAtMost(progressBefore(node))

        BLog.d(TAG, "resolveResumeNode: next=${node.nodeName}, ssid=$selectedWifiSSID, connectedAp=$isApConnected, hasPendingRobotInfo=${pendingRobotInfo != null}, progress=$currentProgress")
        return node
    }

    /**
     * Called after recreation to show again what the UI lost. A pending guide dialog takes
     * precedence and ends the method. Both branches emit only when no event is pending, so they
     * never replace one.
     */
    fun restorePendingEvents() {
        pendingOppoWifiGuideSsid?.let { ssid ->
            if (_uiState.value.pendingEvent == null) {
                emitEvent(ApConnectingEvent.ShowOppoWifiGuideDialog(ssid))
            }
            return
        }

        if (rpcPasswordCheckPending && _uiState.value.pendingEvent == null) {
            pendingRobotInfo?.let { robotInfo ->
                emitEvent(ApConnectingEvent.RequestRpcPasswordCheck(robotInfo))
            }
        }
    }


    /**
     * The KEY_ values name SavedStateHandle entries, except KEY_CONNECTED_AP_SSID_PREFIX, which
     * prefixes SharedPreferences keys.
     */
    companion object {
        private const val TAG = "ApConnectingViewModel"
        private const val KEY_CURRENT_PROGRESS = "current_progress"
        private const val KEY_RETRY_COUNT = "retry_count"
        private const val KEY_WAITING_USER_ACTION = "waiting_user_action"
        private const val KEY_NEXT_NODE = "next_node"
        private const val KEY_PENDING_OPPO_WIFI_GUIDE_SSID = "pending_oppo_wifi_guide_ssid"
        private const val KEY_CONFIRMED_OPPO_WIFI_GUIDE_SSID = "confirmed_oppo_wifi_guide_ssid"
        private const val KEY_CONNECTED_AP_SSID_PREFIX = "connected_ap_ssid_"
        private const val KEY_AP_PASSWORD = "ap_password"
        private const val KEY_PENDING_ROBOT_INFO = "pending_robot_info"
        private const val KEY_RPC_PASSWORD_CHECK_PENDING = "rpc_password_check_pending"
        private const val FAKE_PROGRESS_INTERVAL_MS = 50L
        /**
         * Keeps the fake progress this far below the next node's base, so the bar visibly jumps
         * when the step really completes.
         */
        private const val FAKE_PROGRESS_HOLD_OFFSET = 50
        private const val CLOSE_AP_SERVICE_TIMEOUT_MS = 3000L
        /**
         * Limits only how long the sniff loop may search before the CONNECT_ROBOT timeout dialog.
         */
        private const val CONNECT_ROBOT_TIMEOUT_MS = 30 * 1000L
        private const val CONNECT_ROBOT_FIRST_SNIFF_DELAY_MS = 500L
        private const val AP_ROBOT_IP = "192.168.50.1"
        private const val AP_ROBOT_RPC_PORT = 50051
    }
}
