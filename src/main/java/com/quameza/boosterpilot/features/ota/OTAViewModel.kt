/*
 * Runs a robot firmware update over RPC: it checks for a newer version, starts the download, polls
 * download progress every second, then starts the install and polls that too. Update details are
 * cached per robot in a companion map keyed by serial number, so a new instance for the same robot
 * gets them back through init(). Each step sends a request on the IO dispatcher through otaSender,
 * using a callback object from the factory functions at the end of the file. The callbacks write
 * into state and shared flows that the UI observes. One periodicJob slot holds the active polling
 * loop, so starting one loop cancels the other.
 */
package com.quameza.boosterpilot.features.ota

import booster.proto.firmwarerpc.Firmware
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.google.protobuf.GeneratedMessageV3
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.proto.firmwarerpc.Firmware.FirmwareRpcApiId
import booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest
import booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest
import booster.proto.firmwarerpc.Firmware.GetLatestFirmwareVersionRequest
import booster.proto.firmwarerpc.Firmware.StartDownloadFirmwareRequest
import booster.proto.firmwarerpc.Firmware.StartInstallFirmwareRequest
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class OTAViewModel(
    private val otaSender: OTASender,
    val robotSession: RobotSession,
    val otaStorageHelper: OTAStorageHelper
) : ViewModel() {
    /**
     * The outcome that checkForUpdate hands back to its caller.
     */
    sealed interface UpdateCheckResult {
        data object UpToDate : UpdateCheckResult
        data object UpdateAvailable : UpdateCheckResult
        data object Failure : UpdateCheckResult
    }

    val TAG = "OTAViewModel"
    /**
     * onCleared resets this counter to zero, and nothing else in this class reads or changes it.
     */
    var downLoadFailedTimes = 0
    var failed = false
    /**
     * Makes startInstall send START_INSTALL_FIRMWARE at most once per instance; only onCleared
     * sets it back to false.
     */
    var installStarted = false
    private var downloadJob: Job? = null
    private var installJob: Job? = null
    /**
     * Holds whichever polling loop (download or install) is running, so each new poller or
     * terminal result can cancel it.
     */
    var periodicJob: Job? = null
    /**
     * onCleared sets this to true and nothing sets it back, so after clearing, the guarded entry
     * points and callbacks do nothing.
     */
    internal var isViewModelCleared = false

    /**
     * A mutable per-robot record. init copies its fields into the flows, and setInstallSuccess
     * edits it in place.
     */
    data class OTALocalInfos(
        var isUpdatable: Boolean = false,
        var isForceUpdate: Boolean = false,
        var version: String = "",
        var sizeInByte: Long = 0L,
        var updateDetails: String = "",
        var updateDetailsEn: String = "",
        var romDownloaded: Boolean = false,
        var installSuccess: Boolean = false
    )

    /**
     * A null receiver (no cached entry) gives "". For "zh" it prefers the Chinese text, otherwise
     * the English. Whichever is picked, blank text falls back to the other, so a blank Chinese
     * text under "zh" shows the English one.
     */
    internal fun OTALocalInfos?.getLocalizedUpdateDetails(): String {
        val infos = this ?: return ""
        return if (LanguageManager.currentLanguage.value == "zh") {
            infos.updateDetails.ifBlank { infos.updateDetailsEn }
        } else {
            infos.updateDetailsEn.ifBlank { infos.updateDetails }
        }
    }

    companion object {
        /**
         * Shared by every instance in the process and keyed by robot serial number. It outlives
         * any single view model, which is how cached results survive a new screen.
         */
        val robotInfoMap = hashMapOf<String, OTALocalInfos>()

        /**
         * Gives UpToDate only when Version.fromString parses the string and isAtLeast(1, 8, 0, 0)
         * returns false. An unparsable string or a passing version gives Failure.
         */
        internal fun resolveUpdateCheckFailureResult(firmwareVersion: String): UpdateCheckResult {
            val comparableVersion = Version.fromString(firmwareVersion)
            return if (comparableVersion != null && !comparableVersion.isAtLeast(1, 8, 0, 0)) {
                UpdateCheckResult.UpToDate
            } else {
                UpdateCheckResult.Failure
            }
        }
    }

    /**
     * Fixed at construction. With no current robot or serial number, it becomes "", and every map
     * lookup uses that key.
     */
    val robotKey: String =
        robotSession.currentRobot?.robotInfo?.serialNumber ?: ""

    private val _isUpdatable = MutableStateFlow(false)
    val isUpdatable = _isUpdatable.asStateFlow()
    private val _isForceUpdate = MutableStateFlow(false)
    val isForceUpdate = _isForceUpdate.asStateFlow()
    private val _version = MutableStateFlow("")
    val version = _version.asStateFlow()
    private val _sizeInByte = MutableStateFlow(0L)
    val sizeInByte = _sizeInByte.asStateFlow()
    internal val _updateDetails = MutableStateFlow("")
    val updateDetails = _updateDetails.asStateFlow()
    /**
     * Mirrors the cached romDownloaded flag.
     */
    internal val _isRowDownloaded = MutableStateFlow(false)
    val isRowDownloaded = _isRowDownloaded.asStateFlow()

    private val _installSuccessState = MutableStateFlow(false)
    val installSuccessState = _installSuccessState.asStateFlow()

    /**
     * These shared flows have no replay or buffer. The collectors in init keep _downloadResult and
     * _installResult subscribed, so each emit there clears the matching in-progress flag.
     */
    internal val _downloadResult = MutableSharedFlow<DownloadResult>()
    val downloadResult = _downloadResult.asSharedFlow()
    private val _downloadSize = MutableSharedFlow<Long>()
    val downloadSize = _downloadSize.asSharedFlow()
    internal val _isDownloading = MutableStateFlow(false)
    val isDownloading = _isDownloading.asStateFlow()

    internal val _installResult = MutableSharedFlow<InstallResult>()
    val installResult = _installResult.asSharedFlow()
    internal val _installProgress = MutableSharedFlow<InstallProgress>()
    val installProgress = _installProgress.asSharedFlow()
    internal val _isInstalling = MutableStateFlow(false)
    val isInstalling = _isInstalling.asStateFlow()

    /**
     * combine waits until both flags have a value, and they do from the start. Because replay is
     * 0, a subscriber that joins while sharing is already active sees nothing until one of the
     * flags changes.
     */
    val combinedIngStates: SharedFlow<Pair<Boolean, Boolean>> =
        _isDownloading.combine(_isInstalling) { isDownloading, isInstalling ->
            combinedIngStates(isDownloading, isInstalling)
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    enum class OtaUIStage {
        UPDATED,    // initial state when there's no update
        READY,      // when updateable and choose update
        UPGRADING,  // when it's in progress, either downloading or installing
        RESULT      // final result
    }

    /**
     * The Boolean is false only on the failure paths in this file (RESULT to false). Every other
     * path sets true. READY holds until init picks READY or UPDATED.
     */
    internal val _uiStage = MutableStateFlow<Pair<OtaUIStage, Boolean>>(OtaUIStage.READY to true)
    val uiStage = _uiStage.asStateFlow()

    /**
     * Every RPC launch is added here and stays until onCleared cancels and clears the list.
     */
    private val activeJobs = mutableListOf<Job>()

    init {
        viewModelScope.launch {
            // Any result, success or failure, ends the downloading state.
            _downloadResult.flatMapLatest { result -> flowOf(result) }.collect {
                _isDownloading.value = false
            }
        }
        viewModelScope.launch {
            _installResult.flatMapLatest { result -> flowOf(result) }.collect {
                _isInstalling.value = false
            }
        }
        // Keep the shown update details in the current app language
        viewModelScope.launch {
            // currentLanguage replays its current value on collection, so this also fills the
            // details once at creation.
            LanguageManager.currentLanguage.collect {
                _updateDetails.value = robotInfoMap[robotKey].getLocalizedUpdateDetails()
            }
        }
    }

    var dt = true

    /**
     * Suspends until the update-info callback calls onResult. The forced fetch skips the cache
     * shortcut. If the callback never reports, the caller stays suspended until it is cancelled.
     */
    suspend fun checkForUpdate(): UpdateCheckResult = suspendCancellableCoroutine { continuation ->
        requestUpdateInfo(true) { result ->
            continuation.resume(result)
        }
    }

    /**
     * When not forced, it first loads cached values through init. It then skips the network only
     * if the cache says an update is pending, answering UpdateAvailable at once. For example, a
     * cached isUpdatable=true with forceFetch=false sends no RPC.
     */
    private fun requestUpdateInfo(forceFetch: Boolean, onResult: (UpdateCheckResult) -> Unit) {
        // Early return if view model is cleared
        if (isViewModelCleared) {
            onResult(UpdateCheckResult.Failure)
            return
        }

        if(!forceFetch) {
            //init values by cache before fetch
            init()
        }
        if(forceFetch ||
            !(robotInfoMap[robotKey]?.isUpdatable?: false)){
            // The reply goes to onResult through the callback built by requestUpdateInfoResponse.
            val coroutine = viewModelScope.launch(Dispatchers.IO) {
                if (!isViewModelCleared) {
                    val request = GetLatestFirmwareVersionRequest.newBuilder().build()
                    otaSender.sendOTARequest(
                        FirmwareRpcApiId.GET_LATEST_FIRMWARE_VERSION, request, requestUpdateInfoResponse(this@OTAViewModel, onResult))
                }
            }
            activeJobs.add(coroutine)
        } else {
            BLog.i(TAG,"is already updatable and need to be install, do not fetch again")
            onResult(UpdateCheckResult.UpdateAvailable)
        }
    }

    /**
     * A fire-and-forget variant that uses the cache by default and discards the result.
     */
    fun requestUpdateInfo(forceFetch: Boolean = false) {
        requestUpdateInfo(forceFetch) { }
    }

    // 再次获取机器人状态，这样就可以判断机器人是否在下载、是否在安装、或是已经安装完成
    fun checkIfDownloadingOrInstalling() {
        if (isViewModelCleared) return

        // Both queries go out one after another in one coroutine, and each reply is handled by its
        // own one-shot callback.
        val coroutine = viewModelScope.launch(Dispatchers.IO) {
            if (!isViewModelCleared) {
                // Send download progress request
                val downloadProgressRequest =
                    GetDownloadFirmwareProgressRequest.newBuilder().build()
                otaSender.sendOTARequest(
                    FirmwareRpcApiId.GET_DOWNLOAD_FIRMWARE_PROGRESS,
                    downloadProgressRequest, checkDownloadProgressResponse(this@OTAViewModel))

                // Send install progress request
                val installProgressRequest = GetInstallFirmwareProgressRequest.newBuilder().build()
                otaSender.sendOTARequest(
                    FirmwareRpcApiId.GET_INSTALL_FIRMWARE_PROGRESS,
                    installProgressRequest, checkInstallProgressResponse(this@OTAViewModel))
            }
        }
        activeJobs.add(coroutine)
    }

    /**
     * The finished flag is reset before launch so that a flag left from an earlier run does not
     * end the new loop at once. The loop polls every 1000 ms until a callback sets the flag or the
     * view model is cleared. The robotKey parameter shadows the property.
     */
    fun getDownloadProgress(robotKey: String) {
        periodicJob?.cancel()
        isDownloadProgressFinished = false
        val coroutine = viewModelScope.launch(Dispatchers.IO) {

            val request = GetDownloadFirmwareProgressRequest.newBuilder().build()

            while(!isViewModelCleared && !isDownloadProgressFinished) {
                otaSender.sendOTARequest(
                    FirmwareRpcApiId.GET_DOWNLOAD_FIRMWARE_PROGRESS, request, downloadProgressResponse(this@OTAViewModel, robotKey))
                // The delay is where cancelling periodicJob actually stops the loop.
                delay(1000)
            }
        }
        periodicJob = coroutine
        activeJobs.add(coroutine)
    }

    /**
     * Same pattern as download polling. The loop ends once isInstallProgressFinished is set, for
     * example by onInstallProgressFailure.
     */
    fun getInstallProgress(robotKey: String) {
        periodicJob?.cancel()
        isInstallProgressFinished = false
        val request = GetInstallFirmwareProgressRequest.newBuilder().build()
        val coroutine = viewModelScope.launch(Dispatchers.IO) {
            while (!isViewModelCleared && !isInstallProgressFinished) {
                otaSender.sendOTARequest(
                    FirmwareRpcApiId.GET_INSTALL_FIRMWARE_PROGRESS,
                    request, installProgressResponse(this@OTAViewModel))
                delay(1000)
            }
        }
        periodicJob = coroutine
        activeJobs.add(coroutine)
    }

    /**
     * With no cached entry, every flow gets its default: false, "" or 0. The version is also
     * passed to otaStorageHelper, with "" when there is no entry.
     */
    fun init() {
        if (isViewModelCleared) return

        otaStorageHelper.updateVersion(robotInfoMap[robotKey]?.version ?: "")
        _isUpdatable.value = robotInfoMap[robotKey]?.isUpdatable ?: false
        _isForceUpdate.value = robotInfoMap[robotKey]?.isForceUpdate ?: false
        _version.value = robotInfoMap[robotKey]?.version ?: ""
        _sizeInByte.value = robotInfoMap[robotKey]?.sizeInByte?: 0L
        _updateDetails.value = robotInfoMap[robotKey].getLocalizedUpdateDetails()
        _isRowDownloaded.value = robotInfoMap[robotKey]?.romDownloaded ?: false
        _installSuccessState.value= robotInfoMap[robotKey]?.installSuccess ?: false

        // Posted to Main instead of set directly, so the stage changes only after init returns. A
        // stage set in between can be overwritten by READY or UPDATED.
        viewModelScope.launch(Dispatchers.Main) {
            if (!isViewModelCleared) {
                _uiStage.value = (if (_isUpdatable.value) OtaUIStage.READY else OtaUIStage.UPDATED) to true
            }
        }
        BLog.i(TAG,"after init device $robotKey values: _isUpdatable= ${_isUpdatable.value} _isForceUpdate=${_isForceUpdate.value}")
    }


    override fun onCleared() {
        super.onCleared()
        // Set before anything is cancelled, so callbacks that are still in flight see the flag and
        // return early.
        isViewModelCleared = true

        // Cancel all coroutines
        periodicJob?.cancel()
        downloadJob?.cancel()
        installJob?.cancel()

        // Cancel all active jobs
        activeJobs.forEach { it.cancel() }
        activeJobs.clear()

        // Reset states
        installStarted = false
        downLoadFailedTimes = 0

        BLog.i(TAG, "OTAViewModel cleared - all jobs cancelled")
    }

    /**
     * Volatile because the polling loops read these flags on IO threads while the callbacks'
     * main-scope coroutines write them.
     */
    @Volatile
    var isDownloadProgressFinished = false

    @Volatile
    var isInstallProgressFinished = false

    //every device has its own OTAViewModel
    //so we need to store the install result in robotInfoMap for every device
    fun setInstallSuccess(robotKey: String) {
        if (!isViewModelCleared) {
            BLog.i(TAG,  " setInstallSuccess robotKey $robotKey")
            _isUpdatable.value = false
            _isForceUpdate.value = false
            _installSuccessState.value = true

            robotInfoMap[robotKey]?.isUpdatable = false
            robotInfoMap[robotKey]?.isForceUpdate = false
            robotInfoMap[robotKey]?.installSuccess = true
        }
    }


    /**
     * Switches the UI to UPGRADING right away, before any reply. It does not set isDownloading,
     * and any previous start-download job is cancelled first.
     */
    fun starDownload(robotKey: String) {
        if (isViewModelCleared) return

        BLog.i(TAG,  "starDownload")
        _uiStage.value = OtaUIStage.UPGRADING to true

        downloadJob?.cancel()

        val coroutine = viewModelScope.launch(Dispatchers.IO) {
            if (!isViewModelCleared) {
                val request = StartDownloadFirmwareRequest.newBuilder().build()

                otaSender.sendOTARequest(
                    FirmwareRpcApiId.START_DOWNLOAD_FIRMWARE,
                    request, starDownloadResponse(this@OTAViewModel, robotKey))

            }
        }
        downloadJob = coroutine
        activeJobs.add(coroutine)
    }

    /**
     * Later calls only keep the stage at UPGRADING. Cancelling periodicJob stops download polling
     * before the install starts.
     */
    fun startInstall(robotKey: String) {
        if (isViewModelCleared) return
        BLog.i(TAG,  "startInstall installStarted:$installStarted")
        if (_uiStage.value.first != OtaUIStage.UPGRADING) _uiStage.value = OtaUIStage.UPGRADING to true
        if (!installStarted) {
            installStarted = true
            periodicJob?.cancel()
            installJob?.cancel()
            val coroutine = viewModelScope.launch(Dispatchers.IO) {
                if (!isViewModelCleared) {
                    val request = StartInstallFirmwareRequest.newBuilder().build()

                    otaSender.sendOTARequest(
                        FirmwareRpcApiId.START_INSTALL_FIRMWARE,
                        request, startInstallResponse(this@OTAViewModel, robotKey))
                }
            }
            installJob = coroutine
            activeJobs.add(coroutine)
        }
    }

    /**
     * Posted to Main like in init, and always with true as the flag.
     */
    fun updateUiStage(stage: OtaUIStage) {
        if (isViewModelCleared) return

        viewModelScope.launch(Dispatchers.Main) {
            if (!isViewModelCleared) {
                _uiStage.value = stage to true
            }
        }
    }

    private fun combinedIngStates(downloading: Boolean, installing: Boolean): Pair<Boolean, Boolean> {
        return Pair(downloading, installing)
    }

    /**
     * The one-shot install check from checkIfDownloadingOrInstalling. A failure clears
     * isInstalling. A reply sets it only for IN_PROGRESS below 100 percent. Any other reply, such
     * as IN_PROGRESS at 100, leaves the flag as it is.
     */
    inner class InstallProgressCheckCallback : RpcCallback {
        override fun onFailure(e: RpcException) {
            if (isViewModelCleared) {
                return
            }
            BLog.i(TAG, "checkIfDownloadingOrInstalling request get install progress onFailure: ${e.message}")
            viewModelScope.launch {
                if (!isViewModelCleared) {
                    _isInstalling.emit(false)
                }
            }
        }

        override fun onResponse(rpcResponse: GeneratedMessageV3) {
            if (isViewModelCleared) {
                return
            }
            val resp = rpcResponse as Firmware.GetInstallFirmwareProgressResponse
            BLog.i(
                TAG,
                "checkIfDownloadingOrInstalling request get install progress onResponse: ${resp.state}, errorcode: ${resp.failedCode}, resp.percentage: ${resp.percentage}"
            )

            if (resp.state == Firmware.ProgressState.IN_PROGRESS && resp.percentage < 100) {
                viewModelScope.launch {
                    if (isViewModelCleared) {
                        return@launch
                    }
                    _isInstalling.emit(true)
                }
            }
        }
    }

    /**
     * One instance is made per poll, so several replies can be queued. The finished flag is
     * checked before and inside the launch, so only the first terminal reply acts.
     */
    inner class DownloadProgressCallback(
        private val robotKey: String,
    ) : RpcCallback {
        override fun onFailure(e: RpcException) {
            if (isViewModelCleared) {
                return
            }
            if (isDownloadProgressFinished) {
                return
            }
            viewModelScope.launch {
                if (isViewModelCleared || isDownloadProgressFinished) {
                    return@launch
                }
                isDownloadProgressFinished = true
                periodicJob?.cancel()
                _uiStage.value = OtaUIStage.RESULT to false
                _downloadResult.emit(false)
            }
            BLog.i(TAG, "request get download progress onFailure: ${e.message}")
        }

        override fun onResponse(rpcResponse: GeneratedMessageV3) {
            if (isViewModelCleared) {
                return
            }
            if (isDownloadProgressFinished) {
                return
            }
            val resp = rpcResponse as Firmware.GetDownloadFirmwareProgressResponse
            viewModelScope.launch {
                if (isViewModelCleared || isDownloadProgressFinished) {
                    return@launch
                }
                // Only progress replies report the downloaded byte count.
                if (resp.state == Firmware.ProgressState.IN_PROGRESS) {
                    _downloadSize.emit(resp.downloadedSize)
                }

                // Emitting true also clears isDownloading through the collector in init.
                // startInstall then cancels periodicJob again and sends the install request once.
                if (resp.state == Firmware.ProgressState.SUCCESS) {
                    isDownloadProgressFinished = true
                    periodicJob?.cancel()
                    _downloadResult.emit(true)
                    // A finished download moves straight on to installation
                    startInstall(robotKey)
                } else if (resp.state == Firmware.ProgressState.FAILED) {
                    isDownloadProgressFinished = true
                    periodicJob?.cancel()
                    _uiStage.value = OtaUIStage.RESULT to false
                    _downloadResult.emit(false)
                }
            }

            // This log runs as soon as the reply arrives, even when the launched handling later
            // returns early.
            BLog.i(
                TAG,
                "request get download progress onResponse: size ${resp.downloadedSize} ${resp.state}, errorcode: ${resp.failedCode}"
            )
        }
    }

    /**
     * Reached through handleGetInstallProgressFailure. The finished flag makes it act once.
     * Emitting false also clears isInstalling through the collector in init.
     */
    suspend fun onInstallProgressFailure() {
        if (isViewModelCleared) {
            return
        }
        if (isInstallProgressFinished) {
            return
        }
        isInstallProgressFinished = true
        periodicJob?.cancel()
        _uiStage.value = OtaUIStage.RESULT to false
        _installResult.emit(false)
    }
}

/**
 * For the two result types, true means success.
 */
typealias DownloadResult = Boolean
typealias InstallResult = Boolean
typealias InstallProgress = Int

/**
 * Each factory maps one RPC to its callback. The inner classes bind to the given view model
 * directly, and the other callbacks take it as an argument.
 */
internal fun requestUpdateInfoResponse(vm: OTAViewModel, onResult: (OTAViewModel.UpdateCheckResult) -> Unit) = RequestUpdateInfoCallback(vm, onResult)
internal fun checkDownloadProgressResponse(vm: OTAViewModel) = OTAViewModelDownloadProgressCallback(vm)
internal fun checkInstallProgressResponse(vm: OTAViewModel) = vm.InstallProgressCheckCallback()
internal fun downloadProgressResponse(vm: OTAViewModel, robotKey: String) = vm.DownloadProgressCallback(robotKey)
internal fun installProgressResponse(vm: OTAViewModel) = GetInstallProgressCallback(vm)
internal fun starDownloadResponse(vm: OTAViewModel, robotKey: String) = StarDownloadCallback(vm, robotKey)
internal fun startInstallResponse(vm: OTAViewModel, robotKey: String) = StartInstallCallback(vm, robotKey)
internal suspend fun handleGetInstallProgressFailure(vm: OTAViewModel) = vm.onInstallProgressFailure()
