/*
 * Forwards every CloudSkill emitted by a collected flow straight to the view model's
 * updateCloudSkill, one at a time.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import kotlinx.coroutines.flow.FlowCollector

internal class CloudSkillUpdateCollector(
    private val viewModel: SkillViewModel
) : FlowCollector<CloudSkill> {
    override suspend fun emit(value: CloudSkill) {
        viewModel.updateCloudSkill(value)
    }
}
