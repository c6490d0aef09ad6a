/*
 * Checks whether a robot's RPC endpoint accepts the stored credentials and, when it reports an
 * auth failure, asks the user for a password in a dialog. checkRpcPwd sends a status request and
 * opens the dialog only when the failure is flagged as an auth failure; any other failure, and any
 * response, count as success. The dialog sends an auth request for each submitted password, stores
 * the password and token by serial number on success, and reports the outcome through the caller's
 * callback. A shared flag stops a second dialog from opening while one is still showing.
 */
package com.quameza.boosterpilot.global

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import booster.proto.Base
import booster.proto.Entity
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.ui.component.PasswordDialogLight
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.Rpc2RobotSender
import com.google.protobuf.GeneratedMessageV3

object PwdManager {
    private const val TAG: String = "PwdManager"

    /**
     * Set when a dialog is shown and cleared only by that dialog's dismiss listener; while true,
     * further dialog requests call back true at once without showing anything.
     */
    var onGoingPwdDialog: Boolean = false
    /**
     * Each call builds a new sender; every caller here closes it in both callback branches after
     * its single request.
     */
    internal fun createRobotSender(
        ip: String,
        port: Int,
        serialNumber: String,
        robotName: String
    ): Rpc2RobotSender {
        return Rpc2RobotSender(
            ip,
            port,
            serialNumber,
            robotName
        )
    }

    private fun getRobotName(robotInfo: Entity.RobotInfo): String {
        // Prefers the nickname and falls back to name only when the nickname is empty.
        return if (robotInfo.nickname.isEmpty()) robotInfo.name else robotInfo.nickname
    }

    /**
     * Calls back true when the status request succeeds or fails for a reason other than auth; on
     * an auth failure the result comes from the password dialog instead.
     */
    fun checkRpcPwd(
        activity: Activity,
        robotInfo: Entity.RobotInfo,
        callback: (Boolean) -> Unit,
    ) {
        val rpcSender = createRobotSender(
            robotInfo.ip,
            robotInfo.rpcPort,
            robotInfo.serialNumber,
            getRobotName(robotInfo)
        )
        val req = Rpc.GetRobotStatusRequest.newBuilder()
            .setSerialId(robotInfo.serialNumber)
            .build()
        rpcSender.sendRequest(
            Base.RpcApiId.GET_ROBOT_STATUS,
            req,
            object : Rpc2RobotSender.RpcCallback {
                override fun onFailure(e: Rpc2RobotSender.RpcException) {
                    rpcSender.close()
                    BLog.d(TAG, "requestRobotStatus onFailure: ${e.message}")
                    if (e.isAuthFailed) {
                        showPwdDialog(activity, robotInfo, callback)
                    } else {
                        callback(true)
                    }
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    rpcSender.close()
                    callback(true)
                }
            },
            5000,
            false
        )
    }

    fun showPwdDialog(
        activity: Activity,
        robotInfo: Entity.RobotInfo,
        callback: ((isOk: Boolean) -> Unit)? = null
    ) {
        showPwdDialogInternal(
            activity,
            robotInfo.ip,
            robotInfo.rpcPort,
            robotInfo.serialNumber,
            getRobotName(robotInfo),
            callback
        )
    }

    /**
     * Overload for callers that have connection details but no RobotInfo.
     */
    fun showPwdDialog(
        activity: Activity,
        robotIp: String,
        robotPort: Int,
        robotSn: String,
        robotName: String,
        callback: ((isOk: Boolean) -> Unit)? = null
    ) {
        showPwdDialogInternal(
            activity,
            robotIp,
            robotPort,
            robotSn,
            robotName,
            callback
        )
    }

    private fun showPwdDialogInternal(
        activity: Activity,
        robotIp: String,
        robotPort: Int,
        robotSn: String,
        robotName: String,
        callback: ((isOk: Boolean) -> Unit)?
    ) {
        // The lambda passed after the listener calls back false, so the caller hears about the
        // dialog closing without a successful login.
        val dialog = PasswordDialogLight(activity, object :
            PasswordDialogLight.OnFinishBtnClickListener {
            override fun onClick(pwdDialog: PasswordDialogLight, password: String) {
                // Logs only the password length, never the password itself.
                BLog.d("PasswordDialogLight", "on pwd: ${password.length}")
                // Loading is hidden in both RPC callbacks before any toast, dismissal or
                // wrong-password notice.
                pwdDialog.showLoading()
                val authReq =
                    Rpc.AuthUserRequest.newBuilder().setPassword(password).build()

                val rpcSender =
                    createRobotSender(robotIp, robotPort, robotSn, robotName)

                rpcSender.sendRequest(
                    Base.RpcApiId.AUTH_USER,
                    authReq,
                    object : Rpc2RobotSender.RpcCallback {
                        override fun onFailure(e: Rpc2RobotSender.RpcException) {
                            rpcSender.close()
                            showRequestFailedToast()
                            pwdDialog.hideLoading()
                        }

                        override fun onResponse(rpcResponse: GeneratedMessageV3) {
                            rpcSender.close()
                            pwdDialog.hideLoading()
                            // The cast assumes the AUTH_USER reply is an AuthUserResponse; any
                            // other type throws ClassCastException.
                            val rpcResp = rpcResponse as Rpc.AuthUserResponse
                            when (rpcResp.operationStatus) {
                                Rpc.AuthOperationStatus.AUTHOP_SUCCESS -> {
                                    // Password and token are both keyed by serial number, so a
                                    // robot's renamed nickname does not affect them.
                                    AuthInfo.setPwdBySN(robotSn, password)
                                    AuthInfo.setTokenBySN(robotSn, rpcResp.token)
                                    pwdDialog.dismiss()
                                    callback?.invoke(true)
                                    // Returning here skips the wrong-password notice that every
                                    // other status falls through to.
                                    return
                                }
                                else -> {}
                            }
                            // error, show notice to user
                            pwdDialog.showPwWrong()
                        }
                    }
                )
            }
        }, { callback?.invoke(false) })
        dialog.setRobotName(robotName)
        // If another dialog is already showing, this one is built but never shown, and the caller
        // is told true at once.
        if (onGoingPwdDialog) {
            callback?.invoke(true)
        } else {
            onGoingPwdDialog = true
            dialog.setOnDismissListener {
                onGoingPwdDialog = false
            }
            dialog.show()
        }
    }

    internal fun showRequestFailedToast() {
        // Posting to the main looper lets this run from any thread, since a Toast needs a Looper
        // thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                BoosterPilotApplication.applicationContext(),
                R.string.request_failed,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
