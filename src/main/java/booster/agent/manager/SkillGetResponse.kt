/*
 * Declares a read-only skill response, a skill summary plus icon content, and a Builder whose same
 * properties are writable.
 */
package booster.agent.manager

public interface SkillGetResponse {
    public val skill: booster.agent.manager.SkillSummary

    public val iconContent: String

    public interface Builder : SkillGetResponse {
        public override var skill: booster.agent.manager.SkillSummary

        public override var iconContent: String
    }

    public companion object
}
