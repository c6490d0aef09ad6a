/*
 * Renders one grid cell for the item at a given index. It reads selection, the robot model and
 * action-loading state from the shared UI state. It wires the cell's toggle, action and long-press
 * callbacks to view model events and tracking calls. Selection mode decides which callbacks do
 * anything: toggling works only while selecting, and long press works only outside it.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import coil3.ImageLoader
import com.quameza.kmp.dependency.TrackService
import kotlinx.coroutines.CoroutineScope

class SkillActionCellItemContent(private val items: List<*>, private val skillIconImageLoader: ImageLoader, private val isSelectionMode: Boolean, private val viewModel: SkillViewModel, private val trackService: TrackService, private val coroutineScope: CoroutineScope, private val uiState: State<SkillLibraryUiState>, private val longPressedAnchorInWindow: MutableState<Offset?>) {
  @Composable
  public operator fun invoke(receiver: LazyGridItemScope, index: Int): Unit {
		// The cast throws if the element at index is not a SkillActionUiItem, and index must lie
		// within items.
		val item = items[index] as SkillActionUiItem
		// Outside selection mode the cell gets null rather than false, so it has no selected flag
		// at all.
		val selected: Boolean? = if(isSelectionMode) {
			uiState.value.selectedSkillIds.contains(item.id)
		} else {
			null
		}
		val robotModel = uiState.value.robotModel
		// The loading skill id is checked against toSkillActionIdentity(item.id), not the raw id,
		// because the loading state stores a skill identity.
		val actionLoadingSkillId = if(isSelectionMode) {
			null
		} else {
			uiState.value.actionLoadingUiState?.skillIdentity
		}
		// A cell never shows the loading state while selecting
		val isLoading = !isSelectionMode && actionLoadingSkillId == toSkillActionIdentity(item.id)
		// Each callback is rebuilt only when its remember keys change. onAction does not read
		// isSelectionMode, so it leaves that out of its keys.
		SkillActionCell(item = item, skillIconImageLoader = skillIconImageLoader, isSelected = selected, robotModel = robotModel, isLoading = isLoading, onToggle = remember(isSelectionMode, viewModel, item) { 
					             { -> 
										if(isSelectionMode) {
											// Outside selection mode a toggle does nothing.
											viewModel.onEvent(SkillLibraryUiEvent.ToggleSkillSelection(item.id))
										}
									
				}
			}, onAction = remember(viewModel, item, trackService) { 
			             { -> 
										if(item.isSkillItem()) {
											// Only skill items are tracked and acted on, and the
											// event is logged before the action is sent.
											trackService.logV3ActionEvent(item.toSkillActionEventSourceKind())
											viewModel.onEvent(SkillLibraryUiEvent.ActionSkill(item.id))
										}
									
				}
			}, onLongPress = remember(isSelectionMode, viewModel, item, trackService) { 
			                
				             { anchorInWindow: Offset -> 
										if(!isSelectionMode && item.isSkillItem()) {
											trackService.logV3ActionEvent(item.toSkillActionEventSourceKind())
											// The window position of the press goes into shared
											// state before the editor event is sent.
											longPressedAnchorInWindow.value = anchorInWindow
											// OpenSkillEditor takes a SkillUiItem, so the action
											// item is converted first.
											val editItem = convertSkillActionUiItemToSkillUiItem(item)
											viewModel.onEvent(SkillLibraryUiEvent.OpenSkillEditor(editItem))
										}
									
				}
			}, coroutineScope = coroutineScope)
	}
}
