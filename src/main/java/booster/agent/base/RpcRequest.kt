/*
 * An RPC request is a header plus raw payload bytes.
 */
package booster.agent.base

import kotlinx.io.bytestring.ByteString

public interface RpcRequest {
    public val header: RpcRequestHeader

    public val payload: ByteString

    /**
     * Extends the request itself, so a finished builder is returned as the request.
     */
    public interface Builder : RpcRequest {
        override var header: RpcRequestHeader

        override var payload: ByteString
    }

    public companion object
}
