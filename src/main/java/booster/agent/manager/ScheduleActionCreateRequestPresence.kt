package booster.agent.manager

/**
 * Only action has presence here; the scalar fields read as their defaults when unset.
 */
public interface ScheduleActionCreateRequestPresence {
    /**
     * Whether the action field is set.
     */
    public val hasAction: kotlin.Boolean
}
