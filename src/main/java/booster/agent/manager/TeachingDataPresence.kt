package booster.agent.manager

/**
 * Read-only view of which fields are set, separate from their values.
 */
public interface TeachingDataPresence {

    /**
     * Returns whether the field is present/set.
     */
    public val hasContent: Boolean
}
