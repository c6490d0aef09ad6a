/*
 * Tracks the install progress of store agents on one robot, keyed by agent id, and issues install,
 * pause, resume, task-list and update-check requests through a gRPC client. Progress reaches the
 * map by three routes, all merged through updateInstallProgress: the task list fetched by
 * requestInstallTasks, JSON push events decoded from the WebSocket, and protobuf app events. That
 * method publishes one new map to the StateFlow and then calls every registered listener. Callers
 * must run init(robotIp) before any RPC, because until then grpcClient is null and every request
 * resolves to null; checkUpdate calls init itself when no client exists. A pause stores a
 * timestamp so that "downloading" pushes arriving within one second cannot overwrite the paused
 * state.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.quameza.kmp.api.feature.store

import booster.agent.base.RpcApiID
import booster.agent.manager.AgentInstallFromStorePauseRequest
import booster.agent.manager.AgentInstallFromStorePauseRequestInternal
import booster.agent.manager.AgentInstallFromStorePauseResponse
import booster.agent.manager.AgentInstallFromStorePauseResponseInternal
import booster.agent.manager.AgentInstallFromStoreRequest
import booster.agent.manager.AgentInstallFromStoreRequestInternal
import booster.agent.manager.AgentInstallFromStoreResponse
import booster.agent.manager.AgentInstallFromStoreResponseInternal
import booster.agent.manager.AgentInstallFromStoreTasksRequest
import booster.agent.manager.AgentInstallFromStoreTasksRequestInternal
import booster.agent.manager.AgentInstallFromStoreTasksResponseInternal
import booster.agent.manager.AppEventEnvelope
import booster.agent.manager.GetAgentRuntimeCapabilitiesRequest
import booster.agent.manager.GetAgentRuntimeCapabilitiesRequestInternal
import booster.agent.manager.GetAgentRuntimeCapabilitiesResponse
import booster.agent.manager.GetAgentRuntimeCapabilitiesResponseInternal
import booster.agent.manager.invoke
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_low_agent_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_low_firmware_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.already_up_to_date
import com.quameza.booster_kmp.booster_kmp.generated.resources.request_failed
import com.quameza.kmp.api.navigation.createKmpPageRouter
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.CommToastIcon
import com.quameza.kmp.dependency.CommToastPosition
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.dependency.CommToastType
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import com.quameza.kmp.internal.feature.store.AgentStoreRepository
import com.quameza.kmp.internal.feature.store.main.AgentCheckUpgradeDialog
import com.quameza.kmp.internal.feature.store.model.AgentInstallInfo
import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress
import com.quameza.kmp.internal.feature.store.model.CheckUpdateResult
import com.quameza.kmp.internal.feature.store.model.isCompleteState
import com.quameza.kmp.internal.feature.store.model.isDownloadingState
import com.quameza.kmp.internal.feature.store.model.isFailedState
import com.quameza.kmp.internal.net.http.ApiException
import com.quameza.kmp.internal.net.http.parse
import com.quameza.kmp.internal.net.rpc.GrpcApiClient
import com.quameza.kmp.internal.net.rpc.GrpcException
import com.quameza.kmp.internal.net.rpc.RpcCallback
import com.quameza.kmp.internal.net.socket.AgentWebSocket
import com.quameza.kmp.internal.net.socket.AgentWebSocketSubscription
import java.util.LinkedHashMap
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.getString
import org.koin.core.context.GlobalContext
import booster.agent.manager.AgentInstallFromStoreTask

/**
 * One shared instance is resolved from Koin through getInstance, so the state below lasts as long
 * as that instance; init resets it per robot.
 */
