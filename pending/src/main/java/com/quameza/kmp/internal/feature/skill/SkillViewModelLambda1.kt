/*
 * Routes one captured `skillId` into nine callbacks chosen by `classId`, most of which fill a
 * request builder passed as `p1`. The cast on `p1` must match the branch, or `invoke` fails with a
 * cast exception. Values 8 and above, or below 0, fall through to `listRequest`.
 */
package com.quameza.kmp.internal.feature.skill

// Dispatches to the skill-id based lambda selected by classId.
class SkillViewModelLambda1(val skillId: String, val classId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (classId) {
            0 -> com.quameza.kmp.internal.feature.skill.SkillViewModel.getSkillRequest(
                skillId,
                p1 as booster.agent.manager.SkillGetRequest.Builder
            )
            // Sets the id on the duplicate builder directly instead of delegating, and returns
            // `Unit` to satisfy the Any result.
            1 -> {
                (p1 as booster.agent.manager.SkillDuplicateRequest.Builder).setSkillId(skillId)
                Unit
            }
            // Takes the same builder type as branch 0 but goes to `SkillViewModelCreateSkill`'s
            // `getSkillRequest`, so ids 0 and 2 are not interchangeable.
            2 -> com.quameza.kmp.internal.feature.skill.SkillViewModelCreateSkill.getSkillRequest(
                skillId,
                p1 as booster.agent.manager.SkillGetRequest.Builder
            )
            3 -> com.quameza.kmp.internal.feature.skill.SkillViewModelDeleteSkill.deleteRequest(
                skillId,
                p1 as booster.agent.manager.SkillDeleteRequest.Builder
            )
            // The explicit return gives the same value the branch would yield. Here `p1` is a
            // `SkillActionUiItem`, not a builder.
            4 -> return com.quameza.kmp.internal.feature.skill.SkillViewModelDeleteSkill.deleteItem(
                skillId,
                p1 as com.quameza.kmp.internal.feature.skill.SkillActionUiItem
            )
            5 -> com.quameza.kmp.internal.feature.skill.SkillViewModelPlaySkill.playRequest(
                skillId,
                p1 as booster.agent.manager.SkillPlayRequest.Builder
            )
            6 -> com.quameza.kmp.internal.feature.skill.SkillViewModelStopSkill.stopRequest(
                skillId,
                p1 as booster.agent.manager.SkillStopRequest.Builder
            )
            7 -> com.quameza.kmp.internal.feature.skill.agentRefSummary(
                skillId,
                p1 as booster.agent.manager.SkillAgentRefSummary
            )
            else -> com.quameza.kmp.internal.feature.skill.SkillViewModel.listRequest(
                skillId,
                p1 as booster.agent.manager.SkillListRequest.Builder
            )
        }
    }
}
