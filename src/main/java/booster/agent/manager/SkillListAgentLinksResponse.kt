/*
 * Read-only view of a skill's id and its agent reference summaries; Builder makes both fields
 * writable.
 */
package booster.agent.manager

interface SkillListAgentLinksResponse {
    val refs: List<SkillAgentRefSummary>
    val skillId: String

    interface Builder : SkillListAgentLinksResponse {
        override var refs: List<SkillAgentRefSummary>
        override var skillId: String
    }

    companion object
}
