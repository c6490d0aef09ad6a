/*
 * Checks whether an ip is reachable on port 50051 with a 4 * 1000 timeout, and only logs the
 * result.
 */
package com.quameza.boosterpilot.features.bluetooth

import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.Ping

internal fun checkPing(ip: String) {
    val pingRes = Ping.isReachable(ip, 50051, 4 * 1000)
    BLog.d("ApConnectingViewModel", "ping ip $ip res : $pingRes")
}
