/*
 * Renders a skill library page with two tabs, one for skills on the robot and one for cloud
 * skills, as a fixed-column grid of skill cards, with a popup menu, delete confirmation, editor
 * dialogs and a loading overlay stacked above it. SkillLibraryScreen gets SkillViewModel through
 * Koin, calls init when the page arguments change, and collects its flows. It then passes the
 * state down through SkillLibraryContent, skillLibraryGridContent and skillLibraryGridScope to the
 * per-section item lambdas, and from there to SkillLibraryCell and SkillActionCell. Window bounds
 * from a long press and the tab picked on a create cell travel back up as state that anchors the
 * menu or opens the create dialog, while the pressed item itself comes back from the view model as
 * uiState.longPressedItem. TrackCloudSkillLoadMore watches which grid keys are visible and asks
 * for the next cloud page. One ImageLoader is built per Context, shared by every card and dialog,
 * and shut down when it leaves composition.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.ui.toast.CmpToastProvider
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_cloud_description
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_custom
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_official
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_create_skill
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_create
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_selected
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_selected_default
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_unselected
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_robot_model_unsupported
import com.quameza.kmp.dependency.PlatformService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import booster.agent.manager.SkillSummary
import coil3.compose.AsyncImage
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_default_icon
import org.koin.compose.currentKoinScope
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_action_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_no_cloud_skill
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_empty_selection
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_network_unavailable
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_cloud_network_unavailable
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_network_retry
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quameza.booster_kmp.booster_kmp.generated.resources.*
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.ui.AnchorAlignedLightPopupMenu
import com.quameza.kmp.internal.ui.CmpSimpleDialog
import com.quameza.kmp.internal.ui.LightPopupMenuEntry
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import booster.agent.manager.SkillAgentRefSummary
import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.dependency.PickedImage
import com.quameza.kmp.dependency.TrackingEventType
import java.util.Collections
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import booster.agent.common.LocaleString
import kotlinx.coroutines.flow.first
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.quameza.kmp.internal.navigation.KmpPageCloseReason
import com.quameza.kmp.internal.util.findRobotType
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import com.quameza.booster_kmp.booster_kmp.generated.resources.bg_skill_library_tab_selected
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_my_cloud
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_my_robot
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_title
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_selection_confirm
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_selection_title

/**
 * Column count for the skill grid on both tabs, and also the chunk size TrackCloudSkillLoadMore
 * uses to pick the last row of cloud items that triggers paging.
 */
private const val CLOUD_GRID_COLUMN_COUNT = 7

/**
 * A grid cell showing the create icon and the create label, sized like a skill card so it lines up
 * with the cards around it. Tapping it calls onClick with no ripple or press indication.
 */
@Composable
private fun CreateSkillActionCell(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Resolved during composition, so the label follows the current resource locale.
    val createLabel = stringResource(Res.string.skill_library_create)
    // The outer box fills the cell's width while the inner column keeps the card size. Only the
    // column is clickable, so taps in the side gaps of a wider cell do nothing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SkillLibraryDimensions.itemHeight),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .size(
                    width = SkillLibraryDimensions.itemWidth,
                    height = SkillLibraryDimensions.itemHeight,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the Create kind, SkillActionIcon ignores summary, selection and loader and
            // draws the create asset inside the shared translucent circle.
            SkillActionIcon(kind = SkillIconKind.Create)
            Spacer(modifier = Modifier.height(SkillLibraryDimensions.itemNameSpacing))
            SkillActionName(createLabel)
        }
    }
}

/**
 * Fills the icon circle laid out by SkillActionIcon.
 */
