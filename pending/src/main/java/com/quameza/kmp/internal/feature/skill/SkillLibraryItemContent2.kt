/*
 * Renders one cell of a lazy skill grid from its index, the same way as the other item content but
 * with the gestures mapped differently. In selection mode, a click toggles the item's selection
 * and logs it. Otherwise, a click opens an editor chosen by whether the item has a predefinedName.
 * The primary action always asks for the share dialog. Outside selection mode, an anchor change
 * logs a play event, stores the anchor in the shared longPressedAnchorInWindow and asks for the
 * play-key dialog.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil3.ImageLoader
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.TrackService
import kotlinx.coroutines.CoroutineScope

class SkillLibraryItemContent2(
    private val items: List<SkillActionUiItem>,
    private val skillIconImageLoader: ImageLoader,
    private val isSelectionMode: Boolean,
    private val viewModel: SkillViewModel,
    private val navigatorService: NavigatorService?,
    private val host: KmpNavigationHost?,
    private val trackService: TrackService?,
    private val coroutineScope: CoroutineScope,
    private val uiState: State<SkillLibraryUiState>,
    private val longPressedAnchorInWindow: MutableState<Any?>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        val item = items[index]
        SkillActionCell(
            item = item,
            imageLoader = skillIconImageLoader,
            isSelected = if (isSelectionMode) {
                uiState.value.selectedSkillIds.contains(item.id)
            } else {
                // A null value tells the cell that no selection state applies outside selection
                // mode.
                null
            },
            robotModel = uiState.value.robotModel,
            isActionLoading = !isSelectionMode && uiState.value.actionLoadingUiState?.skillIdentity == item.id.toSkillActionIdentity(),
            onClick = {
                if (isSelectionMode) {
                    // Selection is toggled by id, so two items with the same id would change
                    // together.
                    viewModel.toggleSkillSelection(item.id)
                    trackService?.track("skill_select_clicked", "skillId" to item.id.value)
                } else {
                    // A null predefinedName goes to the general skill editor, and any non-null
                    // name goes to the predefined one. With a null navigatorService the safe call
                    // skips navigation, and host is passed on even when it is null.
                    if (item.predefinedName == null) {
                        navigatorService?.openSkillEditor(host, item.id)
                    } else {
                        navigatorService?.openPredefinedSkillEditor(host, item.id)
                    }
                }
            },
            onPrimaryAction = {
                viewModel.showShareSkillDialog(item)
            },
            onAnchorChanged = {
                if (!isSelectionMode) {
                    // In selection mode this callback does nothing.
                    trackService?.track("skill_play_clicked", "skillId" to item.id.value)
                    longPressedAnchorInWindow.value = it
                    viewModel.showPlayKeyDialog(item)
                }
            },
            coroutineScope = coroutineScope,
        )
    }
}
