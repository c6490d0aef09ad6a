/*
 * Describes a request with an orchestration id and a name, and Builder makes both writable.
 */
package booster.agent.manager

public interface OrchSetNameRequest {
    public val orchId: String
    public val name: String

    public companion object {}

    public interface Builder : OrchSetNameRequest{
        override var orchId: String
        override var name: String
    }
}
