/*
 * Exposes whether orchId is set on an OrchGetRequest message.
 */
package booster.agent.manager

public interface `OrchGetRequestPresence` : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    public val hasOrchId: kotlin.Boolean
}
