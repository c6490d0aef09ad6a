/*
 * Decides whether an over-the-air upgrade may start, based on robot status from the repository. A
 * combined connection and mode flow keeps the idle state at Ready or Checking. The click handlers
 * work from snapshots of battery and mode: ReadyToUpgrade and LowBattery become one-shot effects
 * on a buffered channel, and NeedsDamping switches the state to show a confirmation. On
 * confirmation the view model either waits for a switch already under way or asks the repository
 * to switch. That work runs in modeSwitchJob, which blocks overlapping requests and is cancelled
 * in onCleared.
 */
package com.quameza.boosterpilot.features.ota

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import booster.proto.Entity

import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.WebsocketState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class OtaPreparationViewModel(
    private val robotStatusRepository: RobotStatusRepository
) : ViewModel() {

    private val tag = "OtaPreparationVM"
    private val _uiState = MutableStateFlow<OtaPreparationUiState>(OtaPreparationUiState.Checking)
    val uiState: StateFlow<OtaPreparationUiState> = _uiState.asStateFlow()

    /**
     * Buffered so an effect sent while nothing is collecting is kept until the UI collects it;
     * receiveAsFlow hands each effect to only one collector.
     */
    private val _uiEffect = Channel<OtaPreparationUiEffect>(Channel.BUFFERED)
    val uiEffect: Flow<OtaPreparationUiEffect> = _uiEffect.receiveAsFlow()

    /**
     * While this job is active, both onDampingConfirmed and onStartUpgradeClick return early, so
     * only one switch or wait runs at a time.
     */
    private var modeSwitchJob: Job? = null

    init {
        viewModelScope.launch {
            combine(
                robotStatusRepository.websocketState,
                robotStatusRepository.robotMode
            ) { websocketState, modeUi ->
                websocketState == WebsocketState.CONNECTED && modeUi?.currentMode != null
            }.collect { canPrepare ->
                if (_uiState.value.isIdleState()) {
                    _uiState.value = if (canPrepare) {
                        OtaPreparationUiState.Ready
                    } else {
                        OtaPreparationUiState.Checking
                    }
                }
            }
        }
    }

    fun onDampingConfirmed() {
        // Confirmation only counts while the damping prompt is showing; repeated taps in any other
        // state do nothing.
        if (_uiState.value != OtaPreparationUiState.NeedsDamping) return

        val isSwitchJobActive = modeSwitchJob?.isActive == true
        if (isSwitchJobActive) return

        // The decision is recomputed because battery or mode may have changed since the prompt
        // appeared; for example, if the battery has dropped to 40 this gives LowBattery, which
        // resets to idle and sends that effect.
        when (val decision = resolvePreparationDecision()) {
            OtaPreparationDecision.NeedsDamping -> {
                // If the robot is already switching, no second switch request is sent; the job
                // only waits for the mode to settle.
                if (robotStatusRepository.robotMode.value?.isSwitching == true) {
                    waitForDamping()
                } else {
                    switchToDamping()
                }
            }

            else -> {
                updateIdleState()
                handlePreparationDecision(decision)
            }
        }
    }

    /**
     * Leaving the prompt without confirming returns to Ready or Checking, depending on the current
     * connection and mode.
     */
    fun onPreparationDialogDismissed() {
        if (_uiState.value == OtaPreparationUiState.NeedsDamping) {
            updateIdleState()
        }
    }

    fun onStartUpgradeClick() {
        if (modeSwitchJob?.isActive == true) {
            BLog.d(tag, "onStartUpgradeClick ignored: mode switch is active")
            return
        }

        handlePreparationDecision(resolvePreparationDecision())
    }

    override fun onCleared() {
        modeSwitchJob?.cancel()
        super.onCleared()
    }

    private fun handlePreparationDecision(decision: OtaPreparationDecision) {
        when (decision) {
            OtaPreparationDecision.ReadyToUpgrade -> {
                sendEffect(OtaPreparationUiEffect.StartUpgrade)
            }

            OtaPreparationDecision.LowBattery -> {
                sendEffect(OtaPreparationUiEffect.LowBattery)
            }

            OtaPreparationDecision.NeedsDamping -> {
                _uiState.value = OtaPreparationUiState.NeedsDamping
            }
        }
    }

    private fun resolvePreparationDecision(): OtaPreparationDecision {
        val batteryPercent = robotStatusRepository.robot.value?.info?.battery
        val robotModeUi = robotStatusRepository.robotMode.value
        return resolveOtaPreparationDecision(
            batteryPercent = batteryPercent,
            isSwitching = robotModeUi?.isSwitching,
            currentMode = robotModeUi?.currentMode
        )
    }

    /**
     * Same condition as the combine in init, but read from current values, because the init
     * collector never moves the state out of NeedsDamping or SwitchingToDamping.
     */
    private fun updateIdleState() {
        val canPrepare =
            robotStatusRepository.websocketState.value == WebsocketState.CONNECTED &&
                robotStatusRepository.robotMode.value?.currentMode != null
        _uiState.value = if (canPrepare) {
            OtaPreparationUiState.Ready
        } else {
            OtaPreparationUiState.Checking
        }
    }

    private fun waitForDamping() {
        _uiState.value = OtaPreparationUiState.SwitchingToDamping
        modeSwitchJob = viewModelScope.launch {
            // No timeout: this wait ends only when a matching mode arrives or the job is
            // cancelled.
            awaitDampingMode()
            updateIdleState()
            sendEffect(OtaPreparationUiEffect.StartUpgrade)
        }
    }

    private fun switchToDamping() {
        _uiState.value = OtaPreparationUiState.SwitchingToDamping
        modeSwitchJob = viewModelScope.launch {
            try {
                when (val result = robotStatusRepository.switchToDamping()) {
                    RobotStatusRepository.ModeSwitchResult.Success -> {
                        updateIdleState()
                        sendEffect(OtaPreparationUiEffect.StartUpgrade)
                    }

                    // The repository says another switch is already running, so this waits for
                    // DAMPING exactly as waitForDamping does.
                    RobotStatusRepository.ModeSwitchResult.SwitchInProgress -> {
                        awaitDampingMode()
                        updateIdleState()
                        sendEffect(OtaPreparationUiEffect.StartUpgrade)
                    }

                    is RobotStatusRepository.ModeSwitchFailure -> {
                        BLog.e(
                            tag,
                            "switchToDamping failed: titleResId=${result.titleResId}, message=${result.message}"
                        )
                        // A failed switch returns to idle with no effect sent, so the user can try
                        // again.
                        updateIdleState()
                    }
                }
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancellation from onCleared is not caught as an ordinary
                // failure by the Exception handler below.
                throw cancellation
            } catch (exception: Exception) {
                BLog.e(tag, "switchToDamping failed", exception)
                updateIdleState()
            }
        }
    }

    private suspend fun awaitDampingMode() {
        robotStatusRepository.robotMode.first { robotModeUi ->
            robotModeUi != null &&
                !robotModeUi.isSwitching &&
                robotModeUi.currentMode == Entity.RobotMode.DAMPING
        }
    }

    private fun sendEffect(effect: OtaPreparationUiEffect) {
        // trySend does not suspend; if the buffer is full, the effect is dropped and only a
        // warning is logged.
        val result = _uiEffect.trySend(effect)
        if (result.isFailure) {
            BLog.w(tag, "sendEffect failed: $effect")
        }
    }
}