class AgentInstallCoordinator(
    private val platformService: PlatformService,
    private val robotService: RobotService,
    private val toastService: CommToastService,
    private val repository: AgentStoreRepository,
) {
    companion object {
        private const val TAG = "AgentInstallCoordinator"

        /**
         * Looks the instance up in Koin's global context, which throws if Koin has not been
         * started.
         */
        fun getInstance(): AgentInstallCoordinator =
            GlobalContext.get().get()

        /**
         * Closes the Koin-held instance, i.e. the same object every getInstance call returns.
         */
        fun close() {
            getInstance().close()
        }
    }

    /**
     * ignoreUnknownKeys lets push bodies carry extra fields without failing, and explicitNulls =
     * false decodes missing nullable fields as null.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * A fresh map is assigned on every update instead of mutating one in place, so the StateFlow
     * sees a new value and emits.
     */
    internal val _progressMap: MutableStateFlow<Map<String, AgentInstallProgress>> = MutableStateFlow(emptyMap())
    val progressMap: StateFlow<Map<String, AgentInstallProgress>> = _progressMap.asStateFlow()

    /**
     * Maps agent id to the epoch millis of its last successful pause; startInstall removes the
     * entry, and neither init nor close clears it.
     */
    internal val _pendingPausedMap = mutableMapOf<String, Long>()

    /**
     * Iterated through a copy in updateInstallProgress, so a listener may unsubscribe while being
     * notified.
     */
    private val _subscribers = mutableSetOf<AgentInstallListener>()

    /**
     * Null until init and again after close; every RPC below uses ?., so with no client a request
     * yields null instead of throwing.
     */
    internal var grpcClient: GrpcApiClient? = null
    private var webSocket: AgentWebSocket? = null
    private var webSocketSubscription: AgentWebSocketSubscription? = null
    private var protobufWebSocketSubscription: AgentWebSocketSubscription? = null

    private var initializedRobotIp: String? = null

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and Main puts the state
     * changes and toasts on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Fetches the robot's full list of install tasks and merges the relevant ones into the
     * progress map; errors are only logged.
     */
    private fun requestInstallTasks() {
        scope.launch {
            try {
                val tasks =
                    grpcClient?.sendRequest(
                        RpcApiID.AGENT_INSTALL_FROM_STORE_TASKS,
                        AgentInstallFromStoreTasksRequest {},
                        AgentInstallFromStoreTasksRequestInternal.MARSHALLER,
                        AgentInstallFromStoreTasksResponseInternal.MARSHALLER,
                    )
                // A null result (no client) leaves the map untouched.
                tasks?.let {
                    it
                        .tasks
                        .map { task -> task.toProgress() }
                        .also { progressList ->
                            // Emit unfinished tasks; finished ones only when still running locally
                            val updateProgressMap = LinkedHashMap<String, AgentInstallProgress>()
                            progressList.forEach { progress ->
                                val existProgressState =
                                    _progressMap
                                        .value[progress.agentId]
                                        ?.state
                                // A task is kept if the server still reports it as running, or if
                                // the local copy is still running. Example: the server reports
                                // "failed" while local state is "downloading", so it is kept and
                                // the failure reaches the UI. The same server "failed" with no
                                // local entry, or a local entry that already failed, is dropped,
                                // so old finished tasks never appear.
                                val shouldEmitTask =
                                    (!isFailedState(progress.state) && !isCompleteState(progress.state)) ||
                                        (
                                            existProgressState != null &&
                                                (!isFailedState(existProgressState) && !isCompleteState(existProgressState))
                                        )

                                if (shouldEmitTask) {
                                    updateProgressMap[progress.agentId] = progress
                                }
                            }

                            // This merges rather than replaces, so agents absent from the server
                            // list keep their current entries.
                            updateInstallProgress(updateProgressMap.values.toList())
                        }
                }
            } catch (e: Exception) {
                platformService.logd(TAG, "get install tasks failed: $e")
            }
        }
    }

    /**
     * Merges each update into a copy of the current map, then publishes the copy once and notifies
     * listeners with it.
     */
    internal fun updateInstallProgress(progressList: List<AgentInstallProgress>) {
        val current = _progressMap.value.toMutableMap()
        progressList.forEach { progress ->
            val existProgress = current[progress.agentId]
            // Decided before the pause guard below: the toast fires only on a change from a known
            // non-failed state to failed. A task first seen as failed, or failing again, shows no
            // toast.
            val shouldShowToast =
                existProgress != null && !isFailedState(existProgress.state) && isFailedState(progress.state)
            // Prevent pushMessage progress message cover paused task message
            if (Clock.System.now().toEpochMilliseconds() - (_pendingPausedMap[progress.agentId] ?: 0) >= 1000 ||
                !isDownloadingState(progress.state)
            ) {
                // Skipped only for a "downloading" update within 1000 ms of a pause. Example:
                // paused at 10_000, a downloading push at 10_400 gives 400 < 1000 and is ignored;
                // at 11_000 it is applied. With no pause entry, 0 is used, so the difference is
                // large and the update applies. Non-downloading states always apply.
                current[progress.agentId] = progress
            }
            if (shouldShowToast) {
                // Launched on the scope so the message is built asynchronously; when getErrorToast
                // returns null, no toast is shown.
                scope.launch {
                    progress.getErrorToast()?.let { message ->
                        if (progress.errorCode == 3008) {
                            // 3008 gets the firmware update toast
                            toastService.show(
                                message,
                                3_000,
                                CommToastPosition.TOP,
                                CommToastIcon.ERROR,
                                CommToastType.FIRMWARE_UPDATE,
                            )
                        } else {
                            // Any other error code uses the service's default duration and toast
                            // type.
                            toastService.show(
                                message,
                                position = CommToastPosition.TOP,
                                icon = CommToastIcon.ERROR,
                            )
                        }
                    }
                }
            }
        }
        // One assignment per batch, so collectors see a single emission even when many agents
        // changed.
        _progressMap.value = current
        _subscribers.toList().forEach { it.onUpdateInstallProgress(current) }
    }

    /**
     * Returns false and shows an error toast when the firmware is too old for the agent or the
     * agent was built against too old an API. Null capabilities allow the install.
     */
    fun checkCanInstall(
        robotCapabilities: GetAgentRuntimeCapabilitiesResponse?,
        agentInstallInfo: AgentInstallInfo,
    ): Boolean {
        if (robotCapabilities == null) return true
        // If system api level does not meet agent minimum requirements
        if (robotCapabilities.systemApiLevel < agentInstallInfo.minApiLevel) {
            scope.launch {
                // Splits the level into major.minor.patch by powers of ten. Example: 20105 gives
                // 20105/10000 = 2, (105)/100 = 1, 20105%100 = 5, so "2.1.5".
                val versionText =
                    if (agentInstallInfo.minApiLevel == 131) {
                        // Special handling: API level 131 corresponds to version 1.6
                        "1.6"
                    } else {
                        "${agentInstallInfo.minApiLevel / 10_000}.${(agentInstallInfo.minApiLevel % 10_000) / 100}.${agentInstallInfo.minApiLevel % 100}"
                    }
                val message = getString(Res.string.install_failed_low_firmware_version, agentInstallInfo.name ?: "", versionText)
                toastService.show(
                    message,
                    3_000,
                    CommToastPosition.TOP,
                    CommToastIcon.ERROR,
                    CommToastType.FIRMWARE_UPDATE,
                )
            }
            // Returns at once; the toast is shown later by the launched coroutine.
            return false
        }
        // If agent api level does not meet system minimum requirements
        val canInstall =
            when (agentInstallInfo.packageType) {
                "cpp" -> {
                    agentInstallInfo.compileApiLevel >= robotCapabilities.minSupportedCppApiLevel
                }

                "python" -> {
                    agentInstallInfo.compileApiLevel >= robotCapabilities.minSupportedPythonApiLevel
                }

                else -> {
                    true
                }
            }
        if (!canInstall) {
            scope.launch {
                val message = getString(Res.string.install_failed_low_agent_version, agentInstallInfo.name ?: "")
                toastService.show(
                    message,
                    position = CommToastPosition.TOP,
                    icon = CommToastIcon.ERROR,
                )
            }
            return false
        }

        return true
    }

    /**
     * Validates the arguments, makes sure a client exists, asks the server for an update, then
     * either opens the upgrade dialog or toasts that the agent is up to date.
     */
    fun checkUpdate(
        host: KmpNavigationHost,
        robotIp: String,
        agentId: String,
        currentVersion: String,
        robotModel: String,
    ) {
        scope.launch {
            if (robotIp.isEmpty() || agentId.isEmpty() || currentVersion.isEmpty()) {
                toastService.show(
                    getString(Res.string.request_failed),
                    position = CommToastPosition.CENTER,
                )
                return@launch
            }
            // An existing client is reused whatever robotIp is passed.
            if (grpcClient == null) {
                init(robotIp)
            }
            val checkResult = checkUpdateFromServer(agentId, currentVersion, robotModel)
            // Null means the failure was already toasted inside checkUpdateFromServer.
            if (checkResult == null) {
                return@launch
            }
            if (checkResult.hasUpdate) {
                val pageRouter = createKmpPageRouter()
                pageRouter.showDialog(host, { navigator ->
                    AgentCheckUpgradeDialog(navigator, robotIp, agentId, robotModel, checkResult)
                })
            } else {
                toastService.show(
                    getString(Res.string.already_up_to_date),
                    position = CommToastPosition.CENTER,
                )
            }
        }
    }

    /**
     * Queries the repository with the robot's region and capabilities, which are null when
     * capabilities could not be fetched. Failures toast and return null.
     */
    private suspend fun checkUpdateFromServer(
        agentId: String,
        currentVersion: String,
        robotModel: String,
    ): CheckUpdateResult? =
        try {
            val capabilities = getRobotRuntimeCapabilities()
            val robotRegion = robotService.getCurrentRobotRegion()
            repository
                .checkUpdate(
                    agentId,
                    currentVersion,
                    robotModel,
                    robotRegion,
                    capabilities?.platform,
                    capabilities?.nvidiaJetpackMainVersion,
                    capabilities?.qtiQnnMainVersion,
                ).parse<CheckUpdateResult>()
        } catch (e: ApiException) {
            // ApiException is caught first so its own message is shown; any other error gets the
            // generic text.
            toastService.show(e.message, position = CommToastPosition.CENTER)
            null
        } catch (e: Exception) {
            toastService.show(
                getString(Res.string.request_failed),
                position = CommToastPosition.CENTER,
            )
            null
        }

    /**
     * Returns null both when no client exists and when the call fails, so callers cannot tell the
     * two apart.
     */
    suspend fun getRobotRuntimeCapabilities(): GetAgentRuntimeCapabilitiesResponse? {
        try {
            return grpcClient?.sendRequest(
                RpcApiID.GET_AGENT_RUNTIME_CAPABILITIES,
                GetAgentRuntimeCapabilitiesRequest {},
                GetAgentRuntimeCapabilitiesRequestInternal.MARSHALLER,
                GetAgentRuntimeCapabilitiesResponseInternal.MARSHALLER,
            )
        } catch (e: Exception) {
            platformService.logd(TAG, "get runtime capabilites failed: $e")
        }
        return null
    }

    /**
     * A blank address is ignored and all prior state is kept. Otherwise progress is cleared, and
     * the client and socket are obtained for the new address. Old subscriptions are cancelled
     * before new ones are made, so events are not handled twice.
     */
    fun init(robotIp: String) {
        if (robotIp.isBlank()) return

        initializedRobotIp = robotIp
        _progressMap.value = emptyMap()

        grpcClient = GrpcApiClient.getOrCreate(robotIp)
        // Init WebSocket
        webSocket =
            AgentWebSocket.getOrCreate(robotIp) {
                // Each time the socket invokes this callback, the full task list is fetched again.
                requestInstallTasks()
            }

        webSocketSubscription?.cancel()
        webSocketSubscription =
            webSocket?.subscribeRobotPushEvent { event ->
                // Handle progress message from webSocket
                if (event.event == "agent_install_from_store_progress") {
                    // The body is turned into text and decoded as a list of progress entries. A
                    // decode failure is logged and the whole batch is dropped.
                    event.body?.let { body ->
                        runCatching {
                            json.decodeFromString(
                                ListSerializer(AgentInstallProgress.serializer()),
                                body.toString(),
                            )
                        }
                            .onSuccess { updateInstallProgress(it) }
                            .onFailure { e ->
                                platformService.logd(TAG, "decode install progress failed: ${e.message}")
                            }
                    }
                }
            }

        protobufWebSocketSubscription?.cancel()
        protobufWebSocketSubscription =
            webSocket?.subscribeAppEvent { event ->
                val progressEvent =
                    (event.event as? AppEventEnvelope.Event.AgentInstallFromStoreProgress)?.value
                        ?: return@subscribeAppEvent
                updateInstallProgress(
                    progressEvent.tasks
                        .map { task -> task.toProgress() },
                )
            }
    }

    /**
     * Drops listeners, subscriptions and the client, and closes the socket. The progress map keeps
     * its last value until the next init.
     */
    fun close() {
        _subscribers.clear()
        webSocketSubscription?.cancel()
        webSocketSubscription = null
        protobufWebSocketSubscription?.cancel()
        protobufWebSocketSubscription = null
        grpcClient = null
        webSocket?.close()
    }

    /**
     * With no client, the failure is reported at once, yet the coroutine still runs. The request
     * then yields null, so neither callback is called again.
     */
    fun pauseInstall(
        agentId: String,
        rpcCallback: RpcCallback<AgentInstallFromStorePauseResponse>? = null,
    ) {
        if (grpcClient == null) {
            rpcCallback?.onFailure(GrpcException("grpc client not init"))
        }
        scope.launch {
            try {
                val request =
                    AgentInstallFromStorePauseRequest {
                        this.agentId = agentId
                    }
                val response =
                    grpcClient?.sendRequest(
                        RpcApiID.AGENT_INSTALL_FROM_STORE_PAUSE,
                        request,
                        AgentInstallFromStorePauseRequestInternal.MARSHALLER,
                        AgentInstallFromStorePauseResponseInternal.MARSHALLER,
                    )
                if (response != null) {
                    // Recorded before the update so the paused state is stored and the one-second
                    // guard blocks trailing "downloading" pushes.
                    _pendingPausedMap[agentId] = Clock.System.now().toEpochMilliseconds()
                    updateInstallProgress(listOf(response.task.toProgress()))
                    rpcCallback?.onResponse(response)
                }
            } catch (e: GrpcException) {
                rpcCallback?.onFailure(e)
            } catch (e: Exception) {
                rpcCallback?.onFailure(GrpcException(e.message ?: "unknown exception"))
            }
        }
    }

    /**
     * Same fetch and merge as a socket-triggered refresh.
     */
    fun refreshTasks() {
        requestInstallTasks()
    }

    /**
     * Fetches fresh install info so the version, URL and hash come from the store, and checks
     * compatibility before calling startInstall.
     */
    fun resumeInstall(
        agentId: String,
        robotModel: String,
        rpcCallback: RpcCallback<AgentInstallFromStoreResponse>? = null,
    ) {
        scope.launch {
            if (grpcClient == null) {
                rpcCallback?.onFailure(GrpcException("grpc client not init"))
            }
            // (CPP and python) If low API, toast and cannot install
            val capabilities = getRobotRuntimeCapabilities()
            val robotRegion = robotService.getCurrentRobotRegion()
            val agentInfo =
                repository.getAgentInstallInfo(
                    agentId,
                    robotModel,
                    robotRegion,
                    capabilities?.platform,
                    capabilities?.nvidiaJetpackMainVersion,
                    capabilities?.qtiQnnMainVersion,
                )
            if (agentInfo != null) {
                // When the check fails, only the toast is shown; rpcCallback is not called.
                if (!checkCanInstall(capabilities, agentInfo)) return@launch
                startInstall(
                    agentInfo.agentId,
                    agentInfo.version,
                    agentInfo.packageUrl,
                    agentInfo.sha256,
                    agentInfo.name ?: "",
                    agentInfo.icon ?: "",
                    rpcCallback = rpcCallback,
                )
            } else {
                // With no install info, only the agent id is sent and every other field is empty.
                startInstall(
                    agentId,
                    "",
                    "",
                    "",
                    "",
                    "",
                    rpcCallback = rpcCallback,
                )
            }
        }
    }

    /**
     * Sends the install request and, on a response, marks the agent as downloading in the progress
     * map before calling back.
     */
    fun startInstall(
        agentId: String,
        version: String,
        url: String,
        sha256: String,
        name: String,
        icon: String,
        rpcCallback: RpcCallback<AgentInstallFromStoreResponse>? = null,
    ) {
        if (grpcClient == null) {
            rpcCallback?.onFailure(GrpcException("grpc client not init"))
        }
        scope.launch {
            try {
                val request =
                    AgentInstallFromStoreRequest {
                        this.agentId = agentId
                        this.version = version
                        this.url = url
                        this.sha256 = sha256
                        this.name = name
                        this.icon = icon
                    }
                val response =
                    grpcClient?.sendRequest(
                        RpcApiID.AGENT_INSTALL_FROM_STORE,
                        request,
                        AgentInstallFromStoreRequestInternal.MARSHALLER,
                        AgentInstallFromStoreResponseInternal.MARSHALLER,
                    )
                if (response != null) {
                    // Cleared first so the pause guard does not hold back the "downloading" state
                    // set next.
                    _pendingPausedMap.remove(agentId)
                    // State is forced to "downloading" so the UI shows progress at once, whatever
                    // state the response carries.
                    updateInstallProgress(
                        listOf(
                            response.task.toProgress().copy(state = "downloading"),
                        ),
                    )
                    rpcCallback?.onResponse(response)
                }
            } catch (e: GrpcException) {
                rpcCallback?.onFailure(e)
            } catch (e: Exception) {
                // Non-gRPC errors are wrapped so callers always receive a GrpcException.
                rpcCallback?.onFailure(GrpcException(e.message ?: "unknown exception"))
            }
        }
    }

    /**
     * Backed by a set, so adding the same listener twice registers it once.
     */
    fun subscribeInstallProgress(listener: AgentInstallListener) {
        _subscribers.add(listener)
    }

    /**
     * Shows the same firmware-update toast that error code 3008 triggers.
     */
    fun testShowFirmwareUpdateToast(message: String = "Firmware update is required") {
        toastService.show(
            message,
            3_000,
            CommToastPosition.TOP,
            CommToastIcon.ERROR,
            CommToastType.FIRMWARE_UPDATE,
        )
    }

    fun unsubscribeInstallProgress(listener: AgentInstallListener) {
        _subscribers.remove(listener)
    }
}

/**
 * Maps a protobuf task to the UI model; the state becomes the lowercased text of the task's state,
 * and both progress values are converted with toInt.
 */
internal fun AgentInstallFromStoreTask.toProgress(): AgentInstallProgress {
    return AgentInstallProgress(
        agentId = agentId,
        version = version,
        state = state.toString().lowercase(),
        downloadProgress = downloadProgress.toInt(),
        totalProgress = totalProgress.toInt(),
        errorCode = errorCode,
        error = errorInfo,
        icon = icon,
        name = name
    )
}
