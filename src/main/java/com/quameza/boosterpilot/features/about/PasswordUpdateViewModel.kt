/*
 * Sends a password change to the robot and publishes its progress as a state flow for the UI.
 * changePassword sets the state to Loading and runs the RPC in viewModelScope. It then ends in
 * Success, IncorrectPassword or Failure, and on success it stores the new password and returned
 * token under the current robot's serial number. clearPasswordChangeState resets to Idle after the
 * result is handled, but never while a request is running.
 */
package com.quameza.boosterpilot.features.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.utils.log.BLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PasswordUpdateViewModel(
    val robotSession: RobotSession,
    private val settingsRobotRpcSender: SettingsRobotRpcSender,
) : ViewModel() {

    companion object {
        private const val TAG = "PasswordUpdateViewModel"
    }

    private val _passwordChangeState = MutableStateFlow<PasswordChangeUiState>(PasswordChangeUiState.Idle)
    val passwordChangeState: StateFlow<PasswordChangeUiState> = _passwordChangeState.asStateFlow()

    fun changePassword(oldPassword: String, newPassword: String) {
        // Calls made while a request is running are dropped, so at most one change request is
        // outstanding.
        if (_passwordChangeState.value is PasswordChangeUiState.Loading) {
            return
        }

        // Set before launching, so the guard above also blocks calls that arrive before the
        // coroutine starts.
        _passwordChangeState.value = PasswordChangeUiState.Loading

        viewModelScope.launch {
            try {
                val (authResponse, throwable) = settingsRobotRpcSender.changePassword(oldPassword, newPassword)

                // A missing response or a thrown error both count as Failure; the logged throwable
                // may be null when only the response is missing.
                if (authResponse == null || throwable != null) {
                    BLog.e(TAG, "change password failed", throwable)
                    _passwordChangeState.value = PasswordChangeUiState.Failure
                    return@launch
                }

                // Any status other than AUTHOP_SUCCESS is shown as IncorrectPassword.
                if (authResponse.operationStatus == Rpc.AuthOperationStatus.AUTHOP_SUCCESS) {
                    // With no current robot or serial number, nothing is stored, but the state
                    // still becomes Success.
                    robotSession.currentRobot?.robotInfo?.serialNumber?.let { sn ->
                        AuthInfo.setPwdBySN(sn, newPassword)
                        AuthInfo.setTokenBySN(sn, authResponse.token)
                    }
                    _passwordChangeState.value = PasswordChangeUiState.Success
                } else {
                    _passwordChangeState.value = PasswordChangeUiState.IncorrectPassword
                }

            } catch (ex: CancellationException) {
                // Rethrown so that cancellation of viewModelScope propagates instead of being
                // turned into Failure by the catch below.
                throw ex
            } catch (ex: Exception) {
                BLog.e(TAG, "change password failed unexpectedly", ex)
                _passwordChangeState.value = PasswordChangeUiState.Failure
            }
        }
    }

    fun clearPasswordChangeState() {
        // Resetting during Loading is refused, because Idle would bypass the guard in
        // changePassword and allow a second request.
        if (_passwordChangeState.value !is PasswordChangeUiState.Loading) {
            _passwordChangeState.value = PasswordChangeUiState.Idle
        }
    }
}
