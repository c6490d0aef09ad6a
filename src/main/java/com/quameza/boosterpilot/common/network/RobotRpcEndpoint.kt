/*
 * Value type that pairs a robot serial number with the host and port used to reach it.
 */
package com.quameza.boosterpilot.common.network

data class RobotRpcEndpoint(
    val robotSerialNumber: String,
    val host: String,
    val port: Int,
)
