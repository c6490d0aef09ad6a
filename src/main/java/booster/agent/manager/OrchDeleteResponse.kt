/*
 * A sealed message type with no fields; its Builder extends it directly.
 */
package booster.agent.manager

public sealed interface OrchDeleteResponse {
    public companion object {}

    /**
     * Builder for [OrchDeleteResponse].
     */
    public interface Builder : OrchDeleteResponse
}
