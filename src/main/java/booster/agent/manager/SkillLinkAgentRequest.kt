/*
 * Declares the read-only request properties and a Builder subtype that redeclares each one as a
 * var, so a single object serves as both view and mutable builder.
 */
package booster.agent.manager

public sealed interface SkillLinkAgentRequest {
    public companion object {}

    public val skillId: String

    public val agentId: String

    public val activated: Boolean?

    public val shortcut: ShortcutBinding

    public interface Builder : SkillLinkAgentRequest {
        override var skillId: String

        override var agentId: String

        override var activated: Boolean?

        override var shortcut: ShortcutBinding

    }
}