@Composable
private fun CreateSkillIcon() {
    Image(
        painter = painterResource(Res.drawable.ic_create_skill),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * One skill card: icon, status ring or selection tick, and name. selected works in three states:
 * null is normal mode, with tap and long press; true or false is selection mode, with a tick and
 * tap only. Taps go to onEdit, onClick or a notice depending on mode, run state and robot support.
 * A long press reports the card's window bounds through onLongPress. robotModel is compared
 * against the summary to decide whether the skill can run here; unsupported cards are dimmed and
 * their actions turn into a toast.
 */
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
    // Default skills cannot be toggled in selection mode and get their own tick icon.
    val isDefaultSkill = skillViewModel.isDefaultSkill(item.id)
    // Resolved through getLocaleName with the app language, so an empty translation falls back to
    // the other language.
    val displayName = item.summary.displayName(platformService.getAppLanguage())
    // This one flag gates tap, long press and the tick, and dims both the icon and the name when
    // it is false.
    val robotModelSupported = item.summary.supportsRobotModel(robotModel)
    // Window-space bounds of the card, rewritten after every layout pass. It holds Rect.Zero until
    // the first pass, which is what a long press would report before layout.
    var actionBounds by remember { mutableStateOf(Rect.Zero) }
    // The lambda is rebuilt whenever one of its inputs changes, so it never calls a stale
    // callback. In normal mode (selected == null), a card with state 1 calls onEdit, which
    // SkillLibraryCell wires to its stop action, and any other state calls onClick. In selection
    // mode it always calls onClick.
    val handleClick: () -> Unit = remember(robotModelSupported, selected, item, onEdit, onClick, scope) {
        {
            if (robotModelSupported) {
                if (selected == null && item.state == 1) onEdit() else onClick()
            } else {
                // The skill cannot run on this robot model, so only a notice is shown.
                scope.launch { showToast(getString(Res.string.skill_robot_model_unsupported)) }
            }
        }
    }
    // In selection mode there is no long press, and taps on default skills are swallowed, so their
    // selection cannot be changed from here.
    val clickableModifier = if (selected != null) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            if (!isDefaultSkill) handleClick()
        }
    } else {
        // In normal mode a tap runs handleClick and a long press opens the menu, or shows the
        // notice when the robot model is unsupported.
        Modifier.combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = handleClick,
            onLongClick = {
                if (robotModelSupported) {
                    // Passes the bounds from the most recent layout, which the screen uses as the
                    // popup anchor.
                    onLongPress(actionBounds)
                } else {
                    scope.launch { showToast(getString(Res.string.skill_robot_model_unsupported)) }
                }
            },
        )
    }
    // Fixed card size, so every card in a grid row takes the same footprint.
    Box(
        modifier = modifier
            .width(SkillLibraryDimensions.itemWidth)
            .height(SkillLibraryDimensions.itemHeight),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The position modifier comes before the clickable so the column's own bounds are
        // measured. localToWindow(Offset.Zero) gives the top-left in window pixels. For example, a
        // card at (100, 200) measuring 80x96 px yields Rect(100, 200, 180, 296).
        Column(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.localToWindow(Offset.Zero)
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
            // Stacks the icon, the status ring and the tick in one square of the icon size.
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
                // Status rings appear only in normal mode; selection mode shows ticks instead.
                if (selected == null) {
                    SkillActionStateRing(
                        isCurrentMember,
                        item.state,
                        item.selectionRing,
                    )
                }
                // Ticks appear only in selection mode and only for skills this robot model can
                // run.
                if (robotModelSupported && selected != null) {
                    Image(
                        painter = painterResource(
                            when {
                                // The default-skill tick takes priority over the selected flag, so
                                // a default skill always looks locked in.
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
            // The name sits below the icon, with the fixed name spacing between them.
            Spacer(modifier = Modifier.height(SkillLibraryDimensions.itemNameSpacing))
            SkillActionName(
                displayName,
                robotModelSupported,
            )
        }
    }
}

/**
 * Draws a white arc that starts at the bottom of the circle (90°, clockwise in Compose) and grows
 * from elapsed/total to a full circle. It moves linearly over the remaining time, then calls
 * onAnimationFinished. If either timing input changes, the arc starts again from the new fraction.
 */
@Composable
private fun SkillActionExecutingProgressRing(
    ring: SkillSelectionRing,
    onAnimationFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn while the total running time is unknown.
    val totalRunningTimeMs = ring.totalRunningTimeMs ?: return
    // A missing elapsed time counts as 0, and a negative one is clamped to 0 on the next line.
    val elapsedTimeMs = ring.elapsedTimeMs ?: 0L
    val elapsedTimeMsSafe = elapsedTimeMs.coerceAtLeast(0L)
    // Example: total 10000 ms and elapsed 2500 ms give a start of 0.25 and 7500 ms remaining. The
    // only caller reaches here only when total > 0, so the division has a positive denominator.
    val startProgress = (elapsedTimeMsSafe.toFloat() / totalRunningTimeMs.toFloat())
        .coerceIn(0f, 1f)
    // Clamped to the Int range because tween takes an Int duration in milliseconds. A remaining
    // time of 0 or less becomes 0.
    val remainingTimeMs = (totalRunningTimeMs - elapsedTimeMsSafe)
        .coerceAtLeast(0L)
        .coerceAtMost(Int.MAX_VALUE.toLong())
        .toInt()
    // A new Animatable is created when elapsed or total changes, so the arc jumps to the new start
    // instead of continuing the old animation.
    val progress = remember(elapsedTimeMsSafe, totalRunningTimeMs) {
        Animatable(startProgress)
    }

    // Keyed like the Animatable. When the keys change, the running animation is cancelled and a
    // new one starts.
    LaunchedEffect(elapsedTimeMsSafe, totalRunningTimeMs) {
        // Elapsed time already at or past the total: the arc is filled at once and completion is
        // reported without animating.
        if (remainingTimeMs <= 0) {
            progress.snapTo(1f)
            onAnimationFinished()
            return@LaunchedEffect
        }

        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = remainingTimeMs,
                easing = LinearEasing
            )
        )
        // Reached only when animateTo finishes. If the effect is cancelled by a key change or by
        // leaving composition, cancellation is thrown and completion is not reported.
        onAnimationFinished()
    }

    Canvas(
        modifier = modifier.requiredSize(SkillLibraryDimensions.actionRingSize)
    ) {
        // The arc is inset by half the stroke width so the whole stroke stays inside the canvas.
        // With a 4 px stroke on a 60 px canvas, the arc's box is 56 px starting at (2, 2).
        val strokeWidth = 2.dp.toPx()
        val inset = strokeWidth / 2f
        drawArc(
            color = Color.White,
            startAngle = 90f,
            sweepAngle = 360f * progress.value.coerceIn(0f, 1f),
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(size.width - strokeWidth, size.height - strokeWidth),
            style = Stroke(width = strokeWidth)
        )
    }
}

/**
 * Circular icon slot. Create draws the create asset. Default loads the skill's icon file through
 * Coil when iconName is non-blank, and otherwise shows the display name as text, or a default
 * label when the name is empty. Disabled icons fade to 0.25 and selected ones to 0.5.
 */
@Composable
private fun SkillActionIcon(
    kind: SkillIconKind,
    summary: SkillSummary? = null,
    selected: Boolean? = null,
    enabled: Boolean = true,
    imageLoader: ImageLoader? = null
) {
    val scope = currentKoinScope()
    // PlatformService is fetched from the current Koin scope once per scope and only used to pick
    // the language of the fallback text.
    val platformService = remember(scope) { scope.get<PlatformService>() }
    Box(
        modifier = Modifier
            .size(SkillLibraryDimensions.iconSize)
            .background(
                color = Color.White.copy(alpha = 0.12f),
                shape = CircleShape
            )
            .graphicsLayer {
                // Disabled wins over selected. The layer sits after the background in the modifier
                // chain, so it fades the icon content but not the translucent circle.
                alpha = when {
                    !enabled -> 0.25f
                    selected == true -> 0.5f
                    else -> 1f
                }
            },
        contentAlignment = Alignment.Center
    ) {
        when (kind) {
            SkillIconKind.Create -> CreateSkillIcon()
            SkillIconKind.Default -> {
                // A null summary or a blank iconName falls through to the text fallback.
                val iconName = summary?.iconName.orEmpty()
                if (iconName.isNotBlank()) {
                    // SkillIconResource is the model type the loader understands once
                    // addSkillIconResourceComponents has been applied to it. checkNotNull throws
                    // if a Default icon with a file name is shown without a loader.
                    AsyncImage(
                        model = SkillIconResource(
                            skillId = summary?.id.orEmpty(),
                            iconName = iconName
                        ),
                        contentDescription = null,
                        imageLoader = checkNotNull(imageLoader),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Chooses the name in the app language; an empty result falls back to the
                        // default icon label.
                        Text(
                            text = summary?.displayName(platformService.getAppLanguage())
                                ?.takeIf { it.isNotEmpty() }
                                ?: stringResource(Res.string.skill_library_default_icon),
                            modifier = Modifier.padding(horizontal = 10.dp),
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

// Fades an action icon's layer to [alpha] and clips it to a circle.
private fun GraphicsLayerScope.skillActionIconLayer(
    alpha: Float,
) {
    this.alpha = alpha
    shape = CircleShape
    clip = true
}

/**
 * Spinner for the card that is currently loading. It turns one full circle every 2 s at constant
 * speed and restarts at 0°. requiredSize keeps it at the ring size even when the icon box offers
 * less space.
 */
@Composable
private fun SkillActionLoadingRing(
    modifier: Modifier = Modifier,
) {
    val transition = rememberInfiniteTransition(label = "skillActionLoadingRing")
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "skillActionLoadingRotation",
    )
    Image(
        painter = painterResource(Res.drawable.ic_action_loading),
        contentDescription = null,
        modifier = modifier
            .requiredSize(SkillLibraryDimensions.actionRingSize)
            .rotate(angle),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Single-line centred card name that ellipsizes when too long. It is dimmed to 0.25 when the skill
 * is disabled, matching the icon.
 */
@Composable
private fun SkillActionName(
    name: String,
    enabled: Boolean = true,
) {
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .height(SkillLibraryDimensions.itemNameHeight)
            .alpha(if (enabled) 1f else 0.25f),
        color = SkillLibraryColors.primaryText,
        fontSize = 12.sp,
        lineHeight = 17.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Static full white ring for a running skill without a usable progress. The radius is reduced by
 * the stroke so the outer edge touches the canvas edge: a 60 px canvas with a 4 px stroke gets a
 * 28 px radius, with its outer edge at 30 px.
 */
@Composable
private fun SkillActionSelectedRing(
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = modifier.requiredSize(SkillLibraryDimensions.actionRingSize),
    ) {
        val stroke = 2.dp.toPx()
        drawCircle(
            color = Color.White,
            radius = (size.minDimension - stroke) / 2f,
            style = Stroke(width = stroke),
        )
    }
}

/**
 * Chooses at most one ring. selected (the current loading member) gives the spinner.
 * executionState 1 with a positive total and unfinished progress gives the progress arc. Any other
 * executionState 1 gives the static ring. Every other case draws nothing.
 */
@Composable
private fun SkillActionStateRing(
    selected: Boolean,
    executionState: Int,
    selectionRing: SkillSelectionRing?,
    modifier: Modifier = Modifier,
) {
    val elapsedTimeMs = selectionRing?.elapsedTimeMs
    val totalRunningTimeMs = selectionRing?.totalRunningTimeMs
    // Starts as true when elapsed is already at or past total, and is rebuilt when either changes.
    // Example: elapsed 12000 and total 10000 start as finished, so the static ring shows at once;
    // elapsed 2000 and total 10000 start as unfinished.
    val progressFinished = remember(elapsedTimeMs, totalRunningTimeMs) {
        mutableStateOf((elapsedTimeMs ?: 0L) >= (totalRunningTimeMs ?: 0L))
    }
    when {
        selected -> {
            SkillActionLoadingRing(modifier = modifier)
        }

        // When the progress animation finishes, it sets progressFinished. The next recomposition
        // then falls through to the static ring.
        executionState == 1 && selectionRing != null && (totalRunningTimeMs ?: 0L) > 0L && !progressFinished.value -> {
            SkillActionExecutingProgressRing(
                ring = selectionRing,
                onAnimationFinished = { progressFinished.value = true },
                modifier = modifier,
            )
        }

        executionState == 1 -> {
            SkillActionSelectedRing(modifier = modifier)
        }
    }
}

/**
 * Empty-state block: an illustration and a single-line message, with fixed spacing above and
 * between them.
 */
@Composable
private fun SkillLibraryEmptyState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(33.dp))
        Image(
            painter = painterResource(Res.drawable.ic_no_cloud_skill),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
        Spacer(Modifier.height(23.dp))
        Text(
            text = stringResource(Res.string.skill_library_empty_selection),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
    }
}

private val SkillLibraryBackground = Color(0xFFFFFFFF)
private val SkillLibraryHotTabBackground = Color(0xFFFFEDED)
private val SkillLibraryFirstRowHighlight = Color(0xFFFFEDED)


/**
 * Offline page for the cloud tab: an illustration, a message and a dark pill-shaped retry button
 * that calls onRetry. All of it is centred in the space given by modifier.
 */
@Composable
private fun SkillLibraryNetworkUnavailable(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_skill_network_unavailable),
                contentDescription = null,
                modifier = Modifier.size(98.dp),
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(Res.string.skill_cloud_network_unavailable),
                color = SkillLibraryColors.networkdUnavailableText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
            )
            Spacer(Modifier.height(32.dp))
            // 126x42 dp pill. The clip comes before the background and clickable, so both follow
            // the rounded shape.
            Box(
                modifier = Modifier
                    .size(width = 126.dp, height = 42.dp)
                    .clip(RoundedCornerShape(40.dp))
                    .background(Color(0xFF0F0F0F))
                    // Retry button without a press indication
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onRetry,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(Res.string.skill_library_network_retry),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Entry composable for the skill library page. The page arguments choose the mode (library or
 * agent skill selection), the first tab and the agent being edited. Every overlay except the
 * loading one (popup menu, delete dialog, edit dialog and create dialog) appears only outside
 * selection mode. Each is driven by a nullable state that holds its target, and it shows while
 * that state is non-null.
 */
@Composable
fun SkillLibraryScreen(
    host: KmpNavigationHost,
    navigator: KmpPageNavigator,
    args: SkillLibraryPageArgs,
) {
    val viewModel: SkillViewModel = koinViewModel()
    val navigatorService: NavigatorService = koinInject()
    val platformService: PlatformService = koinInject()
    val trackService: TrackService = koinInject()
    // Selection mode makes the grid read-only with ticks, shows the confirm button, and suppresses
    // the menu and dialogs below.
    val isSelectionMode = args.mode == SkillLibraryPageMode.AgentSkillSelection
    val context = LocalContext.current
    // One loader per Context, extended with the skill icon components so SkillIconResource models
    // can be loaded. Cards and the editor dialog share it.
    val imageLoader = remember(context) {
        ImageLoader.Builder(context).addSkillIconResourceComponents().build()
    }
    // Shuts the loader down when the screen leaves composition, or before a new loader replaces it
    // when the context changes.
    DisposableEffect(imageLoader) {
        onDispose { imageLoader.shutdown() }
    }
    // The view model is initialised on first composition and again only when the tab, mode or
    // agent id changes, not on every recomposition.
    LaunchedEffect(args.initialTab, args.mode, args.agentId) {
        viewModel.init(
            initialTab = args.initialTab,
            currentAgentId = args.agentId,
            isSelectionMode = isSelectionMode,
        )
    }
    // These three flows stop being collected while the lifecycle is below its active state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val loadingUiItem by viewModel.loadingUiItem.collectAsStateWithLifecycle()
    val networkAvailable by viewModel.networkAvailable.collectAsStateWithLifecycle()
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Every index the view model emits scrolls the grid to that item with an animation. Collection
    // restarts if the view model or grid state instance changes.
    LaunchedEffect(viewModel, gridState) {
        viewModel.customSectionScrollRequests.collect { index ->
            gridState.animateScrollToItem(index)
        }
    }
    // Window bounds of the last long-pressed card, forwarded from SkillLibraryContent and used as
    // the popup anchor.
    var popupBounds by remember { mutableStateOf(Rect.Zero) }
    // editingItem, creatingTabName and deletingItem each open a dialog while non-null, and closing
    // the dialog sets them back to null.
    var editingItem by remember { mutableStateOf<SkillActionUiItem?>(null) }
    var creatingTabName by remember { mutableStateOf<SkillLibraryTab?>(null) }
    var deletingItem by remember { mutableStateOf<SkillActionUiItem?>(null) }
    // The popup menu is shown while the view model reports a long-pressed item.
    val longPressedItem = uiState.longPressedItem
    val cloudItems = uiState.cloudItems
    // False on the robot tab, so paging can only be requested on the cloud tab while online.
    val hasNetwork = uiState.selectedTab == SkillLibraryTab.MyCloud && networkAvailable
    val isLoadingMore = uiState.isCloudLoadingMore
    val endReached = uiState.endReached
    // The whole cloud list is passed in; the last row of it decides when paging is triggered.
    TrackCloudSkillLoadMore(
        gridState = gridState,
        visibleActions = cloudItems,
        hasMorePages = hasNetwork && !endReached,
        loadingMore = isLoadingMore,
        loadMoreFailed = false,
        onLoadMore = { viewModel.loadNextCloudSkillPage() },
    )
    // Back closes the page with the BACK reason.
    val onBackClick = { navigator.closeOnBack() }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Full-screen background drawn behind a transparent Scaffold.
        Image(
            painter = painterResource(Res.drawable.bg_skill_library),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                skillLibraryTopBarContent(
                    readOnly = isSelectionMode,
                    model = viewModel,
                    onClose = onBackClick,
                    navigator = navigator,
                    uiState = rememberUpdatedState(uiState),
                )
            },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            SkillLibraryContent(
                innerPadding = innerPadding,
                uiState = uiState,
                gridState = gridState,
                viewModel = viewModel,
                trackService = trackService,
                isSelectionMode = isSelectionMode,
                imageLoader = imageLoader,
                coroutineScope = coroutineScope,
                navigatorService = navigatorService,
                htmlHost = host,
                networkAvailable = networkAvailable,
                loadingUiItem = loadingUiItem,
                onLongPressBoundsChange = { bounds -> popupBounds = bounds },
                onCreateSkill = { tab -> creatingTabName = tab },
            )
        }
        if (!isSelectionMode) {
            longPressedItem?.let { item ->
                val stopped = item.state == 1
                val playText = stringResource(
                    if (stopped) {
                        Res.string.skill_menu_stop
                    } else {
                        Res.string.skill_menu_play
                    },
                )
                val playIcon = painterResource(
                    if (stopped) {
                        Res.drawable.ic_skill_stop
                    } else {
                        Res.drawable.ic_play
                    },
                )
                // Clears the long-pressed item first so the menu closes, then stops or plays.
                // Cloud items go through playCloudSkill. A local skill's menu entry starts it
                // through playSkill. Both pass a callback that opens the robot main page.
                val playItem = LightPopupMenuEntry(playText, playIcon) {
                    viewModel.clearLongPressedItem()
                    if (stopped) {
                        viewModel.stopSkill(item.id)
                    } else if (item.cloudSkill != null) {
                        viewModel.playCloudSkill(item) { navigatorService.openRobotMainPage(host) }
                    } else {
                        viewModel.playSkill(item.id) { navigatorService.openRobotMainPage(host) }
                    }
                }
                // Entries depend on origin: official skills only play; custom and cloud skills add
                // edit, copy to the other place, copy and delete. Any other origin yields an empty
                // menu that is still shown.
                val menuItems = when (item.summary.origin) {
                    "official" -> listOf(
                        playItem,
                    )

                    "custom" -> listOf(
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_edit),
                            painterResource(Res.drawable.ic_edit_basic_info),
                        ) {
                            viewModel.clearLongPressedItem()
                            editingItem = item
                        },
                        playItem,
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_copy_to_cloud),
                            painterResource(Res.drawable.ic_copy_to_cloud),
                        ) { viewModel.copySkillToCloud(item.id) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_copy),
                            painterResource(Res.drawable.ic_copy),
                        ) { viewModel.copySkill(item.id) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_delete),
                            painterResource(Res.drawable.ic_delete),
                            Color(0xFFF00000),
                        ) {
                            // Deleting a custom skill closes the menu, then waits for its agent
                            // references to be refreshed before opening the confirmation, so the
                            // dialog lists current references. The coroutine is cancelled if the
                            // screen leaves composition.
                            viewModel.clearLongPressedItem()
                            // Custom skills refresh their agent references before the confirmation
                            coroutineScope.launch {
                                deletingItem = viewModel.refreshSkillRefs(item)
                            }
                        },
                    )

                    "cloud" -> listOf(
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_edit),
                            painterResource(Res.drawable.ic_edit_basic_info),
                        ) {
                            viewModel.clearLongPressedItem()
                            editingItem = item
                        },
                        playItem,
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_copy_to_robot),
                            painterResource(Res.drawable.ic_skill_copy_to_robot),
                        ) { viewModel.installCloudSkill(item) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_copy),
                            painterResource(Res.drawable.ic_copy),
                        ) { viewModel.copyCloudSkill(item) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_delete),
                            painterResource(Res.drawable.ic_delete),
                            Color(0xFFF00000),
                        ) {
                            viewModel.clearLongPressedItem()
                            // Cloud skills go straight to the confirmation dialog without a
                            // reference refresh.
                            deletingItem = item
                        },
                    )

                    else -> emptyList()
                }
                // The menu is anchored to popupBounds. Dismissing it clears the long-pressed item,
                // which removes it from composition.
                AnchorAlignedLightPopupMenu(
                    visible = true,
                    anchorInWindow = popupBounds,
                    entries = menuItems,
                    onDismiss = viewModel::clearLongPressedItem,
                )
            }
        }
        if (!isSelectionMode) {
            // Confirmation dialog for deletingItem. Its title carries the skill name, and its body
            // lists the agents that use a local skill.
            deletingItem?.let { item ->
                val appLanguage = platformService.getAppLanguage()
                val referencedAgentsName = stringResource(Res.string.skill_delete_agent_name_separator)
                // Cloud skills and local skills without references get no message. Example: two
                // references named A and B produce the text with count 2 and "A", separator, "B".
                val message = if (item.cloudSkill != null) {
                    null
                } else {
                    item.summary.refs.takeIf { refs -> refs.isNotEmpty() }?.let { refs ->
                        stringResource(
                            Res.string.skill_delete_refs_content,
                            refs.size,
                            refs.joinToString(referencedAgentsName) { ref ->
                                ref.displayName(appLanguage)
                            },
                        )
                    }
                }
                // Confirming removes the skill from the matching store; dismissing clears
                // deletingItem.
                CmpSimpleDialog(
                    title = stringResource(
                        Res.string.skill_delete_confirm_title,
                        item.summary.displayName(appLanguage),
                    ),
                    message = message,
                    onDismissRequest = { deletingItem = null },
                    onConfirm = { viewModel.confirmDeleteSkill(item) },
                )
            }
        }
        if (!isSelectionMode) {
            // Edit dialog for editingItem. An icon resource is passed only when the skill has a
            // non-blank icon file; otherwise the dialog gets null.
            editingItem?.let { item ->
                val iconResource = item.summary.iconName
                    .takeIf { iconFileName -> iconFileName.isNotBlank() }
                    ?.let { iconFileName ->
                        SkillIconResource(item.id, iconFileName)
                    }
                // Saving sends the new name and icon to the view model and closes the dialog in
                // the same step.
                SkillEditorDialogScreen(
                    visible = true,
                    host = host,
                    title = item.summary.displayName(platformService.getAppLanguage()),
                    iconResource = iconResource,
                    imageLoader = imageLoader,
                    onDismiss = { editingItem = null },
                    onSave = { name, icon ->
                        viewModel.updateBasicInfo(item, name, icon)
                        editingItem = null
                    },
                )
            }
        }
        if (!isSelectionMode) {
            // Create dialog for the tab picked on a create cell.
            creatingTabName?.let { tab ->
                // Library key the new skill is created in
                val dialogTitle = when (tab) {
                    SkillLibraryTab.MyRobot -> "__skill_library__"
                    SkillLibraryTab.MyCloud -> "__skill_cloud__"
                }
                // The dialog closes before the create call. The tab decides the library key and
                // whether the skill is created in the cloud. The picked image is passed as base64
                // or null, and the created skill is opened in the orchestration editor through the
                // callback.
                SkillEditorDialogScreen(
                    visible = true,
                    host = host,
                    title = "",
                    onDismiss = { creatingTabName = null },
                    onSave = { name, icon ->
                        creatingTabName = null
                        viewModel.createSkill(dialogTitle, tab == SkillLibraryTab.MyCloud, name, icon?.toBase64()) { edited ->
                            navigatorService.openOrchEditor(host, edited)
                        }
                    },
                )
            }
        }
        // Blocking overlay shown while the view model reports a loading item. It dims the page
        // with the item's alpha, shows a spinning icon and the item's message, and swallows taps
        // with a no-op clickable so nothing beneath can be pressed.
        loadingUiItem?.let { item ->
            val infiniteTransition = rememberInfiniteTransition(label = "skillLibraryLoading")
            val rotation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 2000,
                        easing = LinearEasing,
                    ),
                    repeatMode = RepeatMode.Restart,
                ),
                label = "skillLibraryLoadingRotation",
            )
            val loadingInteractionSource = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = item.backgroundAlpha))
                    .clickable(
                        interactionSource = loadingInteractionSource,
                        indication = null,
                        onClick = {},
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_skill_loading),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .rotate(rotation),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = item.message,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Handler for the cloud tab's create cell. It stores MyCloud into the shared tab state, which
 * SkillLibraryContent turns into the create dialog, clears any long press and sends a button-click
 * tracking event.
 */
