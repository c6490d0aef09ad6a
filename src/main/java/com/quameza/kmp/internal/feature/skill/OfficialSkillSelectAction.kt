/*
 * Toggles an official skill's selection in the view model when selection mode is on. Outside
 * selection mode a tap does nothing and nothing is tracked.
 */
package com.quameza.kmp.internal.feature.skill

internal class OfficialSkillSelectAction(
    private val isSelectionMode: Boolean,
    private val viewModel: SkillViewModel,
    private val item: SkillActionUiItem,
) : () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        if (isSelectionMode) {
            viewModel.toggleSkillSelection(item.id)
        }
    }
}
