package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_selected
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_selected_default
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_unselected
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_robot_model_unsupported
import com.quameza.kmp.dependency.PlatformService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
private fun SkillActionCell(
    item: SkillActionUiItem,
    imageLoader: ImageLoader,
    selected: Boolean? = null,
    robotModel: String = "",
    isCurrentMember: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onEdit: () -> Unit,
    onLongPress: (Rect) -> Unit,
    scope: CoroutineScope,
) {
    val platformService = koinInject<PlatformService>()
    val skillViewModel = koinViewModel<SkillViewModel>()
    val isDefaultSkill = skillViewModel.isDefaultSkill(item.id)
    val displayName = item.summary.displayName(platformService.getAppLanguage())
    val robotModelSupported = supportsRobotModel(item.summary, robotModel)
    // This stays Rect.Zero until the first layout, so a long press before then reports an empty
    // rectangle.
    var actionBounds by remember { mutableStateOf(Rect.Zero) }
    // The keys rebuild the lambda when any captured value changes. Without them, taps would keep
    // using an old selected value, item or callback.
    val handleClick: () -> Unit = remember(robotModelSupported, selected, item, onEdit, onClick, scope) {
        {
            if (robotModelSupported) {
                // In browse mode, a skill whose state is 1 opens the editor instead of running
                // onClick. In selection mode, onClick always runs.
                if (selected == null && item.state == 1) onEdit() else onClick()
            } else {
                // The skill cannot run on this robot model, so only a notice is shown.
                scope.launch { showToast(getString(Res.string.skill_robot_model_unsupported)) }
            }
        }
    }
    // A non-null selected means selection mode, which has a plain click and no long press. A null
    // selected means browse mode, which adds the long-press menu.
    val clickableModifier = if (selected != null) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            // Default skills ignore taps in selection mode, so their selection cannot be toggled
            // here. The check runs before handleClick, so unsupported default skills show no toast
            // either.
            if (!isDefaultSkill) handleClick()
        }
    } else {
        Modifier.combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = handleClick,
            onLongClick = {
                if (robotModelSupported) {
                    onLongPress(actionBounds)
                } else {
                    scope.launch { showToast(getString(Res.string.skill_robot_model_unsupported)) }
                }
            },
        )
    }
    Box(
        modifier = modifier
            .width(SkillLibraryDimensions.itemWidth)
            .height(SkillLibraryDimensions.itemHeight),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.localToWindow(Offset.Zero)
                    // These are window coordinates in pixels, recomputed on every layout pass. For
                    // example, position (40, 100) and size 80x120 give Rect(40, 100, 120, 220).
                    actionBounds = Rect(
                        position.x,
                        position.y,
                        position.x + coordinates.size.width,
                        position.y + coordinates.size.height,
                    )
                }
                .then(clickableModifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.size(SkillLibraryDimensions.iconSize),
                contentAlignment = Alignment.Center,
            ) {
                SkillActionIcon(
                    SkillIconKind.Default,
                    item.summary,
                    selected,
                    robotModelSupported,
                    imageLoader,
                )
                // The state ring appears only in browse mode. The selection mark below appears
                // only in selection mode and only for supported models.
                if (selected == null) {
                    SkillActionStateRing(
                        isCurrentMember,
                        item.state,
                        item.selectionRing,
                    )
                }
                if (robotModelSupported && selected != null) {
                    Image(
                        painter = painterResource(
                            when {
                                // A default skill always shows its own mark, even when selected is
                                // false.
                                isDefaultSkill -> Res.drawable.ic_skill_selected_default
                                selected -> Res.drawable.ic_skill_selected
                                else -> Res.drawable.ic_skill_unselected
                            },
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp)
                            .align(Alignment.TopEnd),
                    )
                }
            }
            Spacer(modifier = Modifier.height(SkillLibraryDimensions.itemNameSpacing))
            SkillActionName(
                displayName,
                robotModelSupported,
            )
        }
    }
}
