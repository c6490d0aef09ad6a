package booster.agent.manager

/**
 * Provides read-only access to field presence tracking for this message.
 * Use this interface to check which fields are explicitly set versus using default values.
 */
public interface OrchDeleteRequestPresence {
    /**
     * True only when orchId was explicitly set.
     */
    public val hasOrchId: kotlin.Boolean

}
