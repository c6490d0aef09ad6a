package booster.agent.manager

/**
 * Presence checks for the optional fields of a skill summary.
 */
interface SkillSummaryPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    /**
     * Only these three fields have presence checks, matching the Dsl's has methods.
     */
    val hasLocaleName: Boolean

    val hasDescription: Boolean

    val hasPolicy: Boolean
}
