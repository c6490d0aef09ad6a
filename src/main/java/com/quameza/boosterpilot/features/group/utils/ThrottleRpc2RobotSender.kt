/*
 * Sends one request to every registered robot sender, but no more often than the interval allows.
 * A call after the interval has passed goes out at once. A call inside the interval becomes the
 * single pending request, and a coroutine on GroupIOScope sends whatever is pending when the wait
 * ends. All state is guarded by the instance lock, which the delayed coroutine also takes.
 */
package com.quameza.boosterpilot.features.group.utils

import android.os.SystemClock
import booster.proto.Base
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sends one request to every robot of the group, at most once per interval: a request that comes
 * within the interval replaces any waiting one and goes out when the interval ends.
 */
class ThrottleRpc2RobotSender {

    private val senders: LinkedHashMap<String, Rpc2RobotSender> = LinkedHashMap()
    private var lastSendTime = 0L
    private var pending: Triple<Base.RpcApiId, GeneratedMessageV3, Rpc2RobotSender.RpcCallback>? = null
    private var pendingJob: Job? = null

    fun addSenders(sn: String, sender: Rpc2RobotSender) {
        synchronized(this) { senders[sn] = sender }
    }

    fun sendRequestWithThrottle(
        apiId: Base.RpcApiId,
        reqBody: GeneratedMessageV3,
        intervalMs: Long,
        rpcCallback: Rpc2RobotSender.RpcCallback
    ) {
        synchronized(this) {
            // Example: last send at 1000 ms, interval 300 and now 1200 give a wait of 100, so the
            // request is parked and sent about 100 ms later.
            val wait = lastSendTime + intervalMs - SystemClock.elapsedRealtime()
            if (wait <= 0) {
                pending = null
                pendingJob?.cancel()
                sendToAll(apiId, reqBody, rpcCallback)
                return
            }
            pending = Triple(apiId, reqBody, rpcCallback)
            // A running timer will send the request that replaced the old one, so only one delayed
            // job exists; its delay was measured from the first parked call.
            if (pendingJob?.isActive == true) return
            pendingJob = GroupIOScope.scope.launch {
                delay(wait)
                synchronized(this@ThrottleRpc2RobotSender) {
                    pending?.let { (id, body, callback) -> sendToAll(id, body, callback) }
                    pending = null
                }
            }
        }
    }

    private fun sendToAll(apiId: Base.RpcApiId, reqBody: GeneratedMessageV3, rpcCallback: Rpc2RobotSender.RpcCallback) {
        lastSendTime = SystemClock.elapsedRealtime()
        senders.values.forEach { it.sendRequest(apiId, reqBody, rpcCallback) }
    }
}
