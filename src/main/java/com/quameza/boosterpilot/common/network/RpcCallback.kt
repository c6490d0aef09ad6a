/*
 * Receives either a decoded protobuf reply or an RpcException for one call.
 */
package com.quameza.boosterpilot.common.network

import com.google.protobuf.GeneratedMessageV3

interface RpcCallback {
    fun onResponse(rpcResponse: GeneratedMessageV3)
    fun onFailure(e: RpcException)
}