private fun onCreateSkillInCloud(
    viewModel: SkillViewModel,
    trackService: TrackService,
    createTab: MutableState<SkillLibraryTab?>,
) {
    createTab.value = SkillLibraryTab.MyCloud
    viewModel.clearLongPressedItem()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-我的云端",
        Collections.singletonMap("button_name", "新建技能"),
    )
}

/**
 * Create cell at the start of the robot tab's custom section. Its click sets MyRobot as the tab
 * for a new skill.
 */
@Composable
private fun LazyGridItemScope.SkillCreateCell(
    viewModel: SkillViewModel,
    trackService: TrackService,
    createTab: MutableState<SkillLibraryTab?>,
) {
    CreateSkillActionCell(
        onClick = remember(viewModel, trackService) {
            { onCreateSkillInRobot(viewModel, trackService, createTab) }
        },
    )
}

/**
 * Handler for the robot tab's create cell. It stores MyRobot for the create dialog, clears any
 * long press and tracks the click with the create cell's skill id, name and group labels.
 */
private fun onCreateSkillInRobot(
    viewModel: SkillViewModel,
    trackService: TrackService,
    createTab: MutableState<SkillLibraryTab?>,
) {
    createTab.value = SkillLibraryTab.MyRobot
    viewModel.clearLongPressedItem()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-当前机器人",
        mapOf(
            "button_name" to "新建技能",
            "skill_id" to "create_skill",
            "skill_name" to "创建",
            "skill_group" to "自定义",
        ),
    )
}

