/*
 * Read-only view of a request holding a single skill id; Builder makes that id writable.
 */
package booster.agent.manager

interface SkillListAgentLinksRequest {
    val skillId: String

    interface Builder : SkillListAgentLinksRequest {
        override var skillId: String
    }

    companion object
}
