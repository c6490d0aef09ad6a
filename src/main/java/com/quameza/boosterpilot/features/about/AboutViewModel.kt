/*
 * Holds the about screen's view of the robot in RobotSession and runs the rename request.
 * currentRobot starts from the session's robot, and refreshCurrentRobot reads it again.
 * editRobotNameState moves from Idle to Loading and then to Success or Failure while
 * sendEditRobotNameRequest calls SettingsRobotRpcSender inside viewModelScope. A successful rename
 * writes the new nickname to both the session and currentRobot. clearEditRobotNameState lets the
 * UI drop a finished result without disturbing a request that is still running.
 */
package com.quameza.boosterpilot.features.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class AboutViewModel(
    private val robotSession: RobotSession,
    private val settingsRobotRpcSender: SettingsRobotRpcSender,
) : ViewModel() {

    companion object {
        private const val TAG = "AboutViewModel"
    }

    /**
     * Read from the session only once, at construction; later session changes show up only after
     * refreshCurrentRobot or a successful rename.
     */
    private val _currentRobot = MutableStateFlow<RobotInfoWrapper?>(robotSession.currentRobot)
    val currentRobot: StateFlow<RobotInfoWrapper?> = _currentRobot.asStateFlow()

    private val _editRobotNameState = MutableStateFlow<EditRobotNameUiState>(EditRobotNameUiState.Idle)
    val editRobotNameState: StateFlow<EditRobotNameUiState> = _editRobotNameState.asStateFlow()

    fun clearEditRobotNameState() {
        // Loading is left alone so that clearing cannot hide a running request; Success and
        // Failure go back to Idle.
        if (_editRobotNameState.value !is EditRobotNameUiState.Loading) {
            _editRobotNameState.value = EditRobotNameUiState.Idle
        }
    }

    fun refreshCurrentRobot() {
        _currentRobot.value = robotSession.currentRobot
    }

    fun sendEditRobotNameRequest(newName: String) {
        // Taps made while a request is Loading are ignored, so at most one rename runs at a time.
        if (_editRobotNameState.value is EditRobotNameUiState.Loading) return

        // With no current robot there is nothing to rename: Failure(null) is published and no call
        // is made.
        val robot = _currentRobot.value ?: run {
            _editRobotNameState.value = EditRobotNameUiState.Failure(null)
            return
        }

        // Set before the launch, so the guard above blocks a duplicate call even before the
        // coroutine starts.
        _editRobotNameState.value = EditRobotNameUiState.Loading

        viewModelScope.launch {
            try {
                val (response, error) = settingsRobotRpcSender.updateRobotName(newName)
                // Success needs a non-null response and a null error; a null response with no
                // error ends as Failure(null).
                if (response != null && error == null) {
                    // Built from the robot captured before the call, with only the nickname
                    // replaced.
                    val updatedRobot = RobotInfoWrapper(
                        robot.info.toBuilder().setNickname(newName).build()!!
                    )
                    // The session is updated first, so it already holds the new name when the UI
                    // receives Success.
                    robotSession.updateRobotInfo(updatedRobot.info)
                    _currentRobot.value = updatedRobot
                    _editRobotNameState.value = EditRobotNameUiState.Success(updatedRobot)
                } else {
                    if (error != null) {
                        BLog.e(TAG, "edit robot name failed", error)
                    }
                    _editRobotNameState.value = EditRobotNameUiState.Failure(error?.message)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // reported as Failure.
                throw e
            } catch (e: Exception) {
                // Any other exception, from the call or from building the robot, ends as Failure
                // with its message, so the state does not stay at Loading.
                BLog.e(TAG, "edit robot name request failed unexpectedly", e)
                _editRobotNameState.value = EditRobotNameUiState.Failure(e.message)
            }
        }
    }
}
