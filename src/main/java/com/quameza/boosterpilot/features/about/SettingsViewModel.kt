/*
 * Backs a settings screen by exposing the current robot, the robot restart state, the camera-view
 * toggle, the hand-eye cell width text and one-shot gallery-save results as flows for the UI.
 * refreshRobot copies the robot from RobotSession and rebinds a per-serial camera-view observer;
 * that observer and saveCameraViewEnabled both write the same toggle state. The hand-eye template
 * PNG is read on the IO dispatcher when its dialog opens and cached, and the save call reuses that
 * cache or reads the asset again. A robot restart goes through the RPC sender and reports Loading,
 * then Success or Failure.
 */
package com.quameza.boosterpilot.features.about

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quameza.boosterpilot.data.repository.CameraViewSettingsRepository
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.ota.OTAStorageHelper
import com.quameza.boosterpilot.utils.GalleryImageWriter
import com.quameza.boosterpilot.utils.common.SharedPreferencesManager
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.RequestState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsViewModel(
    private val robotSession: RobotSession,
    currentAgentSession: CurrentAgentSession,
    private val settingsRobotRpcSender: SettingsRobotRpcSender,
    val otaStorageHelper: OTAStorageHelper,
    private val cameraViewSettingsRepository: CameraViewSettingsRepository
) : ViewModel() {
    /**
     * Holds null until refreshRobot runs, and again whenever RobotSession has no current robot.
     */
    private val _currentRobot = MutableStateFlow<RobotInfoWrapper?>(null)
    val currentRobot: StateFlow<RobotInfoWrapper?> = _currentRobot.asStateFlow()

    val agentManagerApiState = currentAgentSession.agentManagerApiState

    private val _restartRequestState = MutableStateFlow<RequestState?>(null)
    val restartRequestState: StateFlow<RequestState?> = _restartRequestState.asStateFlow()
    /**
     * Seeded from preferences, so the last text entered is shown again after the ViewModel is
     * recreated.
     */
    private val _handEyeCellWidthText = MutableStateFlow(
        SharedPreferencesManager.getString(KEY_HAND_EYE_CELL_WIDTH_TEXT)
    )
    val handEyeCellWidthText: StateFlow<String?> = _handEyeCellWidthText.asStateFlow()

    /**
     * Starts as true until observeCameraViewSettings replaces it with the repository value for the
     * current serial number.
     */
    private val _isCameraViewEnabled = MutableStateFlow(true)
    val isCameraViewEnabled: StateFlow<Boolean> = _isCameraViewEnabled.asStateFlow()
    private var cameraViewSettingsJob: Job? = null

    /**
     * With no replay and one extra buffer slot that drops the oldest value, emit never suspends.
     * An effect emitted while nothing is collecting is lost.
     */
    private val _handEyeTemplateSaveEffects = MutableSharedFlow<HandEyeTemplateSaveEffect>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val handEyeTemplateSaveEffects: SharedFlow<HandEyeTemplateSaveEffect> =
        _handEyeTemplateSaveEffects.asSharedFlow()

    /**
     * Volatile because the prefetch coroutine writes this field and the save coroutine reads it,
     * each on an IO thread.
     */
    @Volatile
    private var cachedHandEyeTemplatePngBytes: ByteArray? = null

    private var handEyeTemplatePrefetchJob: Job? = null

    fun clearRestartRequestState() {
        BLog.d(TAG, "clearRestartRequestState")
        _restartRequestState.value = null
    }

    fun refreshRobot() {
        _currentRobot.value = robotSession.currentRobot
        // Runs before the null check, so a collector for a previous robot is cancelled even when
        // no robot is present. An empty serial only seeds the toggle and starts no collector.
        observeCameraViewSettings(_currentRobot.value?.robotInfo?.serialNumber.orEmpty())
        val robot = _currentRobot.value ?: run {
            BLog.d(TAG, "refreshRobot: currentRobot=null")
            return
        }
        val displayName = robot.robotName
        val version = robot.robotInfo.version
        val model = robot.robotInfo.model
        val platform = robot.robotInfo.platform
        BLog.i(
            TAG,
            "refreshRobot: name=$displayName version=$version model=$model platform=$platform"
        )
    }

    /** When the hand-eye cell dialog opens: start reading the in-app template PNG off the main thread. */
    fun onHandEyePrepareDialogShown(appContext: Context) {
        // The application context is captured so the IO coroutine does not keep the caller's
        // context alive.
        val app = appContext.applicationContext
        // Cancelling the previous job and clearing the cache first means a reopened dialog never
        // reuses bytes from an earlier read that was still running or had failed.
        handEyeTemplatePrefetchJob?.cancel()
        cachedHandEyeTemplatePngBytes = null
        handEyeTemplatePrefetchJob = viewModelScope.launch(Dispatchers.IO) {
            cachedHandEyeTemplatePngBytes = try {
                GalleryImageWriter.readBytesFromAsset(app, HAND_EYE_BOARD_TEMPLATE_FILE_NAME)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "prefetch hand-eye template asset failed", e)
                null
            }
        }
    }

    fun onHandEyePrepareDialogHidden() {
        handEyeTemplatePrefetchJob?.cancel()
        handEyeTemplatePrefetchJob = null
        cachedHandEyeTemplatePngBytes = null
    }

    fun requestRobotRestart() {
        // A second tap while a request is in flight is ignored, so only one restart RPC runs at a
        // time.
        if (_restartRequestState.value is RequestState.Loading) return
        BLog.i(TAG, "requestRobotRestart")
        _restartRequestState.value = RequestState.Loading
        viewModelScope.launch {
            try {
                val (response, ex) = settingsRobotRpcSender.restartRobot()
                // A missing response counts as a failure even when no exception is returned; ex
                // may be null in that log call.
                if (response == null || ex != null) {
                    BLog.e(TAG, "requestRobotRestart failed", ex)
                    _restartRequestState.value = RequestState.Failure("Restart robot failed")
                    return@launch
                }
                BLog.i(TAG, "requestRobotRestart success")
                // A Success with an empty message only signals completion.
                // clearRestartRequestState resets the state to null once the UI has handled it.
                _restartRequestState.value = RequestState.Success("")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "requestRobotRestart failed unexpectedly", e)
                _restartRequestState.value = RequestState.Failure("Restart robot failed")
            }
        }
    }

    /** Saves the hand-eye board template PNG to the Pictures/BoosterPilot album. */
    fun requestSaveHandEyeTemplateToGallery(appContext: Context) {
        val app = appContext.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            // Falls back to reading the asset directly when the prefetch has not finished, has
            // failed, or was cleared by hiding the dialog.
            val bytes = cachedHandEyeTemplatePngBytes ?: try {
                GalleryImageWriter.readBytesFromAsset(app, HAND_EYE_BOARD_TEMPLATE_FILE_NAME)
            } catch (e: Exception) {
                BLog.e(TAG, "read hand-eye template asset failed", e)
                null
            }
            if (bytes == null) {
                _handEyeTemplateSaveEffects.emit(HandEyeTemplateSaveEffect.Failure)
                return@launch
            }
            val uri = GalleryImageWriter.saveToPicturesAlbum(
                app,
                HAND_EYE_BOARD_TEMPLATE_FILE_NAME,
                "image/png",
                bytes,
                HAND_EYE_BOARD_TEMPLATE_ALBUM_SUBDIR
            )
            // A null URI from the gallery writer is reported as the same Failure effect as an
            // unreadable asset.
            _handEyeTemplateSaveEffects.emit(
                if (uri != null) HandEyeTemplateSaveEffect.Success(uri) else HandEyeTemplateSaveEffect.Failure
            )
        }
    }

    fun saveHandEyeCellWidthText(cellWidthText: String) {
        // Persist the latest hand-eye cell width text as UI state
        SharedPreferencesManager.putString(
            KEY_HAND_EYE_CELL_WIDTH_TEXT,
            cellWidthText
        )

        _handEyeCellWidthText.value = cellWidthText
    }

    fun saveCameraViewEnabled(isEnabled: Boolean) {
        // A blank serial number means no robot is selected, so nothing is persisted and the toggle
        // is left unchanged.
        val robotSerialNumber = _currentRobot.value?.robotInfo?.serialNumber.orEmpty()
        if (robotSerialNumber.isBlank()) {
            BLog.w(TAG, "saveCameraViewEnabled: current robot serial number is empty")
            return
        }

        cameraViewSettingsRepository.setCameraViewEnabled(robotSerialNumber, isEnabled)
        // Set directly as well, so the UI updates even if the repository's observer emits later or
        // not at all.
        _isCameraViewEnabled.value = isEnabled
    }

    private fun observeCameraViewSettings(serialNumber: String) {
        cameraViewSettingsJob?.cancel()
        // Seeds the value synchronously, so the UI shows the stored setting before the flow's
        // first emission.
        _isCameraViewEnabled.value = cameraViewSettingsRepository.isCameraViewEnabled(serialNumber)

        if (serialNumber.isBlank()) return

        // The job is kept so the next refreshRobot can cancel this collector before observing
        // another serial number.
        cameraViewSettingsJob = viewModelScope.launch {
            cameraViewSettingsRepository.observeCameraViewEnabled(serialNumber).collect { enabled ->
                _isCameraViewEnabled.value = enabled
            }
        }
    }

    companion object {
        private const val TAG = "SettingsViewModel"
        private const val KEY_HAND_EYE_CELL_WIDTH_TEXT = "hand_eye_cell_width_text"
        private const val HAND_EYE_BOARD_TEMPLATE_FILE_NAME: String =
            "chessboard_11_8_5.0cm_300dpi.png"
        private const val HAND_EYE_BOARD_TEMPLATE_ALBUM_SUBDIR: String = "BoosterPilot"
    }
}
