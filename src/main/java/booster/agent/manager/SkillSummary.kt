/*
 * Describes a skill summary as read-only values: ids, timestamps, a localized name and
 * description, several string and reference lists, a policy, a revision and a minimum manager API
 * level. The nested Builder extends the same interface and redeclares each value as var, so one
 * object can be filled in and then passed wherever a SkillSummary is expected.
 */
package booster.agent.manager

import booster.agent.common.LocaleString

interface SkillSummary {
    interface Builder : SkillSummary {
        override var id: String

        override var type: String

        override var createdAt: Long

        override var updatedAt: Long

        override var meta: String

        override var localeName: booster.agent.common.LocaleString

        override var description: booster.agent.common.LocaleString

        override var tags: List<String>

        override var iconName: String

        override var refs: List<booster.agent.manager.SkillAgentRefSummary>

        override var revision: UInt

        override var origin: String

        override var policy: booster.agent.manager.SkillPolicy

        override var bodyScope: List<String>

        override var requireModes: List<String>

        override var supportedModels: List<String>

        override var minManagerApiLevel: UInt
    }


    val id: String


    val type: String


    val createdAt: Long


    val updatedAt: Long


    val meta: String


    val localeName: LocaleString


    val description: LocaleString


    val tags: List<String>


    val iconName: String


    val refs: List<booster.agent.manager.SkillAgentRefSummary>


    /**
     * Declared UInt here, while SkillSummaryKt.Dsl exposes revision as Int; toInt and toUInt
     * convert between the two.
     */
    val revision: UInt


    val origin: String


    val policy: booster.agent.manager.SkillPolicy


    val bodyScope: List<String>


    val requireModes: List<String>


    val supportedModels: List<String>


    val minManagerApiLevel: UInt
    companion object
}
