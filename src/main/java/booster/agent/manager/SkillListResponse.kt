/*
 * Read-only view of a skill-list response holding SkillSummary items; Builder makes that list
 * writable.
 */
package booster.agent.manager

public sealed interface SkillListResponse {
    public val skills: List<booster.agent.manager.SkillSummary>

    public sealed interface Builder : booster.agent.manager.SkillListResponse {
        public override var skills: List<booster.agent.manager.SkillSummary>
    }

    public companion object Companion
}
