/*
 * Hands a robot's ip and websocket port to the view model's connect logic so it can open a
 * websocket.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Entity

import com.quameza.boosterpilot.utils.log.BLog

internal fun checkNetWork(
    robotInfo: Entity.RobotInfo,
    model: ApConnectingViewModel,
) {
    val ip = robotInfo.ip
    // A null or empty ip, or a port of 0, only logs a warning and starts nothing.
    if (ip.isNullOrEmpty() || robotInfo.websocketPort == 0) {
        BLog.w(
            "ApConnectingViewModel",
            "robotInfo ip or websocketPort is empty, cannot start websocket",
        )
        return
    }
    model.checkIfConnectLogic.startWebSocket(ip, robotInfo.websocketPort)
}
