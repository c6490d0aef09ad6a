/*
 * Outcome of an RPC call: either the raw response, or a failure with an optional status and a
 * message.
 */
package com.quameza.kmp.internal.net.rpc

import booster.agent.base.OperationStatus
import booster.agent.base.RpcResponse

public sealed class RpcResult {
    public data class Success(
        public val response: RpcResponse,
    ) : RpcResult()

    public data class Failure(
        public val status: OperationStatus?,
        public val msg: String,
    ) : RpcResult()
}
