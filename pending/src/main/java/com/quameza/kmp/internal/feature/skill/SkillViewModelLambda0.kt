/*
 * Adapts the link and unlink request-builder functions to a single Function1. Both captured
 * strings are passed through in order, and `p1` is cast to the builder type of the chosen branch.
 */
package com.quameza.kmp.internal.feature.skill

// Dispatches to the link or unlink request builder lambda selected by classId.
class SkillViewModelLambda0(val first: String, val second: String, val classId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (classId) {
            // Only 0 links; any other `classId`, including negatives, unlinks.
            0 -> com.quameza.kmp.internal.feature.skill.SkillViewModel.linkSkillRequest(
                first, second,
                p1 as booster.agent.manager.SkillLinkAgentRequest.Builder
            )
            else -> com.quameza.kmp.internal.feature.skill.SkillViewModel.unlinkSkillRequest(
                first, second,
                p1 as booster.agent.manager.SkillUnlinkAgentRequest.Builder
            )
        }
    }
}
