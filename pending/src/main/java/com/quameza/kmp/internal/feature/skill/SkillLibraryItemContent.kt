/*
 * Renders one cell of a lazy skill grid: the grid calls invoke with a position, and invoke looks
 * the item up in items and passes it to SkillActionCell with values read from uiState.
 * isSelectionMode decides whether the cell shows a selection state and whether a loading state can
 * show. It also decides what the anchor callback does. Click, primary-action and anchor callbacks
 * forward to onCellClicked, the view model and the tracking service. Reading uiState.value inside
 * invoke lets Compose redraw the cell when that state changes, and reported anchors are written
 * into the shared longPressedAnchorInWindow.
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

class SkillLibraryItemContent(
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
    @Suppress("LongMethod")
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or this throws, so the grid's item count has to match
        // this list's size.
        val item = items[index]
        SkillActionCell(
            item = item,
            imageLoader = skillIconImageLoader,
            isSelected = if (isSelectionMode) {
                uiState.value.selectedSkillIds.contains(item.id)
            } else {
                // Outside selection mode the cell gets null rather than false, which keeps "not
                // selectable" separate from "unselected".
                null
            },
            robotModel = uiState.value.robotModel,
            isActionLoading = !isSelectionMode && uiState.value.actionLoadingUiState?.skillIdentity == item.id.toSkillActionIdentity(),
            onClick = {
                onCellClicked(
                    item = item,
                    isSelectionMode = isSelectionMode,
                    host = host,
                    viewModel = viewModel,
                    navigatorService = navigatorService,
                    trackService = trackService,
                )
            },
            onPrimaryAction = {
                viewModel.toggleSkillSelection(item.id)
                trackService?.track("skill_select_clicked", "skillId" to item.id.value)
            },
            onAnchorChanged = {
                if (isSelectionMode) {
                    // This only runs in selection mode. It logs the same event as the primary
                    // action and stores the reported anchor before asking the view model for the
                    // share dialog.
                    trackService?.track("skill_select_clicked", "skillId" to item.id.value)
                    longPressedAnchorInWindow.value = it
                    viewModel.showShareSkillDialog(item)
                }
            },
            coroutineScope = coroutineScope,
        )
    }
}
