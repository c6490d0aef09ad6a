package booster.agent.manager

/**
 * Read-only view of which fields are set, separate from their values.
 */
public interface TeachingDataPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {

    /**
     * Returns whether the field is present/set.
     */
    public val hasContent: Boolean
}
