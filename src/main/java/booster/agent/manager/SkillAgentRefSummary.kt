/*
 * Describes a skill's reference to an agent: ids, localized name, flags, a `Long` creation time
 * and a shortcut list. `Builder` redeclares every property as `var`.
 */
package booster.agent.manager

import booster.agent.common.LocaleString

public interface SkillAgentRefSummary {
    val agentId: String
    val agentLocaleName: LocaleString
    val activated: Boolean
    val isDefault: Boolean
    val createdAt: Long
    val skillId: String
    val shortcut: List<String>

    /**
     * `Builder` extends the summary, so a builder can be passed anywhere a read-only summary is
     * expected.
     */
    public interface Builder : SkillAgentRefSummary {
        
        override var agentId: String
        
        override var agentLocaleName: LocaleString
        
        override var activated: Boolean
        
        override var isDefault: Boolean
        
        override var createdAt: Long
        
        override var skillId: String
        
        override var shortcut: List<String>
        

    }

    public companion object
}