private fun itemKeyA(item: SkillActionUiItem): String = item.id

private fun itemKeyB(item: SkillActionUiItem): String = item.id

private fun fullLineSpanA(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

private fun fullLineSpanB(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

private fun fullLineSpanC(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

private fun fullLineSpanD(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

/**
 * Callback for plays started from the official section; it opens the robot main page.
 */
private fun openRobotMainFromRun(
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
) {
    navigatorService.openRobotMainPage(host)
}

private fun onEditBasicInfo(
    item: SkillActionUiItem,
    viewModel: SkillViewModel,
    trackService: TrackService,
    editItem: MutableState<SkillActionUiItem?>,
) {
    editItem.value = item
    viewModel.clearLongPressedItem()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-当前机器人",
        mapOf(
            "button_name" to "编辑基本信息",
            "skill_id" to item.id,
            "skill_name" to item.summary.trackName,
            "skill_group" to "自定义",
        ),
    )
}

private fun onDeleteSkill(
    item: SkillActionUiItem,
    viewModel: SkillViewModel,
    trackService: TrackService,
    deleteItem: MutableState<SkillActionUiItem?>,
) {
    deleteItem.value = item
    viewModel.clearLongPressedItem()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-我的云端",
        Collections.singletonMap("button_name", "删除"),
    )
}

/**
 * Stops a running skill or plays a stopped one, and sends one tracking event labelled stop or play
 * with the skill's id and tracking name. The early return keeps the two branches from both
 * running.
 */
private fun toggleSkillRunState(
    isPlaying: Boolean,
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
) {
    if (isPlaying) {
        viewModel.stopSkill(item.id)
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "技能库-当前机器人",
            mapOf(
                "button_name" to "停止",
                "skill_id" to item.id,
                "skill_name" to item.summary.trackName,
                "skill_group" to "官方",
            ),
        )
        return
    }
    viewModel.playSkill(item.id) { openRobotMainFromRun(navigatorService, host) }
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-当前机器人",
        mapOf(
            "button_name" to "播放",
            "skill_id" to item.id,
            "skill_name" to item.summary.trackName,
            "skill_group" to "官方",
        ),
    )
}

