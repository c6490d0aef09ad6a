/*
 * Exposes whether icon was set, together with the message the answer belongs to.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlinx.rpc.internal.utils.InternalRpcApi

@InternalRpcApi
public interface OnlineWebViewComponentPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    public override val _message: OnlineWebViewComponentInternal

    public val hasIcon: Boolean
}
