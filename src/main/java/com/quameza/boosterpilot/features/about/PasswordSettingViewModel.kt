/*
 * Holds the robot's password-protection page state: whether a password is enabled, and how a
 * change to it is going. refreshPasswordStatus reads the auth settings into isPasswordEnabled.
 * updatePassword sends the new setting and moves passwordUpdateState from Loading to Success,
 * Failure or IncorrectPassword. After a successful enable, it saves the password and the returned
 * token under the current robot's serial number. clearPasswordUpdateState returns the page to Idle
 * after a result.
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

class PasswordSettingViewModel(
    val robotSession: RobotSession,
    private val settingsRobotRpcSender: SettingsRobotRpcSender
) : ViewModel() {
    /**
     * Starts false, so the page shows the password as off until a refresh or a successful update
     * sets it.
     */
    private val _isPasswordEnabled = MutableStateFlow(false)
    val isPasswordEnabled: StateFlow<Boolean> = _isPasswordEnabled.asStateFlow()
    private val _passwordUpdateState =
        MutableStateFlow<PasswordUpdateUiState>(PasswordUpdateUiState.Idle)
    val passwordUpdateState: StateFlow<PasswordUpdateUiState> = _passwordUpdateState.asStateFlow()

    fun clearPasswordUpdateState() {
        // A reset during Loading is ignored, so a running request keeps its state and the Loading
        // guard in updatePassword stays in force.
        if (_passwordUpdateState.value !is PasswordUpdateUiState.Loading) {
            _passwordUpdateState.value = PasswordUpdateUiState.Idle
        }
    }

    /** 刷新密码设置状态，并同步到页面状态流。 */
    fun refreshPasswordStatus() {
        viewModelScope.launch {
            try {
                // The sender returns a response/error pair; only a non-null response with a null
                // error counts as success.
                val (resp, err) = settingsRobotRpcSender.getAuthSettings()
                if (resp != null && err == null) {
                    BLog.d(TAG, "password enabled=${resp.passwordEnabled}")
                    _isPasswordEnabled.value = resp.passwordEnabled
                } else {
                    BLog.e(TAG, "get password status failed", err)
                    // Any failure, returned or thrown, reports the password as disabled rather
                    // than keeping the last known value.
                    _isPasswordEnabled.value = false
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not logged and turned into a
                // disabled state.
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "get password status failed unexpectedly", e)
                _isPasswordEnabled.value = false
            }
        }
    }

    fun updatePassword(isPasswordEnabled: Boolean, password: String) {
        // Drops a second submit while one is running; the check and the switch to Loading both
        // happen before launch.
        if (_passwordUpdateState.value is PasswordUpdateUiState.Loading) return
        _passwordUpdateState.value = PasswordUpdateUiState.Loading
        viewModelScope.launch {
            try {
                val (newToken, err) = settingsRobotRpcSender.updatePassword(isPasswordEnabled, password)
                if (newToken != null && err == null) {
                    // A status other than AUTHOP_SUCCESS ends as Failure when enabling and as
                    // IncorrectPassword when disabling.
                    if (newToken.operationStatus != Rpc.AuthOperationStatus.AUTHOP_SUCCESS) {
                        _passwordUpdateState.value =
                            if (isPasswordEnabled) PasswordUpdateUiState.Failure else PasswordUpdateUiState.IncorrectPassword
                        return@launch
                    }
                    if (isPasswordEnabled) {
                        // Credentials are stored only when enabling and only if the current robot
                        // has a serial number; without one, the update still ends as Success.
                        robotSession.currentRobot?.robotInfo?.serialNumber?.let { sn ->
                            AuthInfo.setPwdBySN(sn, password)
                            AuthInfo.setTokenBySN(sn, newToken.token)
                        }
                    }
                    // Set only after the robot accepted the change.
                    _isPasswordEnabled.value = isPasswordEnabled
                    _passwordUpdateState.value = PasswordUpdateUiState.Success
                } else {
                    BLog.e(TAG, "update password failed", err)
                    _passwordUpdateState.value = PasswordUpdateUiState.Failure
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "update password failed unexpectedly", e)
                _passwordUpdateState.value = PasswordUpdateUiState.Failure
            }
        }
    }

    companion object {
        private const val TAG = "PasswordSettingViewModel"
    }
}
