package com.quameza.boosterpilot.data.singleton

/**
 * A null wrapper yields an empty string, so callers never receive null.
 */
fun RobotInfoWrapper?.getAgentIp():String{
    return this?.agentIp ?: ""
}