private fun toggleCustomSkillRunState(
    isPlaying: Boolean,
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
) {
    if (isPlaying) {
        viewModel.stopSkill(item.id)
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "技能库-当前机器人",
            mapOf(
                "button_name" to "停止",
                "skill_id" to item.id,
                "skill_name" to item.summary.trackName,
                "skill_group" to "自定义",
            ),
        )
        return
    }
    viewModel.playSkill(item.id) { openRobotMainFromCustom(navigatorService, host) }
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-当前机器人",
        mapOf(
            "button_name" to "播放",
            "skill_id" to item.id,
            "skill_name" to item.summary.trackName,
            "skill_group" to "自定义",
        ),
    )
}

private fun openRobotMainFromCustom(
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
) {
    navigatorService.openRobotMainPage(host)
}

private fun onDeleteOrLaunch(
    item: SkillActionUiItem,
    scope: CoroutineScope,
    viewModel: SkillViewModel,
    trackService: TrackService,
    deleteItem: MutableState<SkillActionUiItem?>,
) {
    // Items in state 1 are not offered for deletion
    if (item.state == 1) {
        scope.launch { showSkillRunningDeleteBlocked() }
        return
    }
    deleteItem.value = item
    viewModel.clearLongPressedItem()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-当前机器人",
        mapOf(
            "button_name" to "删除",
            "skill_id" to item.id,
            "skill_name" to item.summary.trackName,
            "skill_group" to "自定义",
        ),
    )
}

private fun onEditCloudBasicInfo(
    item: SkillActionUiItem,
    viewModel: SkillViewModel,
    trackService: TrackService,
    editItem: MutableState<SkillActionUiItem?>,
) {
    editItem.value = item
    viewModel.clearLongPressedItem()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-我的云端",
        Collections.singletonMap("button_name", "编辑基本信息"),
    )
}

private fun toggleCloudSkillRunState(
    isPlaying: Boolean,
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
) {
    if (isPlaying) {
        viewModel.stopSkill(item.id)
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "技能库-我的云端",
            Collections.singletonMap("button_name", "停止"),
        )
    } else {
        viewModel.playCloudSkill(item) { openRobotMainFromCloud(navigatorService, host) }
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "技能库-我的云端",
            Collections.singletonMap("button_name", "播放"),
        )
    }
}

private fun openRobotMainFromCloud(
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
) {
    navigatorService.openRobotMainPage(host)
}

private fun onCopyToCloud(
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
) {
    viewModel.copySkillToCloud(item.id)
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-当前机器人",
        mapOf(
            "button_name" to "复制到「我的云端」",
            "skill_id" to item.id,
            "skill_name" to item.summary.trackName,
            "skill_group" to "自定义",
        ),
    )
}

private fun onCopySkill(
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
) {
    viewModel.copySkill(item.id)
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-当前机器人",
        mapOf(
            "button_name" to "复制",
            "skill_id" to item.id,
            "skill_name" to item.summary.trackName,
            "skill_group" to "自定义",
        ),
    )
}

private fun onInstallCloudSkill(
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
) {
    viewModel.installCloudSkill(item)
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-我的云端",
        Collections.singletonMap("button_name", "复制到「当前机器人」"),
    )
}

private fun onCopyCloudSkill(
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
) {
    viewModel.copyCloudSkill(item)
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-我的云端",
        Collections.singletonMap("button_name", "复制"),
    )
}

private fun agentDisplayName(language: String, item: SkillAgentRefSummary): CharSequence =
    item.displayName(language)

private fun dismissDeleteItem(deleteItem: MutableState<SkillActionUiItem?>) {
    deleteItem.value = null
}

/**
 * Routes deletion by source: items without cloudSkill are deleted by id from the robot, and cloud
 * items are passed whole to the cloud delete.
 */
private fun SkillViewModel.confirmDeleteSkill(item: SkillActionUiItem) {
    if (item.cloudSkill == null) {
        deleteSkill(item.id)
    } else {
        deleteCloudSkill(item)
    }
}

private fun dismissEditItem(editItem: MutableState<SkillActionUiItem?>) {
    editItem.value = null
}

private fun SkillViewModel.saveBasicInfo(
    item: SkillActionUiItem,
    editItem: MutableState<SkillActionUiItem?>,
    zh: String,
    avatar: PickedImage?,
) {
    updateBasicInfo(item, zh, avatar)
    editItem.value = null
}

private fun dismissLibraryTab(createTab: MutableState<SkillLibraryTab?>) {
    createTab.value = null
}

private fun SkillViewModel.createSkillFromForm(
    scope: String,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    createTab: MutableState<SkillLibraryTab?>,
    name: String,
    avatar: PickedImage?,
) {
    createSkill(
        scope,
        scope == "__skill_cloud__",
        name,
        avatar?.toBase64(),
    ) { edited -> openSkillEditor(navigatorService, host, scope, edited.skillId) }
    createTab.value = null
}

private fun openSkillEditor(
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    scope: String,
    skillId: String,
) {
    navigatorService.openOrchEditor(
        host,
        EditedSkill(skillId, scope, scope == "__skill_library__"),
    )
}

