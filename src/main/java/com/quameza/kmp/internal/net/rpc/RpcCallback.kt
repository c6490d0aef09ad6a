/*
 * Callback receiving either the decoded response or a GrpcException for a call.
 */
package com.quameza.kmp.internal.net.rpc

public interface RpcCallback<Resp> {
    public fun onResponse(rsp: Resp)
    public fun onFailure(e: GrpcException)
}
