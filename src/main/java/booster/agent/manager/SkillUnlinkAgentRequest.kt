/*
 * Names one skill and one agent by id; Builder makes both ids writable.
 */
package booster.agent.manager

interface SkillUnlinkAgentRequest {
    interface Builder : SkillUnlinkAgentRequest {
        override var skillId: String

        override var agentId: String
    }


    val skillId: String


    val agentId: String
    companion object
}
