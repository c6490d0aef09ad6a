/*
 * Drives the hand-eye calibration screen. A start click is accepted only in Prepare, with no
 * low-battery warning and a walking-equivalent robot mode that is not switching. It then moves the
 * phase to PathPlanning and collects the repository's calibration event flow. Each event updates
 * the phase, the per-phase progress, the overlay flag or the result dialog state, while failures
 * go out through buffered shared flows for one-shot UI reactions. The phase also routes video into
 * one videoFrame flow: Prepare forwards live stream frames, and PathPlanning or DataCapture
 * forward only feedback frames. Exit, clear and on-enter calls cancel jobs and ask the repository
 * to stop calibration.
 */
package com.quameza.boosterpilot.features.about.handeye

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.model.RobotModeUi
import com.quameza.boosterpilot.data.repository.CameraViewSettingsRepository
import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.data.repository.RobotVideoStreamRepository
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.isPendingEquivalentTo
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * cellWidthMm is passed unchanged to startCalibration on every accepted start.
 * videoStreamRepository and handEyeVideoStreamRepository are the two live sources toggled by
 * updateHandEyeVideoConnection. The feedback repository supplies the frames shown during the
 * calibration phases.
 */
class HandEyeCalibrationViewModel(
    private val cellWidthMm: Int,
    private val repository: HandEyeCalibrationRepository,
    private val videoStreamRepository: RobotVideoStreamRepository,
    private val feedbackVideoStreamRepository: HandEyeFeedbackVideoStreamRepository,
    internal val modeSwitchRepository: RobotStatusRepository,
    private val cameraViewSettingsRepository: CameraViewSettingsRepository,
    val robotSession: RobotSession,
    private val handEyeVideoStreamRepository: RobotVideoStreamRepository,
) : ViewModel() {
    /**
     * Log tag used by every BLog call in this class.
     */
    internal val tag = "HandEyeCalibVM"

    /**
     * Within this class, _phase is set to PathPlanning by onStartCalibrationClick and to
     * DataCapture on the DataCaptureStarted event. Its value gates which video frames are
     * forwarded, when battery status is refreshed and whether mode-switch failures are acted on.
     */
    enum class HandEyePhase {
        Prepare,
        PathPlanning,
        DataCapture,
    }

    /**
     * Holds one fraction per phase, with 0f at the start and 1f when finished. Complete is set
     * when computation ends, whether it succeeds or fails.
     */
    data class HandEyePhaseProgress(
        val pathPlanning: Float = 0f,
        val dataCapture: Float = 0f,
    ) {
        companion object {
            val Complete = HandEyePhaseProgress(pathPlanning = 1f, dataCapture = 1f)
        }
    }

    /**
     * The string is the reprojection error already formatted to two decimals, or "--" for a
     * failure that reports no value.
     */
    sealed interface CalibrationResultDialog {
        data class Success(
            val reprojectionErrorDisplay: String,
        ) : CalibrationResultDialog

        data class Failure(
            val reprojectionErrorDisplay: String,
        ) : CalibrationResultDialog
    }

    /**
     * Reduced failure kinds for the UI: the repository's Unknown and Network failures both map to
     * Network.
     */
    sealed interface StatusFailedInfo {
        data object DataCollectionFailed : StatusFailedInfo
        data object Network : StatusFailedInfo
    }

    /**
     * Starts in Prepare, so live preview frames are forwarded until a calibration is started.
     */
    internal val _phase = MutableStateFlow(HandEyePhase.Prepare)
    val phase: StateFlow<HandEyePhase> = _phase.asStateFlow()

    private val _phaseProgress = MutableStateFlow(HandEyePhaseProgress())
    val phaseProgress: StateFlow<HandEyePhaseProgress> = _phaseProgress.asStateFlow()

    private val _showProgressOverlay = MutableStateFlow(false)
    val showProgressOverlay: StateFlow<Boolean> = _showProgressOverlay.asStateFlow()

    /**
     * Null means no dialog. It is set by the compute-finished events and cleared by
     * dismissCalibrationResultDialog, which a successful apply and an exit also call.
     */
    private val _calibrationResultDialog = MutableStateFlow<CalibrationResultDialog?>(null)
    val calibrationResultDialog: StateFlow<CalibrationResultDialog?> = _calibrationResultDialog.asStateFlow()

    /**
     * The extra buffer lets up to four failures wait for a slow collector without suspending event
     * handling. There is no replay, so a failure emitted while nobody collects is dropped.
     */
    private val _statusFailed = MutableSharedFlow<StatusFailedInfo>(extraBufferCapacity = 4)
    val statusFailed = _statusFailed.asSharedFlow()

    /**
     * A buffer of one holds a single apply outcome; _isApplyingCalibrationResult keeps a second
     * apply from starting until the first finishes.
     */
    private val _applyCalibrationResult =
        MutableSharedFlow<ApplyCalibrationResult>(extraBufferCapacity = 1)
    val applyCalibrationResult = _applyCalibrationResult.asSharedFlow()

    private val _isApplyingCalibrationResult = MutableStateFlow(false)
    val isApplyingCalibrationResult: StateFlow<Boolean> = _isApplyingCalibrationResult.asStateFlow()

    val robotMode: StateFlow<RobotModeUi?> = modeSwitchRepository.robotMode

    /**
     * Frames from all three sources merge here. The shared flow keeps collecting for five seconds
     * after its last subscriber leaves. After that, _videoFrame has no collector and emitted
     * frames are dropped.
     */
    internal val _videoFrame = MutableSharedFlow<ByteArray>(extraBufferCapacity = 1)
    val videoFrame = _videoFrame
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000))

    internal val _uiEffect = MutableSharedFlow<HandEyeUiEffect>(extraBufferCapacity = 4)
    val uiEffect = _uiEffect.asSharedFlow()

    /**
     * calibrationJob collects the running event flow, and ensureCalibrationStoppedJob runs the
     * on-enter stop attempts. Both are cancelled when a new calibration starts and on exit.
     */
    private var calibrationJob: Job? = null
    private var ensureCalibrationStoppedJob: Job? = null
    private var cameraViewSettingsJob: Job? = null
    /**
     * Read once at construction. It is empty when there is no current robot, and then the
     * camera-view setting is read but never observed.
     */
    private val robotSerialNumber = robotSession.currentRobot?.robotInfo?.serialNumber.orEmpty()
    internal val isCameraViewEnabled = MutableStateFlow(
        cameraViewSettingsRepository.isCameraViewEnabled(robotSerialNumber),
    )
    /**
     * Cached warning flag. It is refreshed from status briefs in Prepare and DataCapture, and
     * re-read from the repository on every start click before it gates the start.
     */
    internal var hasBatteryLowWarning = modeSwitchRepository.hasBatteryLowWarning()

    init {
        BLog.d(tag, "init cellWidthMm=$cellWidthMm")
        // Applies the stored camera-view setting at once, before the observer below delivers any
        // value.
        updateHandEyeVideoConnection(isCameraViewEnabled.value)

        // With a blank serial number the observer is skipped, so the initial setting stays in
        // force for the ViewModel's lifetime.
        cameraViewSettingsJob = viewModelScope.launch {
            if (robotSerialNumber.isBlank()) return@launch
            cameraViewSettingsRepository.observeCameraViewEnabled(robotSerialNumber).collect { enabled ->
                isCameraViewEnabled.value = enabled
                updateHandEyeVideoConnection(enabled)
            }
        }

        // Camera-view frames pass only while in Prepare. updateHandEyeVideoConnection keeps just
        // one of this stream and the next one enabled.
        viewModelScope.launch {
            videoStreamRepository.videoFrame.collect { frame ->
                if (_phase.value == HandEyePhase.Prepare) {
                    _videoFrame.emit(frame)
                }
            }
        }

        // Hand-eye stream frames are likewise forwarded only in Prepare, as the preview source
        // when camera view is disabled.
        viewModelScope.launch {
            handEyeVideoStreamRepository.videoFrame.collect { frame ->
                if (_phase.value == HandEyePhase.Prepare) {
                    _videoFrame.emit(frame)
                }
            }
        }

        viewModelScope.launch {

            // Feedback frames pass only during PathPlanning and DataCapture, so within one phase
            // they never interleave with preview frames.
            feedbackVideoStreamRepository.videoFrame
                .collect { frame ->
                    if (_phase.value != HandEyePhase.PathPlanning &&
                        _phase.value != HandEyePhase.DataCapture
                    ) {
                        return@collect
                    }
                    // Logs the first feedback frame once per attempt. The flag is reset on start,
                    // on exit and after a handled mode-switch failure.
                    if (!feedbackVideoFrameReceived) {
                        feedbackVideoFrameReceived = true
                        BLog.d(tag, "first hand-eye feedback frame arrived")
                    }

                    _videoFrame.emit(frame)
                }
        }

        viewModelScope.launch {
            // Status updates are ignored during PathPlanning. When the brief gives no battery
            // value, the repository's own warning check is used instead.
            modeSwitchRepository.robotStatusBrief.collect { brief ->
                if (_phase.value == HandEyePhase.Prepare || _phase.value == HandEyePhase.DataCapture) {
                    hasBatteryLowWarning = brief?.hasBatteryError ?: modeSwitchRepository.hasBatteryLowWarning()
                }
            }
        }

        viewModelScope.launch {
            // Mode-switch failures are acted on only in phases other than Prepare, that is, after
            // a calibration has started.
            modeSwitchRepository.modeSwitchFailure.collect { failure ->
                if (!isHandEyeCalibrationScene(_phase.value)) return@collect
                if (failure == null) {
                    BLog.d(tag, "ignore mode switch failure: null payload")
                    return@collect
                }

                // With WALKING as the target, a null current mode makes
                // shouldHandleModeSwitchFailure return false, and the failure is only logged.
                val currentMode = robotMode.value?.currentMode
                val shouldHandle = shouldHandleModeSwitchFailure(
                    currentMode = currentMode,
                    failureTargetMode = Entity.RobotMode.WALKING,
                )
                if (!shouldHandle) {
                    BLog.d(
                        tag,
                        "ignore mode switch failure: currentMode=${currentMode?.name ?: "null"}, failure=$failure",
                    )
                    return@collect
                }

                BLog.e(tag, "mode switch failed during hand-eye calibration: $failure")
                // Resetting the flag makes the next feedback frame log again as a first frame.
                feedbackVideoFrameReceived = false

                _uiEffect.emit(
                    HandEyeUiEffect.ModeSwitchError(
                        titleResId = failure.titleResId,
                        message = failure.message,
                    )
                )
            }
        }
    }

    /**
     * Runs for each event of the flow started in onStartCalibrationClick, in arrival order on
     * calibrationJob. It suspends only when a buffered failure emit has to wait.
     */
    internal suspend fun handleCalibrationEvent(event: HandEyeCalibrationRepository.HandEyeCalibrationEvent) {
        BLog.d(tag, "calibration event received: $event")

                when (event) {
                    is HandEyeCalibrationRepository.HandEyeCalibrationEvent.ProgressUpdated -> {
                        // Repository progress is copied field by field into the UI type.
                        _phaseProgress.value = event.progress.toUiProgress()
                    }

                    HandEyeCalibrationRepository.HandEyeCalibrationEvent.DataCaptureStarted -> {
                        BLog.d(tag, "phase transition: ${_phase.value} -> ${HandEyePhase.DataCapture}")
                        _phase.value = HandEyePhase.DataCapture
                        // Path planning is shown as finished when capture begins, whatever
                        // fraction was last reported, and the overlay shown since the start is
                        // hidden.
                        _phaseProgress.value = _phaseProgress.value.copy(pathPlanning = 1f)
                        _showProgressOverlay.value = false
                    }

                    HandEyeCalibrationRepository.HandEyeCalibrationEvent.ResultComputingStarted -> {

                        // Both bars are forced to full and the overlay comes back while the result
                        // is being computed.
                        _phaseProgress.value = _phaseProgress.value.copy(pathPlanning = 1f, dataCapture = 1f)
                        _showProgressOverlay.value = true
                    }

                    is HandEyeCalibrationRepository.HandEyeCalibrationEvent.StatusFailed -> {

                        // Only the overlay is cleared here; phase and progress keep their values.
                        _showProgressOverlay.value = false
                        BLog.e(
                            tag,
                            "status failed: code=${event.statusFailure.errorInfo?.code}, message=${event.statusFailure.errorInfo?.message}, raw=${event.statusFailure.errorInfo?.rawError}",
                        )
                        // For example, a StatusFailure.Unknown emits StatusFailedInfo.Network, the
                        // same as a network failure.
                        when (event.statusFailure) {
                            is HandEyeCalibrationRepository.StatusFailure.DataCollectionFailed -> {
                                _statusFailed.emit(StatusFailedInfo.DataCollectionFailed)
                            }

                            is HandEyeCalibrationRepository.StatusFailure.Unknown,
                            is HandEyeCalibrationRepository.StatusFailure.Network -> {
                                _statusFailed.emit(StatusFailedInfo.Network)
                            }
                        }
                    }

                    is HandEyeCalibrationRepository.HandEyeCalibrationEvent.ComputeFinishedSuccess -> {
                        BLog.d(tag, "show calibration success dialog: reprojectionErrorPx=${event.reprojectionErrorPx}")
                        // Progress goes to Complete on both success and failure, so the bars show
                        // full behind the dialog.
                        _phaseProgress.value = HandEyePhaseProgress.Complete

                        _showProgressOverlay.value = false
                        _calibrationResultDialog.value = CalibrationResultDialog.Success(
                            formatReprojectionError(event.reprojectionErrorPx),
                        )
                    }

                    is HandEyeCalibrationRepository.HandEyeCalibrationEvent.ComputeFinishedFailure -> {
                        event.errorInfo?.let { error ->
                            BLog.e(
                                tag,
                                "compute failed: code=${error.code}, message=${error.message}, raw=${error.rawError}",
                            )
                        }
                        BLog.d(tag, "show calibration failure dialog: reprojectionErrorPx=${event.reprojectionErrorPx}")
                        _phaseProgress.value = HandEyePhaseProgress.Complete

                        _showProgressOverlay.value = false
                        // A missing error value shows "--"; for example, 0.4567 shows as "0.46".
                        val reprojectionError = event.reprojectionErrorPx?.let {
                            formatReprojectionError(it)
                        } ?: EMPTY_REPROJECTION_DISPLAY
                        _calibrationResultDialog.value = CalibrationResultDialog.Failure(
                            reprojectionErrorDisplay = reprojectionError,
                        )
                    }
                }
    }


    // Only one of the two robot video streams is kept enabled at a time.
    internal fun updateHandEyeVideoConnection(isCameraViewEnabled: Boolean) {
        // The stream being turned off is switched first, then the other one is switched on. For
        // example, true disables the hand-eye stream and then enables the camera-view stream.
        if (isCameraViewEnabled) {

            handEyeVideoStreamRepository.setVideoStreamEnabled(false)
            videoStreamRepository.setVideoStreamEnabled(true)
        } else {

            videoStreamRepository.setVideoStreamEnabled(false)
            handEyeVideoStreamRepository.setVideoStreamEnabled(true)
        }
    }

    /**
     * Setting null hides the dialog, and has no effect beyond logging when no dialog is set.
     */
    fun dismissCalibrationResultDialog() {
        BLog.d(tag, "dismissCalibrationResultDialog current=${_calibrationResultDialog.value}")
        _calibrationResultDialog.value = null
    }

    /**
     * Tracks whether a feedback frame has arrived in the current attempt. It drives the one-time
     * log above and is cleared on start, on exit and after handled mode-switch failures.
     */
    internal var feedbackVideoFrameReceived = false

    /**
     * Asks the repository to stop any leftover calibration, making at most two attempts. A false
     * result or a non-cancellation exception moves on to the next attempt, and true ends the loop
     * early. A call made while a run is still active is ignored. Start and exit cancel this job.
     */
    fun ensureCalibrationStoppedOnEnter() {
        val job = ensureCalibrationStoppedJob
        if (job != null && job.isActive) {
            BLog.d(tag, "ensureCalibrationStoppedOnEnter ignored: already running")
            return
        }

        ensureCalibrationStoppedJob = viewModelScope.launch {
            repeat(STOP_CALIBRATION_ON_ENTER_RETRY_COUNT) { attemptIndex ->
                val attempt = attemptIndex + 1
                try {
                    BLog.d(tag, "ensureCalibrationStoppedOnEnter attempt=$attempt")
                    if (repository.stopCalibration()) {
                        BLog.d(tag, "ensureCalibrationStoppedOnEnter completed attempt=$attempt")
                        return@launch
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that cancelling the job, for example on start,
                    // ends the attempts instead of being logged as a failure.
                    throw e
                } catch (e: Exception) {
                    BLog.e(tag, "ensureCalibrationStoppedOnEnter exception attempt=$attempt", e)
                }
            }
            BLog.e(tag, "ensureCalibrationStoppedOnEnter failed after retries")
        }
    }

    /**
     * The guard flag is set synchronously before the launch, so a second call before the request
     * finishes returns at once.
     */
    fun onApplyCalibrationResult() {
        BLog.d(tag, "onApplyCalibrationResult")
        if (_isApplyingCalibrationResult.value) {
            BLog.d(tag, "onApplyCalibrationResult ignored: already applying")
            return
        }

        _isApplyingCalibrationResult.value = true
        viewModelScope.launch {
            try {
                val applied = repository.applyCalibrationResult()
                BLog.d(tag, "onApplyCalibrationResult success=$applied")
                // On success the dialog is dismissed before Success is emitted. A false result or
                // an exception emits Failure and leaves the dialog showing.
                if (applied) {
                    dismissCalibrationResultDialog()
                    _applyCalibrationResult.emit(ApplyCalibrationResult.Success)
                } else {
                    _applyCalibrationResult.emit(ApplyCalibrationResult.Failure)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(tag, "onApplyCalibrationResult exception", e)
                _applyCalibrationResult.emit(ApplyCalibrationResult.Failure)
            } finally {
                // Reset in finally so a failed or cancelled apply does not leave the guard set.
                _isApplyingCalibrationResult.value = false
            }
        }
    }

    sealed interface ApplyCalibrationResult {
        data object Success : ApplyCalibrationResult
        data object Failure : ApplyCalibrationResult
    }

    /**
     * Cancels the settings observer and calibration collection, then closes the calibration,
     * feedback and hand-eye stream repositories. The other collectors end with viewModelScope.
     */
    override fun onCleared() {
        BLog.d(tag, "onCleared")
        cameraViewSettingsJob?.cancel()
        calibrationJob?.cancel()
        repository.close()
        feedbackVideoStreamRepository.close()
        handEyeVideoStreamRepository.close()
        super.onCleared()
    }

    /**
     * Pending stop attempts and event collection are cancelled first, so no later event changes
     * state. Then progress and overlay are reset, the feedback listener is detached, a single stop
     * request is sent without retries, and any result dialog is cleared.
     */
    fun onExitCalibrationConfirmed() {
        BLog.d(tag, "onExitCalibrationConfirmed phase=${_phase.value}")
        ensureCalibrationStoppedJob?.cancel()
        ensureCalibrationStoppedJob = null
        calibrationJob?.cancel()
        calibrationJob = null
        _phaseProgress.value = HandEyePhaseProgress()
        _showProgressOverlay.value = false
        feedbackVideoFrameReceived = false
        BLog.d(tag, "detach hand-eye feedback listener and stop calibration")
        feedbackVideoStreamRepository.detachListener()
        viewModelScope.launch {
            try {
                repository.stopCalibration()
                BLog.d(tag, "onExitCalibrationConfirmed stopCalibration completed")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(tag, "onExitCalibrationConfirmed exception", e)
            }
        }

        dismissCalibrationResultDialog()
    }

    /**
     * Runs the mode switch in the background. Exceptions other than cancellation are logged and
     * not reported to the UI from here.
     */
    fun onModeDialogPrepare() {
        BLog.d(tag, "onModeDialogPrepare")
        viewModelScope.launch {
            try {
                modeSwitchRepository.switchToPrepare()
                BLog.d(tag, "onModeDialogPrepare completed")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(tag, "onModeDialogPrepare exception", e)
            }
        }
    }

    /**
     * Same pattern as onModeDialogPrepare, targeting walking mode instead.
     */
    fun onModeDialogWalking() {
        BLog.d(tag, "onModeDialogWalking")
        viewModelScope.launch {
            try {
                modeSwitchRepository.switchToWalking()
                BLog.d(tag, "onModeDialogWalking completed")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(tag, "onModeDialogWalking exception", e)
            }
        }
    }

    /**
     * Checks its gates in order: the phase must be Prepare, there must be no low-battery warning
     * (otherwise BatteryLow is emitted), and the robot mode must be walking-equivalent and not
     * switching. For example, a null mode or isSwitching true returns without any effect.
     */
    fun onStartCalibrationClick() {
        BLog.d(
            tag,
            "onStartCalibrationClick phase=${_phase.value}, robotMode=${modeSwitchRepository.robotMode.value}, hasBatteryLowWarning=${modeSwitchRepository.hasBatteryLowWarning()}",
        )
        if (_phase.value != HandEyePhase.Prepare) {
            BLog.d(tag, "onStartCalibrationClick ignored: phase=${_phase.value}")
            return
        }

        hasBatteryLowWarning = modeSwitchRepository.hasBatteryLowWarning()
        if (hasBatteryLowWarning) {
            BLog.d(tag, "onStartCalibrationClick blocked: battery low")
            // Emit suspends, so it runs in a coroutine; with four buffer slots it normally
            // completes at once.
            viewModelScope.launch {
                _uiEffect.emit(HandEyeUiEffect.BatteryLow)
            }
            return
        }

        val state = modeSwitchRepository.robotMode.value
        if (state == null ||
            state.currentMode?.isPendingEquivalentTo(Entity.RobotMode.WALKING) != true ||
            state.isSwitching
        ) {
            BLog.d(tag, "onStartCalibrationClick ignored: not walking-equivalent or switching")
            return
        }

        // Cancels the stop attempts from screen entry so they cannot send stopCalibration after
        // this start.
        ensureCalibrationStoppedJob?.cancel()
        ensureCalibrationStoppedJob = null
        BLog.d(tag, "phase transition: ${_phase.value} -> ${HandEyePhase.PathPlanning}")
        _phase.value = HandEyePhase.PathPlanning
        _phaseProgress.value = HandEyePhaseProgress()
        // The overlay stays up through path planning until DataCaptureStarted hides it.
        _showProgressOverlay.value = true
        feedbackVideoFrameReceived = false
        BLog.d(tag, "attach hand-eye feedback listener and start calibration")
        // The listener is attached before the event flow is collected, and is detached again in
        // onExitCalibrationConfirmed.
        feedbackVideoStreamRepository.attachListener()

        calibrationJob?.cancel()
        // Any earlier collection is cancelled first, so only one event flow feeds
        // handleCalibrationEvent. A non-cancellation exception is only logged and leaves the phase
        // unchanged.
        calibrationJob = viewModelScope.launch {
            try {
                    repository.startCalibration(cellWidthMm).collect { event ->
                        handleCalibrationEvent(event)
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(tag, "start calibration job exception", e)
            }
        }
    }

    companion object {
        /**
         * Placeholder shown in the failure dialog when no reprojection error is reported.
         */
        private const val EMPTY_REPROJECTION_DISPLAY = "--"
        /**
         * Total number of stop attempts made by ensureCalibrationStoppedOnEnter, not extra
         * retries.
         */
        private const val STOP_CALIBRATION_ON_ENTER_RETRY_COUNT = 2

        /**
         * Locale.US keeps '.' as the decimal separator whatever the device locale; for example,
         * 2.0 becomes "2.00".
         */
        private fun formatReprojectionError(value: Double): String {
            return String.format(Locale.US, "%.2f", value)
        }

        private fun HandEyeCalibrationRepository.HandEyePhaseProgress.toUiProgress(): HandEyePhaseProgress {
            return HandEyePhaseProgress(
                pathPlanning = pathPlanning,
                dataCapture = dataCapture,
            )
        }
    }

    /**
     * One-shot UI effects. ModeSwitchError carries the failure's title resource id and message
     * unchanged.
     */
    sealed interface HandEyeUiEffect {
        data object BatteryLow : HandEyeUiEffect
        data class ModeSwitchError(
            val titleResId: Int,
            val message: String,
        ) : HandEyeUiEffect
    }
}



/**
 * Returns false for a null mode. Otherwise it returns true when the current mode is
 * pending-equivalent to the failure's target mode or to WALKING.
 */
internal fun shouldHandleModeSwitchFailure(
    currentMode: Entity.RobotMode?,
    failureTargetMode: Entity.RobotMode,
): Boolean {
    if (currentMode == null) return false

    val isExpectedScene = currentMode.isPendingEquivalentTo(failureTargetMode) ||
        currentMode.isPendingEquivalentTo(Entity.RobotMode.WALKING)

    return isExpectedScene
}

/**
 * True for PathPlanning and DataCapture, false for Prepare.
 */
internal fun isHandEyeCalibrationScene(phase: HandEyeCalibrationViewModel.HandEyePhase): Boolean {
    return phase != HandEyeCalibrationViewModel.HandEyePhase.Prepare
}