private fun progressFraction(progress: State<Float>): Float = progress.value

private fun emptyAction() = Unit

/**
 * Section title row, 14 dp tall. When meta is given, a 1 dp divider with 12 dp gaps on both sides
 * separates it from the title. The meta text ellipsizes; the title does not.
 */
@Composable
internal fun SkillSectionHeader(text: String, meta: String? = null, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().height(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            color = SkillLibraryColors.secondaryText,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
            maxLines = 1
        )
        if (meta != null) {
            Spacer(Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(9.dp)
                    .background(SkillLibraryColors.divider)
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = meta,
                color = SkillLibraryColors.secondaryText,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Requests the next cloud page once a card from the last grid row is laid out. Nothing is
 * requested while there are no more pages, a load is in progress or a load has failed.
 */
@Composable
private fun TrackCloudSkillLoadMore(
    gridState: LazyGridState,
    visibleActions: List<SkillActionUiItem>,
    hasMorePages: Boolean,
    loadingMore: Boolean,
    loadMoreFailed: Boolean,
    onLoadMore: () -> Unit
) {
    // Ids of the last chunk of up to seven items; reaching one of them asks for the next page.
    val triggerIds = remember(visibleActions) {
        // Example with 7 columns: 17 items give (16 / 7) * 7 = 14, so the last 3 ids trigger
        // paging. 14 items give 7, so the last 7 trigger. An empty list triggers nothing.
        if (visibleActions.isEmpty()) emptySet() else visibleActions.drop(((visibleActions.size - 1) / CLOUD_GRID_COLUMN_COUNT) * CLOUD_GRID_COLUMN_COUNT).mapTo(linkedSetOf()) { it.id }
    }
    // The effect restarts whenever a key changes. Each run calls onLoadMore at most once, so a
    // further page needs new keys, for example a longer list that moves the trigger ids.
    LaunchedEffect(gridState, triggerIds, hasMorePages, loadingMore, loadMoreFailed) {
        if (!hasMorePages || loadingMore || loadMoreFailed) return@LaunchedEffect
        // Grid items are keyed by skill id, so visible item keys compare directly with triggerIds.
        // first suspends until a trigger card becomes visible.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.any { it.key in triggerIds } }
            .first { it }
        onLoadMore()
    }
}

/**
 * Card and dialog name for a skill in the given app language.
 */
private fun SkillSummary.displayName(lang: String): String = localeName.getLocaleName(lang)

/**
 * Example: language "zh" with zh empty and en "Dance" returns "Dance". Any language other than
 * "zh" tries en first. Both empty gives "".
 */
fun LocaleString.getLocaleName(language: String): String {
    // Prefer the requested language, then fall back to English, then Chinese.
    val preferred = if (language == "zh") zh else en
    if (preferred.isNotEmpty()) return preferred
    if (en.isNotEmpty()) return en
    if (zh.isNotEmpty()) return zh
    return ""
}

/**
 * Name sent with tracking events; it prefers the zh name and falls back to en.
 */
internal val SkillSummary.trackName: String
    get() = localeName.getLocaleName("zh")

/**
 * Agent name used in the delete dialog's reference list.
 */
private fun SkillAgentRefSummary.displayName(lang: String): String = agentLocaleName.getLocaleName(lang)

private fun skillLibraryDispose(
    loader: ImageLoader,
    scope: DisposableEffectScope,
): DisposableEffectResult = scope.onDispose { loader.shutdown() }

private var MutableState<SkillActionUiItem?>.actionItem: SkillActionUiItem?
    get() = value
    set(item) {
        value = item
    }

private var MutableState<SkillLibraryTab>.tab: SkillLibraryTab
    get() = value
    set(selected) {
        value = selected
    }

private var MutableState<SkillActionUiItem?>.pendingActionItem: SkillActionUiItem?
    get() = value
    set(item) {
        value = item
    }

/**
 * Closes the page with the BACK reason, as the top bar's back button and onBackClick do.
 */
private fun KmpPageNavigator.closeOnBack() {
    close(closeReason = KmpPageCloseReason.BACK)
}

/**
 * Connects the view model to the top bar. The tab comes from the state holder, tab clicks call
 * selectTab, and confirm calls linkAgents with a callback that closes the page as completed. The
 * method reference and the confirm lambda are kept per model and navigator, so the bar is not
 * handed new lambdas on each recomposition.
 */
@Composable
private fun skillLibraryTopBarContent(
    readOnly: Boolean,
    model: SkillViewModel,
    onClose: () -> Unit,
    navigator: KmpPageNavigator,
    uiState: State<SkillUiState>,
) {
    val selectedTab = uiState.value.selectedTab
    val onTabSelected = remember(model) { model::selectTab }
    val onLinkAgents = remember(model, navigator) {
        {
            model.linkAgents { navigator.closeCompleted() }
        }
    }

    SkillLibraryTopBar(
        selectedTab,
        readOnly,
        onTabSelected,
        onClose,
        onLinkAgents,
    )
}

/**
 * Closes the page with the COMPLETED reason once agent linking reports back.
 */
private fun KmpPageNavigator.closeCompleted() {
    close(closeReason = KmpPageCloseReason.COMPLETED)
}

/**
 * Chooses what fills the page body. Offline on the cloud tab gives the network page. Otherwise the
 * grid is shown when skills can be created, when the robot tab is open, when something is loading
 * or when cloud items exist. Else the empty state is shown.
 */
@Composable
private fun skillLibraryGridContent(
    model: SkillViewModel,
    trackService: TrackService,
    readOnly: Boolean,
    gridState: LazyGridState,
    uiState: State<SkillUiState>,
    loader: ImageLoader,
    coroutineScope: CoroutineScope,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    networkAvailableState: State<Boolean>,
    loadingItemState: State<LoadingUiItem?>,
    actionItemState: MutableState<Rect>,
    pendingActionItemState: MutableState<SkillLibraryTab?>,
    innerPadding: PaddingValues,
) {
    // The offline check comes first, so the cloud grid is never built while the network is down.
    if (!networkAvailableState.value &&
        uiState.value.selectedTab == SkillLibraryTab.MyCloud
    ) {
        // The loading overlay covers the page on its own, so the network page is hidden meanwhile.
        if (loadingItemState.value == null) {
            SkillLibraryNetworkUnavailable(
                onRetry = {
                    model.checkNetwork()
                    trackService.track(TrackingEventType.BUTTON_CLICK, "技能库-我的云端", mapOf("button_name" to "重新检测"))
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
        return
    }
    // && binds tighter than ||, so this reads as (not read-only and orchestration supported) or
    // any later test. Example: cloud tab in selection mode, no cloud items and nothing loading
    // gives the empty state.
    if (!readOnly && model.supportOrchestration(findRobotType(uiState.value.robotModel)) ||
        uiState.value.selectedTab != SkillLibraryTab.MyCloud ||
        loadingItemState.value != null ||
        uiState.value.isCloudLoadingMore ||
        uiState.value.cloudItems.isNotEmpty()
    ) {
        // Seven columns of exactly the card width, spread across the row by SpaceBetween.
        // Horizontal padding adds 28 dp to the screen padding, and the top padding adds the
        // Scaffold's bar height plus 8 dp.
        LazyVerticalGrid(
            columns = FixedCountAndSizeCells(CLOUD_GRID_COLUMN_COUNT, SkillLibraryDimensions.itemWidth),
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = SkillLibraryDimensions.screenHorizontalPadding + 28.dp,
                    top = innerPadding.calculateTopPadding() + 8.dp,
                    end = SkillLibraryDimensions.screenHorizontalPadding + 28.dp,
                ),
            state = gridState,
            contentPadding = PaddingValues(
                top = SkillLibraryDimensions.contentTopPadding,
                bottom = SkillLibraryDimensions.sectionSpacing,
            ),
            verticalArrangement = Arrangement.spacedBy(SkillLibraryDimensions.sectionSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            skillLibraryGridScope(
                readOnly, model, uiState, loader, trackService, coroutineScope,
                actionItemState, pendingActionItemState, navigatorService, host, this,
            )
        }
    } else {
        SkillLibraryEmptyState(Modifier.fillMaxSize())
    }
}

/**
 * Emits the grid items of the selected tab. Headers, dividers, the empty state and create cells
 * use fixed string keys and span the full row, except create cells, which take one cell. Skill
 * cards are keyed by id, so an id may appear only once among the items of a tab; the lazy grid
 * rejects duplicate keys.
 */
private fun skillLibraryGridScope(
    readOnly: Boolean,
    model: SkillViewModel,
    uiState: State<SkillUiState>,
    loader: ImageLoader,
    trackService: TrackService,
    coroutineScope: CoroutineScope,
    actionItemState: MutableState<Rect>,
    pendingActionItemState: MutableState<SkillLibraryTab?>,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    gridScope: LazyGridScope,
) {
    when (uiState.value.selectedTab) {
        SkillLibraryTab.MyRobot -> {
            // maxLineSpan makes the header take a whole row, which here is all seven columns.
            gridScope.item(
                key = "official_header",
                span = { GridItemSpan(maxLineSpan) },
                content = skillLibraryOfficialHeader(),
            )
            val officialItems = uiState.value.officialItems
            gridScope.items(
                officialItems,
                key = { it.id },
                itemContent = skillLibraryOfficialItem(loader, readOnly, model, navigatorService, host, trackService, coroutineScope, uiState, actionItemState),
            )
            gridScope.item(
                key = "official_custom_divider",
                span = { GridItemSpan(maxLineSpan) },
                content = skillLibraryDividerContent(),
            )
            gridScope.item(
                key = "custom_header",
                span = { GridItemSpan(maxLineSpan) },
                content = skillLibraryCustomHeader(),
            )
            // When skills cannot be created, the custom section shows the empty state only if it
            // has no items. When skills can be created, the create cell comes first and the custom
            // cards follow it.
            if (readOnly || !model.supportOrchestration(findRobotType(uiState.value.robotModel))) {
                if (uiState.value.customItems.isEmpty()) {
                    gridScope.item(
                        key = "custom_empty_state",
                        span = { GridItemSpan(maxLineSpan) },
                        content = skillLibraryEmptyContent(),
                    )
                }
            } else {
                gridScope.item(
                    key = "create_skill",
                    content = { SkillCreateCell(model, trackService, pendingActionItemState) },
                )
            }
            val customItems = uiState.value.customItems
            gridScope.items(
                customItems,
                key = { it.id },
                itemContent = skillLibraryCustomItem(loader, readOnly, model, navigatorService, host, trackService, coroutineScope, uiState, actionItemState),
            )
        }

        SkillLibraryTab.MyCloud -> {
            // The cloud header carries the description as meta text beside its title.
            gridScope.item(
                key = "cloud_header",
                span = { GridItemSpan(maxLineSpan) },
                content = skillLibraryCloudHeader(),
            )
            // The cloud create cell appears under the same condition as on the robot tab: not
            // read-only and orchestration supported.
            if (!readOnly && model.supportOrchestration(findRobotType(uiState.value.robotModel))) {
                gridScope.item(
                    key = "cloud_create_skill",
                    content = { skillLibraryCreateCell(model, trackService, pendingActionItemState, this) },
                )
            }
            val cloudItems = uiState.value.cloudItems
            gridScope.items(
                cloudItems,
                key = { it.id },
                itemContent = skillLibraryCloudItem(loader, readOnly, model, navigatorService, host, trackService, coroutineScope, uiState, actionItemState),
            )
        }
    }
}

/**
 * Cloud tab create cell. The click lambda is kept per model and tracking service and routes to
 * onCreateSkillInCloud.
 */
@Composable
private fun skillLibraryCreateCell(
    model: SkillViewModel,
    trackService: TrackService,
    state: MutableState<SkillLibraryTab?>,
    scope: LazyGridItemScope,
) {
    val onClick = remember(model, trackService) {
        {
            onCreateSkillInCloud(model, trackService, state)
        }
    }
    CreateSkillActionCell(onClick = onClick)
}

private fun updateRect(
    state: MutableState<Rect?>,
    rect: Rect
) {
    state.value = rect
}

/**
 * Pill of two tab buttons, 164x30 dp with 2 dp padding. That leaves 160 dp for buttons of 84 and
 * 72 dp, and SpaceBetween puts the remaining 4 dp between them.
 */
@Composable
private fun SkillLibraryTabs(
    tab: SkillLibraryTab,
    onTabSelected: (SkillLibraryTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .size(164.dp, 30.dp)
            .clip(RoundedCornerShape(32.dp))
            .background(SkillLibraryColors.tabBackground, RectangleShape)
            .padding(horizontal = 2.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkillLibraryTabButton(
            text = stringResource(Res.string.skill_library_my_robot),
            width = 84.dp,
            selected = tab == SkillLibraryTab.MyRobot,
            onClick = { onTabSelected(SkillLibraryTab.MyRobot) },
        )
        SkillLibraryTabButton(
            text = stringResource(Res.string.skill_library_my_cloud),
            width = 72.dp,
            selected = tab == SkillLibraryTab.MyCloud,
            onClick = { onTabSelected(SkillLibraryTab.MyCloud) },
        )
    }
}

/**
 * One tab, 26 dp tall, clipped to a rounded shape. The selected tab draws the highlight image
 * behind full-opacity text; an unselected one shows the same text colour at 30% alpha.
 */
@Composable
private fun SkillLibraryTabButton(
    text: String,
    width: Dp,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(width, 26.dp)
            .clip(RoundedCornerShape(32.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Image(
                painter = painterResource(Res.drawable.bg_skill_library_tab_selected),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Text(
            text = text,
            color = if (selected) SkillLibraryColors.selectedTabText else SkillLibraryColors.selectedTabText.copy(alpha = 0.3f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Bar with back and title on the left, tabs in the centre and, only in selection mode, a confirm
 * pill on the right. The title switches between the selection and library strings with the mode.
 */
@Composable
private fun SkillLibraryTopBar(
    tab: SkillLibraryTab,
    selectionMode: Boolean,
    onTabSelected: (SkillLibraryTab) -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(SkillLibraryDimensions.topBarHeight)
            .padding(horizontal = SkillLibraryDimensions.screenHorizontalPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(24.dp)) {
            }
            Spacer(Modifier.width(4.dp))
            Text(
                text = if (selectionMode) {
                    stringResource(Res.string.skill_selection_title)
                } else {
                    stringResource(Res.string.skill_library_title)
                },
                color = SkillLibraryColors.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        SkillLibraryTabs(
            tab = tab,
            onTabSelected = onTabSelected,
            modifier = Modifier.align(Alignment.Center),
        )
        // The confirm pill calls onConfirm, which the bar's owner wires to agent linking.
        if (selectionMode) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(72.dp, 30.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(SkillLibraryColors.confirmBackground, RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onConfirm,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(Res.string.skill_selection_confirm),
                    color = SkillLibraryColors.primaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The body of the skill library under the top bar: the grid of the selected tab (or the offline
 * and empty states). Long presses report the pressed card's window bounds for the popup menu; the
 * create cells report the tab a new skill goes into.
 */
@Composable
private fun SkillLibraryContent(
    innerPadding: PaddingValues,
    uiState: SkillUiState,
    gridState: LazyGridState,
    viewModel: SkillViewModel,
    trackService: TrackService,
    isSelectionMode: Boolean,
    imageLoader: ImageLoader,
    coroutineScope: CoroutineScope,
    navigatorService: NavigatorService,
    htmlHost: KmpNavigationHost,
    networkAvailable: Boolean,
    loadingUiItem: LoadingUiItem?,
    onLongPressBoundsChange: (Rect) -> Unit,
    onCreateSkill: (SkillLibraryTab) -> Unit,
) {
    // Local state handed to every card action. Each new value is forwarded to the screen's
    // popupBounds by the effect below.
    val anchorState = remember { mutableStateOf(Rect.Zero) }
    // Set by the create cells; the effect below consumes it.
    val createTabState = remember { mutableStateOf<SkillLibraryTab?>(null) }
    // Runs whenever the bounds change and passes the new value up.
    LaunchedEffect(anchorState.value) { onLongPressBoundsChange(anchorState.value) }
    // Resets to null before handing the tab up. Otherwise a second tap on the same create cell
    // would write an equal value, the effect key would not change, and no dialog would open.
    LaunchedEffect(createTabState.value) {
        createTabState.value?.let { tab ->
            createTabState.value = null
            onCreateSkill(tab)
        }
    }
    // rememberUpdatedState wraps the latest plain values in State objects, so the grid builders
    // always read the current ones.
    skillLibraryGridContent(
        model = viewModel,
        trackService = trackService,
        readOnly = isSelectionMode,
        gridState = gridState,
        uiState = rememberUpdatedState(uiState),
        loader = imageLoader,
        coroutineScope = coroutineScope,
        navigatorService = navigatorService,
        host = htmlHost,
        networkAvailableState = rememberUpdatedState(networkAvailable),
        loadingItemState = rememberUpdatedState(loadingUiItem),
        actionItemState = anchorState,
        pendingActionItemState = createTabState,
        innerPadding = innerPadding,
    )
}

/**
 * Full-row header content for the official section.
 */
private fun skillLibraryOfficialHeader(): @Composable LazyGridItemScope.() -> Unit = {
    SkillSectionHeader(stringResource(Res.string.skill_library_official))
}

/**
 * Full-row header content for the custom section.
 */
private fun skillLibraryCustomHeader(): @Composable LazyGridItemScope.() -> Unit = {
    SkillSectionHeader(stringResource(Res.string.skill_library_custom))
}

/**
 * Full-row header content for the cloud tab, with the description as meta text.
 */
private fun skillLibraryCloudHeader(): @Composable LazyGridItemScope.() -> Unit = {
    SkillSectionHeader(
        stringResource(Res.string.skill_library_my_cloud),
        stringResource(Res.string.skill_library_cloud_description),
    )
}

/**
 * Full-row 1 dp divider between the official and custom sections.
 */
private fun skillLibraryDividerContent(): @Composable LazyGridItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().height(1.dp).background(SkillLibraryColors.divider))
}

/**
 * Empty state stretched across one grid row, used when the custom section has nothing to show.
 */
private fun skillLibraryEmptyContent(): @Composable LazyGridItemScope.() -> Unit = {
    SkillLibraryEmptyState(Modifier.fillMaxWidth())
}

/** One card: selection ticks in selection mode; otherwise tap, stop (a running card) and long press. */
@Composable
private fun SkillLibraryCell(
    item: SkillActionUiItem,
    loader: ImageLoader,
    readOnly: Boolean,
    uiState: State<SkillUiState>,
    coroutineScope: CoroutineScope,
    onClick: () -> Unit,
    onStop: () -> Unit,
    onLongPress: (Rect) -> Unit,
) {
    // Reads the state when the cell composes. In read-only mode a card is selected if its id is in
    // selectedSkillIds; otherwise selected stays null for normal mode. A card is the current
    // member when the view model's loading identity matches its id, which shows the spinner ring.
    val state = uiState.value
    // onStop goes in as onEdit, so a tap on a card with state 1 in normal mode stops it instead of
    // running onClick.
    SkillActionCell(
        item = item,
        imageLoader = loader,
        selected = if (readOnly) item.id in state.selectedSkillIds else null,
        robotModel = state.robotModel,
        isCurrentMember = state.actionLoadingUiState?.skillIdentity == item.id.toSkillActionIdentity(),
        onClick = onClick,
        onEdit = onStop,
        onLongPress = onLongPress,
        scope = coroutineScope,
    )
}

/**
 * Item content for the official section. In read-only mode the tap uses the selection action.
 * Otherwise it plays the skill and tracks a play event, opening the robot main page through the
 * callback.
 */
private fun skillLibraryOfficialItem(
    loader: ImageLoader,
    readOnly: Boolean,
    model: SkillViewModel,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    trackService: TrackService,
    coroutineScope: CoroutineScope,
    uiState: State<SkillUiState>,
    anchorState: MutableState<Rect>,
): @Composable LazyGridItemScope.(SkillActionUiItem) -> Unit = { item ->
    SkillLibraryCell(
        item, loader, readOnly, uiState, coroutineScope,
        onClick = if (readOnly) OfficialSkillSelectAction(true, model, item)
        else { { toggleSkillRunState(false, model, item, trackService, navigatorService, host) } },
        onStop = OfficialSkillStopAction(model, item, trackService),
        onLongPress = OfficialSkillLongPressAction(readOnly, model, item, trackService, anchorState),
    )
}

/**
 * Item content for the custom section, with its own tap, stop and long-press actions.
 */
private fun skillLibraryCustomItem(
    loader: ImageLoader,
    readOnly: Boolean,
    model: SkillViewModel,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    trackService: TrackService,
    coroutineScope: CoroutineScope,
    uiState: State<SkillUiState>,
    anchorState: MutableState<Rect>,
): @Composable LazyGridItemScope.(SkillActionUiItem) -> Unit = { item ->
    SkillLibraryCell(
        item, loader, readOnly, uiState, coroutineScope,
        onClick = CustomSkillClickAction(readOnly, model, item, navigatorService, host, trackService),
        onStop = CustomSkillStopAction(model, item, trackService),
        onLongPress = CustomSkillLongPressAction(readOnly, model, item, trackService, anchorState),
    )
}

/**
 * Item content for the cloud tab, with its own tap, stop and long-press actions.
 */
private fun skillLibraryCloudItem(
    loader: ImageLoader,
    readOnly: Boolean,
    model: SkillViewModel,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    trackService: TrackService,
    coroutineScope: CoroutineScope,
    uiState: State<SkillUiState>,
    anchorState: MutableState<Rect>,
): @Composable LazyGridItemScope.(SkillActionUiItem) -> Unit = { item ->
    SkillLibraryCell(
        item, loader, readOnly, uiState, coroutineScope,
        onClick = CloudSkillClickAction(readOnly, model, item, trackService, navigatorService, host),
        onStop = CloudSkillStopAction(model, item),
        onLongPress = CloudSkillLongPressAction(readOnly, model, item, trackService, anchorState),
    )
}

/**
 * [count] columns of exactly [size] each; the space left over goes between them (the grid's
 * horizontal arrangement places them).
 */
private class FixedCountAndSizeCells(private val count: Int, private val size: Dp) : GridCells {
    /**
     * Every column gets the card width in pixels, but never more than an equal share of the row.
     * Example at 2x density with 80 dp cards: a 1000 px row gives min(160, 142) = 142 px columns,
     * and a 1400 px row gives 160 px columns, with the rest placed by the horizontal arrangement.
     * The spacing argument does not enter the width.
     */
    override fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): List<Int> {
        val cellPx = size.roundToPx().coerceAtMost(availableSize / count)
        return List(count) { cellPx }
    }
}

/**
 * Shows message through the shared toast provider; cards call it from a coroutine after resolving
 * the string.
 */
private fun showToast(message: String) = CmpToastProvider.show(message)
