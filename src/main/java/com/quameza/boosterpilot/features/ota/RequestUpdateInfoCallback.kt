/*
 * Turns the reply to a latest-firmware query into an OTALocalInfos entry. The entry is stored in
 * the shared OTAViewModel.robotInfoMap under the view model's robotKey, and UpdateAvailable or
 * UpToDate is then reported through onResult. A failed query instead asks
 * resolveUpdateCheckFailureResult for a result based on the connected robot's firmware version,
 * and marks any cached entry as neither updatable nor forced. Both paths call viewModel.init()
 * before onResult, and both do nothing once the view model is cleared.
 */
package com.quameza.boosterpilot.features.ota

import booster.proto.firmwarerpc.Firmware

import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

import java.util.Objects

class RequestUpdateInfoCallback(
    private val viewModel: OTAViewModel,
    private val onResult: (OTAViewModel.UpdateCheckResult) -> Unit
) : RpcCallback {

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        if (viewModel.isViewModelCleared) return

        val resp = rpcResponse as Firmware.GetLatestFirmwareVersionResponse
        // requireNonNull throws NullPointerException for a null field, which leaves the map and
        // onResult untouched.
        val robotLocalInfo = OTAViewModel.OTALocalInfos(resp.updateAvailable,
            resp.forceUpdate, Objects.requireNonNull(resp.version), resp.packageSize,
            Objects.requireNonNull(resp.updateContent), Objects.requireNonNull(resp.updateContentEn),
            resp.existed, false)
        BLog.i(viewModel.TAG, "create OTALocalInfos: $robotLocalInfo")
        OTAViewModel.robotInfoMap[viewModel.robotKey] = robotLocalInfo

        viewModel.init()
        onResult(
            if (resp.updateAvailable) OTAViewModel.UpdateCheckResult.UpdateAvailable
            else OTAViewModel.UpdateCheckResult.UpToDate
        )

        BLog.i(viewModel.TAG, "request firmware version onResponse updateAvailable: ${resp.updateAvailable}  forceUpdate: ${resp.forceUpdate} existed: ${resp.existed} " +
                " version: ${resp.version}  packageSize: ${resp.packageSize}  updateContent: ${resp.updateContent} ")
    }

    override fun onFailure(rpcException: RpcException) {
        if (viewModel.isViewModelCleared) return

        // Falls back to an empty string when there is no current robot or no robot info.
        val currentRobotFirmwareVersion = viewModel.robotSession.currentRobot?.robotInfo?.version ?: ""
        val result = OTAViewModel.resolveUpdateCheckFailureResult(currentRobotFirmwareVersion)
        BLog.i(
            viewModel.TAG,
            "request firmware version onFailure: ${rpcException.message}, firmwareVersion: $currentRobotFirmwareVersion, result: $result"
        )
        // The safe calls change nothing when no entry was cached for this robot.
        OTAViewModel.robotInfoMap[viewModel.robotKey]?.isUpdatable = false
        OTAViewModel.robotInfoMap[viewModel.robotKey]?.isForceUpdate = false
        viewModel.init()
        onResult(result)
    }

}
