/*
 * Drives the motor zero-position reset screen by publishing MotorResetUiState through a StateFlow.
 * Confirming start shows CONNECTING and waits for the websocket to report CONNECTED. It then shows
 * PROCESSING, pauses two seconds and calls the RPC sender. A retry goes straight to PROCESSING and
 * the RPC. resetJob tracks the single reset coroutine, and clearing the view model cancels it and
 * then closes the sender.
 */
package com.quameza.boosterpilot.features.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.WebsocketState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MotorResetViewModel(
    private val robotSession: RobotSession,
    private val motorResetRpcSender: MotorResetRpcSender,
    private val statusRepository: RobotStatusRepository,
) : ViewModel() {
    /**
     * isRobotAvailable is set here from whether the session has a current robot, and nothing in
     * this class changes it later. If it starts false, both entry points stay inert.
     */
    private val _uiState = MutableStateFlow(
        MotorResetUiState(isRobotAvailable = robotSession.currentRobot != null),
    )
    val uiState: StateFlow<MotorResetUiState> = _uiState.asStateFlow()

    private var resetJob: Job? = null

    fun onStartConfirmed() {
        if (!uiState.value.isRobotAvailable) return
        // Taps made while a reset is still running are ignored, so they don't launch a second one.
        if (resetJob?.isActive == true) return

        resetJob = viewModelScope.launch {
            updateState(phase = MotorResetPhase.CONNECTING, failure = null)
            waitForWebSocketConnection()

            updatePhase(MotorResetPhase.PROCESSING)
            delay(2_000)

            requestMotorReset()
        }
    }

    fun onRetryClick() {
        if (!uiState.value.isRobotAvailable) return
        if (resetJob?.isActive == true) return

        resetJob = viewModelScope.launch {
            updateState(phase = MotorResetPhase.PROCESSING, failure = null)
            requestMotorReset()
        }
    }

    fun onFailureDialogDismissed() {
        updateFailure(null)
    }

    /**
     * On success the phase becomes FINISHED. Every failure branch sets only the failure field and
     * leaves the phase at PROCESSING. For example, a response with success false that lists two
     * joints yields a Response failure carrying those two names.
     */
    private suspend fun requestMotorReset() {
        try {
            val (response, error) = motorResetRpcSender.resetZeroPosition()
            when {
                response?.success == true -> {
                    updateState(
                        phase = MotorResetPhase.FINISHED,
                        failure = null,
                    )
                }

                response != null -> {
                    updateFailure(
                        MotorResetFailure.Response(
                            failedJointNames = response.zeroFailItemsList.map { it.name },
                        ),
                    )
                }

                error != null -> {
                    BLog.d(TAG, "requestMotorReset failed: ${error.message}")
                    updateFailure(MotorResetFailure.Request)
                }

                else -> {
                    BLog.e(TAG, "requestMotorReset failed: empty response and exception")
                    updateFailure(MotorResetFailure.Request)
                }
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            BLog.e(TAG, "requestMotorReset failed unexpectedly", e)
            updateFailure(MotorResetFailure.Request)
        }
    }

    /**
     * Waits at least one second, then checks once per second. If the state turns CONNECTED at 2.5
     * s, the loop exits at the 3 s check. If it never connects, this waits until the job is
     * cancelled.
     */
    private suspend fun waitForWebSocketConnection() = withContext(Dispatchers.IO) {
        if (!isActive) return@withContext
        delay(1_000)
        while (isActive && statusRepository.websocketState.value != WebsocketState.CONNECTED) {
            delay(1_000)
        }
    }

    private fun updateFailure(failure: MotorResetFailure?) {
        _uiState.value = _uiState.value.copy(failure = failure)
    }

    private fun updatePhase(phase: MotorResetPhase) {
        _uiState.value = _uiState.value.copy(phase = phase)
    }

    private fun updateState(
        phase: MotorResetPhase,
        failure: MotorResetFailure?,
    ) {
        _uiState.value = _uiState.value.copy(phase = phase, failure = failure)
    }

    override fun onCleared() {
        // Cancelling before close asks the running reset to stop before its sender is shut down.
        resetJob?.cancel()
        motorResetRpcSender.close()
        super.onCleared()
    }

    companion object {
        private const val TAG = "MotorResetViewModel"
    }
}
