/*
 * Waits 30 seconds, then cancels the view model's connect job and sniff channel. It shows the
 * connect-robot failure dialog only if the Ref still holds no robot info at that point.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Entity

import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.delay

import kotlin.jvm.internal.Ref

internal suspend fun connectToRobotTimeout(
    robotInfo: Ref.ObjectRef<Entity.RobotInfo?>,
    model: ApConnectingViewModel,
) {
    delay(30_000)
    BLog.e("ApConnectingViewModel", "connectToRobot: timeout candidateRobot ${robotInfo.element}")
    model.connectRobotJob?.cancel()
    model.sniffSender.cancelChannelNow("connectToRobot timeout")
    if (robotInfo.element == null) {
        model.showConnectFailDialog(ApConnectingViewModel.Node.CONNECT_ROBOT.nodeName)
    }
}
