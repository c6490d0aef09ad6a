/*
 * Sends firmware update RPCs for a robot session through the shared sender base, with
 * FirmwareRobotRpcTransport doing the wire calls. sendOTARequest is the entry point and forwards
 * to sendRobotRequest with a 20-second default timeout. parseRobotResponse maps a reply payload to
 * the response message that matches its apiId. It returns null for unknown ids and for parse
 * failures instead of throwing.
 */
package com.quameza.boosterpilot.features.ota

import booster.proto.firmwarerpc.Firmware
import com.quameza.boosterpilot.common.network.BaseRobotRpcSender
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3

class OTASender(
    robotSession: RobotSession,
) : BaseRobotRpcSender<Firmware.FirmwareRpcApiId>(
    robotSession,
    FirmwareRobotRpcTransport
) {

    override fun logTag(): String = TAG

    override fun parseRobotResponse(
        apiId: Firmware.FirmwareRpcApiId, payload: ByteString
    ): GeneratedMessageV3? {
        // Any exception, including a malformed payload, is logged with the apiId and turned into
        // null, so callers never see a parse exception.
        return try {
            // Each of the five firmware ids maps to its own response type. An id added to the enum
            // later falls into else, and that throw is caught below and becomes a logged null.
            when (apiId) {
                Firmware.FirmwareRpcApiId.START_INSTALL_FIRMWARE -> {
                    Firmware.StartInstallFirmwareResponse.parseFrom(payload)
                }

                Firmware.FirmwareRpcApiId.START_DOWNLOAD_FIRMWARE -> {
                    Firmware.StartDownloadFirmwareResponse.parseFrom(payload)
                }

                Firmware.FirmwareRpcApiId.GET_LATEST_FIRMWARE_VERSION -> {
                    Firmware.GetLatestFirmwareVersionResponse.parseFrom(payload)
                }

                Firmware.FirmwareRpcApiId.GET_DOWNLOAD_FIRMWARE_PROGRESS -> {
                    Firmware.GetDownloadFirmwareProgressResponse.parseFrom(payload)
                }

                Firmware.FirmwareRpcApiId.GET_INSTALL_FIRMWARE_PROGRESS -> {
                    Firmware.GetInstallFirmwareProgressResponse.parseFrom(payload)
                }

                // Unset and unrecognized ids have no response type, so they return null without
                // logging.
                Firmware.FirmwareRpcApiId.UNKNOWN_API_ID, Firmware.FirmwareRpcApiId.UNRECOGNIZED -> null
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "parseRobotResponse failed apiId=$apiId", e)
            null
        }
    }

    fun sendOTARequest(
        apiId: Firmware.FirmwareRpcApiId,
        reqBody: GeneratedMessageV3,
        rpcCallback: RpcCallback,
        timeout: Long = DEFAULT_TIMEOUT_MS,
    ) {
        // timeout is in milliseconds, because the transport applies it with TimeUnit.MILLISECONDS.
        sendRobotRequest(apiId, reqBody, rpcCallback, timeout, false)
    }

    companion object {
        private const val TAG = "OTASender"
        /**
         * 20000 ms is 20 seconds, used for every OTA call unless the caller passes its own
         * timeout.
         */
        private const val DEFAULT_TIMEOUT_MS = 20000L
    }

}
