/*
 * Feeds one captured `CloudSkill` into the name, description or summary builder callbacks.
 * Branches 0 and 1 both take a `LocaleString.Builder`, so only `classId` decides which text field
 * is filled.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.feature.skill.data.model.CloudSkill

// Dispatches to the cloud-skill based lambda selected by classId.
class SkillViewModelLambda2(val skill: CloudSkill, val classId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (classId) {
            // 0 fills the name and 1 the description; any other value, including negatives, goes
            // to `summaryRequest` with a `SkillSummary.Builder`.
            0 -> com.quameza.kmp.internal.feature.skill.SkillViewModel.nameLocaleRequest(
                skill,
                p1 as booster.agent.common.LocaleString.Builder
            )
            1 -> com.quameza.kmp.internal.feature.skill.SkillViewModel.descriptionLocaleRequest(
                skill,
                p1 as booster.agent.common.LocaleString.Builder
            )
            else -> com.quameza.kmp.internal.feature.skill.SkillViewModel.summaryRequest(
                skill,
                p1 as booster.agent.manager.SkillSummary.Builder
            )
        }
    }
}
