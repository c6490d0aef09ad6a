/*
 * Builds protobuf requests for robot settings (restart, nickname, auth settings, password) and
 * hands each to the base sender's sendRobotRequestForResult with a matching RpcApiId and a
 * timeout. The base sender then calls parseRobotResponse with the same API id to decode the reply
 * bytes into the matching response type. Every public method returns the base sender's pair of a
 * nullable response and a nullable RpcException.
 */
package com.quameza.boosterpilot.features.about

import booster.proto.Base
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.common.network.BaseRobotRpcSender
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.common.network.StandardRobotRpcTransport
import com.quameza.boosterpilot.data.session.RobotScopedResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3

/**
 * Each instance is tied to the RobotSession it is built with and sends through
 * StandardRobotRpcTransport, keyed by Base.RpcApiId values.
 */
class SettingsRobotRpcSender(robotSession: RobotSession) :
    BaseRobotRpcSender<Base.RpcApiId>(
        robotSession = robotSession,
        transport = StandardRobotRpcTransport,
    ),
    RobotScopedResource {
    override fun logTag(): String = TAG

    /**
     * Restart robot system
     */
    suspend fun restartRobot(
        timeout: Long = RESTART_TIMEOUT_MS,
    ): Pair<Rpc.RobotRestartResponse?, RpcException?> {
        // The restart request has no fields set, so only the API id matters.
        val request = Rpc.RobotRestartRequest.newBuilder().build()

        return sendRobotRequestForResult<Rpc.RobotRestartResponse>(
            Base.RpcApiId.ROBOT_RESTART,
            request,
            timeout,
        )
    }

    /**
     * Update the robot nickname.
     */
    suspend fun updateRobotName(
        newName: String,
        timeout: Long = DEFAULT_TIMEOUT_MS,
    ): Pair<Rpc.SetRobotInfoResponse?, RpcException?> {
        val request = Rpc.SetRobotInfoRequest.newBuilder()
            .setNickname(newName)
            .build()

        return sendRobotRequestForResult<Rpc.SetRobotInfoResponse>(
            Base.RpcApiId.SET_ROBOT_INFO,
            request,
            timeout,
        )
    }

    /**
     * Fetch authorization settings.
     */
    suspend fun getAuthSettings(
        timeout: Long = DEFAULT_TIMEOUT_MS,
    ): Pair<Rpc.GetAuthSettingsResponse?, RpcException?> {
        val request = Rpc.GetAuthSettingsRequest.newBuilder().build()

        return sendRobotRequestForResult<Rpc.GetAuthSettingsResponse>(
            Base.RpcApiId.AUTH_GET_SETTINGS,
            request,
            timeout,
        )
    }

    /**
     * Change the password, keeping password protection enabled.
     */
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
        timeout: Long = DEFAULT_TIMEOUT_MS,
    ): Pair<Rpc.UpdatePasswordResponse?, RpcException?> {
        // This path always keeps protection on and sends both the old and the new password.
        val request = Rpc.UpdatePasswordRequest.newBuilder()
            .setEnablePassword(true)
            .setOldPassword(oldPassword)
            .setNewPassword(newPassword)
            .build()

        return sendRobotRequestForResult<Rpc.UpdatePasswordResponse>(
            Base.RpcApiId.UPDATE_PASSWORD,
            request,
            timeout,
        )
    }

    /**
     * The when covers exactly the four API ids this class sends, each with its own response
     * parser. Any other id returns null, and so does a payload that fails to parse, after it is
     * logged.
     */
    override fun parseRobotResponse(apiId: Base.RpcApiId, payload: ByteString): GeneratedMessageV3? {
        return try {
            when (apiId) {
                Base.RpcApiId.ROBOT_RESTART -> Rpc.RobotRestartResponse.parseFrom(payload)
                Base.RpcApiId.SET_ROBOT_INFO -> Rpc.SetRobotInfoResponse.parseFrom(payload)
                Base.RpcApiId.AUTH_GET_SETTINGS -> Rpc.GetAuthSettingsResponse.parseFrom(payload)
                Base.RpcApiId.UPDATE_PASSWORD -> Rpc.UpdatePasswordResponse.parseFrom(payload)
                else -> null
            }
        } catch (e: Exception) {
            BLog.e(TAG, "parse settings response failed apiId=$apiId", e)
            null
        }
    }

    /**
     * Enable or disable password protection.
     *
     * To disable password protection, pass [isPasswordEnabled] = false and use [password] as the old
     * password.
     */
    suspend fun updatePassword(
        isPasswordEnabled: Boolean,
        password: String,
        timeout: Long = DEFAULT_TIMEOUT_MS,
    ): Pair<Rpc.UpdatePasswordResponse?, RpcException?> {
        // Only one password field is filled. For example, updatePassword(false, "1234") sends
        // enablePassword=false with oldPassword="1234" and no new password. Enabling sends only
        // newPassword, with no old password.
        val request = Rpc.UpdatePasswordRequest.newBuilder()
            .setEnablePassword(isPasswordEnabled)
            .apply {
                if (isPasswordEnabled) {
                    setNewPassword(password)
                } else {
                    setOldPassword(password)
                }
            }
            .build()

        return sendRobotRequestForResult<Rpc.UpdatePasswordResponse>(
            Base.RpcApiId.UPDATE_PASSWORD,
            request,
            timeout,
        )
    }

    companion object {
        private const val TAG = "SettingsRobotRpcSender"
        /**
         * Timeouts are in milliseconds. Restart gets 60 seconds, while every other call defaults
         * to 10 seconds.
         */
        private const val DEFAULT_TIMEOUT_MS = 10_000L
        private const val RESTART_TIMEOUT_MS = 60_000L
    }
}
