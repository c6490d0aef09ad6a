/*
 * Declares boolean presence flags for the description, icon content, locale name and meta fields
 * of a skill update request.
 */
package booster.agent.manager

@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public interface SkillUpdateBasicInfoRequestPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    public val hasDescription: kotlin.Boolean

    public val hasIconContent: kotlin.Boolean

    public val hasLocaleName: kotlin.Boolean

    public val hasMeta: kotlin.Boolean
}
