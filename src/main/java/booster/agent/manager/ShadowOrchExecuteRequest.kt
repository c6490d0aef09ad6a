/*
 * Declares a read-only ShadowOrchExecuteRequest with four nullable fields, and Builder redeclares
 * each field as var so it can be set.
 */
package booster.agent.manager

public sealed interface ShadowOrchExecuteRequest {
    public val execAgentId: String?

    public val shadowHash: String?

    public val execComponentId: String?

    public val execComponentState: Int?

    public companion object {}

    public interface Builder : ShadowOrchExecuteRequest {
        override var execAgentId: String?

        override var shadowHash: String?

        override var execComponentId: String?

        override var execComponentState: Int?
    }
}
