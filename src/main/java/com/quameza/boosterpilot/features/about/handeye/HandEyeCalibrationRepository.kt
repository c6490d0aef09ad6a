package com.quameza.boosterpilot.features.about.handeye

import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.common.network.RpcException

/**
 * One-line summaries for logging; a null receiver yields the string "null" rather than throwing.
 */
private fun Rpc.HandEyeCalibStartResponse?.summary() =
    this
        ?.let { "HandEyeCalibStartResponse(status=$status, jobId=$jobId, rawJson=$rawJson)" }
        ?: "null"

/**
 * Stage progress prints as done/total, e.g. stage2=3/10.
 */
private fun Rpc.HandEyeCalibGetStatusResponse?.summary() =
    this
        ?.let {
            "HandEyeCalibGetStatusResponse(stage=$stage, error=$error, stage2=" +
                "$stage2Done/$stage2Total, stage3=$stage3Done/$stage3Total)"
        }
        ?: "null"

private fun Rpc.HandEyeCalibGetResultResponse?.summary() =
    this
        ?.let {
            "HandEyeCalibGetResultResponse(error=$error, reprojectionErrorPx=$reprojectionErrorPx)"
        }
        ?: "null"

private fun Rpc.HandEyeCalibStopResponse?.summary() =
    this
        ?.let { "HandEyeCalibStopResponse(status=$status, note=$note, rawJson=$rawJson)" }
        ?: "null"

private fun Rpc.HandEyeCalibApplyResultResponse?.summary() =
    this
        ?.let { "HandEyeCalibApplyResultResponse(error=$error)" }
        ?: "null"

/**
 * Only the message is kept; the stack trace is dropped.
 */
private fun RpcException?.summary() =
    this
        ?.let { "RpcException(message=${it.message})" }
        ?: "null"
