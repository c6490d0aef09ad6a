/*
 * Exposes whether each of the two optional version fields is set.
 */
package booster.agent.manager

interface GetAgentRuntimeCapabilitiesResponsePresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {

    public val hasNvidiaJetpackMainVersion: kotlin.Boolean

    public val hasQtiQnnMainVersion: kotlin.Boolean
}
