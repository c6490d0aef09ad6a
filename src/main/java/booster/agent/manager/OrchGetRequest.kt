/*
 * Describes a read view with a nullable orchId, which Builder makes writable.
 */
package booster.agent.manager

public interface OrchGetRequest {
    public interface Builder : OrchGetRequest {
        public override var orchId: String?
    }

    public val orchId: String?

    public companion object
}
