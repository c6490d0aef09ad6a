/*
 * Asks the view model to stop the cloud skill with this item's id; unlike the other stop actions,
 * it tracks no event.
 */
package com.quameza.kmp.internal.feature.skill

internal class CloudSkillStopAction(
    private val viewModel: SkillViewModel,
    private val item: SkillActionUiItem
) : () -> Unit {
    override fun invoke() = stop()

    private fun stop() {
        viewModel.stopSkill(item.id)
    }
}
