/*
 * Describes the icon response as raw content bytes and an icon name. Builder declares the same two
 * properties again as var, so they can be assigned while a response is being built.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlinx.io.bytestring.ByteString

/**
 * Response for getting icon.
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public sealed interface OrchGetIconResponse {
    public val content: ByteString

    public val iconName: kotlin.String

    public companion object {}
    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public sealed interface Builder : OrchGetIconResponse {
        public override var content: ByteString

        public override var iconName: kotlin.String
    }
}
