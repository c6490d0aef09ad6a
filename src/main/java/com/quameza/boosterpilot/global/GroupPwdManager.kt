/*
 * Gates access to a robot behind a password check. checkRpcPwd first probes the robot with a
 * status request, and only an authentication failure opens the password dialog. Submitting the
 * dialog sends the password as an auth request; on success, the password and token are stored
 * under the robot's serial number. The shared onGoingPwdDialog flag allows only one dialog at a
 * time: it is set when a dialog is shown and cleared when it is dismissed. syncCheckPwd wraps
 * checkRpcPwd for coroutine callers.
 */
package com.quameza.boosterpilot.global

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import booster.proto.Base.RpcApiId
import booster.proto.Entity.RobotInfo
import booster.proto.rpc.Rpc.AuthOperationStatus
import booster.proto.rpc.Rpc.AuthUserRequest
import booster.proto.rpc.Rpc.AuthUserResponse
import booster.proto.rpc.Rpc.GetRobotStatusRequest

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.features.group.utils.Rpc2RobotSender
import com.quameza.boosterpilot.ui.component.PasswordDialogLight
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

object GroupPwdManager {

    private const val TAG = "GroupPwdManager"
    /**
     * This is a process-wide flag shared by all callers. It is true from dlg.show() until the
     * dismiss listener clears it.
     */
    var onGoingPwdDialog: Boolean = false

    private fun notifyPwdDialogCancelled(callback: ((Boolean) -> Unit)?) {
        // Runs as the dialog's cancel action. A null callback makes cancelling do nothing;
        // otherwise this is the only path that reports false.
        callback?.invoke(false)
    }

    /**
     * The dialog argument is unused. The parameter exists so the method reference fits
     * OnDismissListener.
     */
    private fun clearOnGoingPwdDialog(dialog: DialogInterface?) {
        onGoingPwdDialog = false
    }


    private fun showRequestFailedToast() {
        Toast.makeText(BoosterPilotApplication.applicationContext(), R.string.request_failed, Toast.LENGTH_LONG).show()
    }

    /**
     * 确认账号密码
     */
    fun checkRpcPwd(
        activity: Activity,
        robotInfo: RobotInfo,
        callback: (Boolean) -> Unit
    ) {
        val requestRobotAndRemote = GetRobotStatusRequest.newBuilder()
            .setSerialId(robotInfo.serialNumber)
            .build()
        Rpc2RobotSender(robotInfo).sendRequest(
            RpcApiId.GET_ROBOT_STATUS,
            requestRobotAndRemote,
            object : Rpc2RobotSender.RpcCallback {
                override fun onFailure(e: Rpc2RobotSender.RpcException) {
                    BLog.d("requestRobotStatus onFailure: ${e.message}")
                    // Only an auth failure asks for a password. Any other failure still reports
                    // true, so the caller proceeds.
                    if (e.isAuthFailed) {
                        //  应该弹窗提示输入密码
                        DeprecatedTrackingHelper.tracking(
                            DeprecatedTrackingHelper.EventType.APP_PAGE,
                            "输入密码的弹窗",
                        )
                        showPwdDialog(activity, robotInfo, callback)
                    } else {
                        callback(true)
                    }
                }

                // Any response counts as authorised, and its content is not inspected.
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    callback(true)
                }
            },
            5000L,
            false
        )
    }

    /**
     * 弹窗输入密码
     */
    fun showPwdDialog(
        activity: Activity,
        robotInfo: RobotInfo,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        // The second argument runs on cancel and reports false. The first handles a submitted
        // password and keeps the dialog open until the robot accepts it.
        val dlg = PasswordDialogLight(activity, object : PasswordDialogLight.OnFinishBtnClickListener {
            override fun onClick(dialog: PasswordDialogLight, pwd: String) {
                BLog.d("PasswordDialogLight", "on pwd: ${pwd.count()}")

                // show loading
                dialog.showLoading()

                // check pwd
                val requestRobotAndRemote = AuthUserRequest.newBuilder()
                    .setPassword(pwd)
                    .build()
                Rpc2RobotSender(robotInfo).sendRequest(
                    RpcApiId.AUTH_USER,
                    requestRobotAndRemote,
                    object : Rpc2RobotSender.RpcCallback {
                        override fun onFailure(e: Rpc2RobotSender.RpcException) {
                            // The toast is posted to the main looper so it shows whatever thread
                            // this callback runs on. The dialog stays open so the user can retry.
                            Handler(Looper.getMainLooper()).post {
                                showRequestFailedToast()
                            }
                            // hide loading
                            dialog.hideLoading()
                        }

                        override fun onResponse(rpcResponse: GeneratedMessageV3) {

                            // hide loading
                            dialog.hideLoading()

                            // The cast assumes AUTH_USER always answers with an AuthUserResponse;
                            // any other type would throw ClassCastException.
                            val response = rpcResponse as AuthUserResponse
                            // On success, the password and token are saved under the serial
                            // number. If there is no serial number, nothing is saved, but the
                            // dialog still closes and reports true.
                            if (response.operationStatus == AuthOperationStatus.AUTHOP_SUCCESS) {
                                // 密码验证成功
                                robotInfo.serialNumber?.let { sn ->
                                    // 存储数据
                                    AuthInfo.setPwdBySN(sn, pwd)
                                    AuthInfo.setTokenBySN(sn, response.token)
                                }
                                dialog.dismiss()
                                callback?.invoke(true)
                            } else {
                                // 密码验证失败
                                dialog.showPwWrong()
                            }
                        }
                    },
                    showPwdDialog = false
                )
            }
        }, { notifyPwdDialogCancelled(callback) })
        // An empty nickname falls back to the robot's name.
        val robotName = robotInfo.nickname.ifEmpty { robotInfo.name }
        dlg.setRobotName(robotName)

        // 检查确保只有一个输入密码弹窗
        if (onGoingPwdDialog) {
            // A dialog is already open, so this one is never shown and the caller gets true at
            // once, without any password check.
            callback?.invoke(true)
        } else {
            onGoingPwdDialog = true
            // Clearing the flag on dismiss lets the next call show a dialog again.
            dlg.setOnDismissListener(DialogInterface.OnDismissListener(::clearOnGoingPwdDialog))
            dlg.show()
        }
    }

    /**
     * Suspends until checkRpcPwd reports, then returns its result. A value of false means the
     * password dialog was cancelled.
     */
    suspend fun syncCheckPwd(activity: Activity, robotInfo: RobotInfo): Boolean = suspendCancellableCoroutine {
        checkRpcPwd(activity, robotInfo) { result ->
            it.resume(result)
        }

        // Cancellation only logs. The pending request and any open dialog are left as they are.
        it.invokeOnCancellation {
            BLog.d(TAG, "downloadChunk cancelled")
        }
    }
}
