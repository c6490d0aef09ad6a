/*
 * Rate-limits robot move commands by passing them through a conflated channel to one worker
 * coroutine that sends a single RPC at a time and waits for its result. While an RPC is in flight,
 * a newer request overwrites any still-pending one, and the overwritten request's callback never
 * runs. Requests with all velocities at zero count as stops and are retried on network errors, but
 * only until a newer request arrives, which is detected by comparing version numbers. Callbacks
 * run on callbackDispatcher.
 */
package com.quameza.boosterpilot.features.main.repo

import booster.proto.Base.RpcApiId
import booster.proto.rpc.Rpc.RobotMoveRequest
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThrottleRpc2RobotSender(
    private val robotControlRpcSender: RobotControlRpcSender,
    workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val callbackDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
) {
    data class ControlRequest(
        val version: Long,
        val apiId: RpcApiId,
        val body: RobotMoveRequest,
        val callback: RpcCallback
    )

    /**
     * Cancelling this scope in close stops the worker, even in the middle of an RPC.
     */
    private val scope = CoroutineScope(workerDispatcher + SupervisorJob())

    // Conflated: a request still waiting to be processed is replaced by the newest one.
    private val requestChannel = Channel<ControlRequest>(Channel.CONFLATED)
    /**
     * Holds the version of the newest enqueued request. Callers write it, and the worker reads it
     * to notice newer pending work.
     */
    private val latestRequestVersion = AtomicLong(0L)

    init {
        /**
         * Started once at construction. Processing is sequential, so only one move RPC is awaited
         * at a time.
         */
        scope.launch {
            processRequests()
        }
    }

    private fun isStopRequest(request: RobotMoveRequest): Boolean {
        return request.vx == 0.0f && request.vy == 0.0f && request.vyaw == 0.0f
    }

    private suspend fun processRequests() {
        for (request in requestChannel) {
            BLog.d("ThrottleRpc2RobotSender", "sendRequestWithThrottle process apiId=${request.apiId} version=${request.version} reqBody=${request.body}")
            if (isStopRequest(request.body)) {
                sendStopWithRetry(request)
            } else {
                sendRequestAndAwait(request.body, request.callback)
            }
        }
    }

    private suspend fun sendRequestAndAwait(reqBody: RobotMoveRequest, rpcCallback: RpcCallback) {
        val (response, error) = robotControlRpcSender.sendMoveRequestForResult(
            reqBody,
            CONTROL_REQUEST_TIMEOUT_MS
        )
        // A response takes priority, so onFailure runs only when response is null. If both are
        // null, no callback runs.
        withContext(callbackDispatcher) {
            response?.let {
                rpcCallback.onResponse(it)
            } ?: error?.let {
                rpcCallback.onFailure(it)
            }
        }
    }

    private suspend fun sendStopWithRetry(request: ControlRequest) {
        repeat(STOP_MAX_ATTEMPTS) { index ->
            val attempt = index + 1
            // The first attempt is always sent. For example, a stop with version 5 fails with a
            // network error, then a caller enqueues version 6, so attempt 2 returns without
            // calling the stop's callback.
            if (attempt > 1 && latestRequestVersion.get() != request.version) {
                BLog.d("ThrottleRpc2RobotSender", "skip remaining stop retries because a newer control request is pending")
                return
            }

            BLog.d("ThrottleRpc2RobotSender", "send stop attempt=$attempt maxAttempts=$STOP_MAX_ATTEMPTS apiId=${request.apiId}")
            val (response, error) = robotControlRpcSender.sendMoveRequestForResult(
                request.body,
                CONTROL_REQUEST_TIMEOUT_MS
            )
            if (response != null) {
                withContext(callbackDispatcher) {
                    request.callback.onResponse(response)
                }
                return
            }

            // A network error on attempt 1 or 2 retries at once, with no delay. Any other error,
            // or a network error on attempt 3, falls through to onFailure.
            if (error?.isNetworkError == true && attempt != STOP_MAX_ATTEMPTS) {
                BLog.w("ThrottleRpc2RobotSender", "stop failed with network error; retry is pending attempt=$attempt reason=${error.message}")
                return@repeat
            }

            error?.let {
                withContext(callbackDispatcher) {
                    request.callback.onFailure(it)
                }
            }
            return
        }
    }

    fun close() {
        // Closing first makes later trySend calls fail and get logged. Cancelling then stops the
        // worker and drops a queued request without calling its callback.
        requestChannel.close()
        scope.cancel()
    }

    fun sendRequestWithThrottle(apiId: RpcApiId, reqBody: RobotMoveRequest, rpcCallback: RpcCallback) {
        val version = latestRequestVersion.incrementAndGet()
        BLog.d("ThrottleRpc2RobotSender", "sendRequestWithThrottle apiId=$apiId version=$version")
        val request = ControlRequest(
            version = version,
            apiId = apiId,
            body = reqBody,
            callback = rpcCallback
        )
        // On a conflated channel, trySend fails only once the channel is closed; otherwise it
        // silently replaces an unprocessed older request.
        val sendResult = requestChannel.trySend(request)
        if (sendResult.isFailure) {
            BLog.w("ThrottleRpc2RobotSender", "sendRequestWithThrottle ignored because sender is closed apiId=$apiId")
        }
    }

    companion object {
        private const val TAG = "ThrottleRpc2RobotSender"
        private const val CONTROL_REQUEST_TIMEOUT_MS = 200L
        private const val STOP_MAX_ATTEMPTS = 3
    }
}
