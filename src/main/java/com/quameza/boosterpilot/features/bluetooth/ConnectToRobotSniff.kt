/*
 * Repeatedly sniffs for a robot until one is found, then requests authentication with it. The
 * result is written into the caller's Ref so other code holding it can see whether a robot turned
 * up. Success is the only exit from the loop; otherwise it ends only when the coroutine is
 * cancelled.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Entity

import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.delay

import kotlin.jvm.internal.Ref

internal suspend fun connectToRobotSniff(
    robotInfo: Ref.ObjectRef<Entity.RobotInfo?>,
    model: ApConnectingViewModel,
) {
    BLog.d("ApConnectingViewModel", "connectToRobot first sniff delay 500ms")
    delay(500)
    var loopCount = 0
    while (true) {
        // Checked at the top of each pass, so a Ref the caller already filled skips sniffing
        // entirely.
        if (robotInfo.element != null) {
            BLog.d("ApConnectingViewModel", "connectToRobot robotInfo after sniff: ${robotInfo.element}")
            model.requestRobotAuth(robotInfo.element!!, "ap connect to robot wrong password")
            return
        }
        // From the second pass on, the previous sniff channel is cancelled before sniffing again.
        if (loopCount > 0) {
            BLog.d("ApConnectingViewModel", "connectToRobot close sniff channel before retry $loopCount")
            model.sniffSender.cancelChannelNow("retry before sniff $loopCount")
        }
        robotInfo.element = model.sniffRobot()
        // Waits 500 ms only after an empty sniff; a found robot is handled at once on the next
        // pass.
        if (robotInfo.element == null) {
            delay(500)
        }
        loopCount++
        BLog.d("ApConnectingViewModel", "connectToRobot robotInfo sniff $loopCount")
    }
}
