/*
 * Probes port 50051 on the given IP with a four-second timeout, stores the result in isIpReachable
 * and passes it to reachableTrack.
 */
package com.quameza.boosterpilot.features.bluetooth

import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.Ping

/**
 * Ping Robot with 4 seconds not reachable timeout.
 */
internal suspend fun ConnectWifiFromBleViewModel.pingRobot(ip: String) {
    val res = Ping.isReachable(ip, 50051, timeoutMs = 4000)
    isIpReachable = res
    BLog.d("ConnectWifiFromBleViewModel", "ping ip $ip res : $res")
    reachableTrack(res)
}
