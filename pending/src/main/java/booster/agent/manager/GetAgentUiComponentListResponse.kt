package booster.agent.manager

/**
 * Sealed, so implementations must sit in this module and package.
 */
public sealed interface GetAgentUiComponentListResponse {
    @PublishedApi
    internal companion object;

    public sealed interface Builder : GetAgentUiComponentListResponse
}
