package booster.agent.manager

/**
 * Request to get agent runtime capabilities information.
 */
public interface GetAgentRuntimeCapabilitiesRequest {
    /**
     * Empty companion lets extension functions be declared on the type itself.
     */
    public companion object {}

    /**
     * Request to get agent runtime capabilities information.
     */
    public interface Builder : GetAgentRuntimeCapabilitiesRequest
}
