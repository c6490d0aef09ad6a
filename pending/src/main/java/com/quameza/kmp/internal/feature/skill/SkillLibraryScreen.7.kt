package com.quameza.kmp.internal.feature.skill

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.ImageLoader
import com.quameza.booster_kmp.booster_kmp.generated.resources.*
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.ui.AnchorAlignedLightPopupMenu
import com.quameza.kmp.internal.ui.CmpSimpleDialog
import com.quameza.kmp.internal.ui.LightPopupMenuEntry
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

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
    val isSelectionMode = args.mode == SkillLibraryPageMode.AgentSkillSelection
    val context = LocalContext.current
    // The loader is rebuilt only when the context changes. The effect below is keyed on the
    // loader, so each replaced or abandoned loader is shut down exactly once.
    val imageLoader = remember(context) {
        ImageLoader.Builder(context).addSkillIconResourceComponents().build()
    }
    // This shuts down the loader that this effect captured, not whichever loader is current.
    DisposableEffect(imageLoader) {
        onDispose { imageLoader.shutdown() }
    }
    // This re-runs init whenever the initial tab, mode or agent id changes. isSelectionMode is
    // derived from args.mode, so it is covered by the mode key.
    LaunchedEffect(args.initialTab, args.mode, args.agentId) {
        viewModel.init(
            initialTab = args.initialTab,
            agentId = args.agentId,
            isSelectionMode = isSelectionMode,
        )
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val loadingUiItem by viewModel.loadingUiItem.collectAsStateWithLifecycle()
    val networkAvailable by viewModel.networkAvailable.collectAsStateWithLifecycle()
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Each index emitted by the view model scrolls the grid with an animation. Collection lasts as
    // long as the composition and restarts only if the view model or grid state instance changes.
    LaunchedEffect(viewModel, gridState) {
        viewModel.customSectionScrollRequests.collect { index ->
            gridState.animateScrollToItem(index)
        }
    }
    // This holds Rect.Zero until the first long press reports the pressed card's bounds. The popup
    // menu anchors to it.
    var popupBounds by remember { mutableStateOf(Rect.Zero) }
    var editingItem by remember { mutableStateOf<SkillActionUiItem?>(null) }
    var creatingTabName by remember { mutableStateOf<SkillLibraryTab?>(null) }
    var deletingItem by remember { mutableStateOf<SkillActionUiItem?>(null) }
    val longPressedItem = uiState.longPressedItem
    val cloudItems = uiState.cloudItems
    // This is true only on the MyCloud tab while the network is up, so paging never triggers from
    // the MyRobot tab or while offline.
    val hasNetwork = uiState.selectedTab == SkillLibraryTab.MyCloud && networkAvailable
    val isLoadingMore = uiState.isCloudLoadingMore
    val endReached = uiState.endReached
    TrackCloudSkillLoadMore(
        state = gridState,
        items = cloudItems,
        hasNetwork = hasNetwork,
        isLoadingMore = isLoadingMore,
        endReached = endReached,
        onLoadMore = { viewModel.loadNextCloudSkillPage() },
    )
    val onBackClick = { navigator.back() }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The background sits beneath the Scaffold, whose container is transparent. FillBounds
        // stretches it to the screen without keeping its aspect ratio.
        Image(
            painter = painterResource(Res.drawable.bg_skill_library),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SkillLibraryTopBar(
                    isSelectionMode = isSelectionMode,
                    viewModel = viewModel,
                    onBackClick = onBackClick,
                    navigator = navigator,
                    uiState = uiState,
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
        // The long-press menu and all dialogs below are suppressed in selection mode. Only the
        // loading overlay appears in both modes.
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
                // Each entry that clears the long-pressed item closes the menu before acting,
                // because the menu is shown only while that item is non-null.
                val playItem = LightPopupMenuEntry(playText, playIcon) {
                    viewModel.clearLongPressedItem()
                    if (stopped) {
                        viewModel.stopSkill(item)
                    } else {
                        viewModel.playSkill(item, navigatorService, host)
                    }
                }
                // The entries depend on the origin string. An unknown origin yields an empty list,
                // but the popup is still shown.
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
                        ) { viewModel.copySkillToCloud(item) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_copy),
                            painterResource(Res.drawable.ic_copy),
                        ) { viewModel.copySkill(item) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_delete),
                            painterResource(Res.drawable.ic_delete),
                            Color(0xFFF00000),
                        ) {
                            viewModel.clearLongPressedItem()
                            // Custom skills refresh their agent references before the confirmation
                            coroutineScope.launch {
                                // The dialog opens only after this suspend call returns. If the
                                // screen leaves composition first, the scope is cancelled and no
                                // dialog appears.
                                viewModel.refreshSkillRefs(item)
                                deletingItem = item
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
                        ) { viewModel.copySkillToRobot(item) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_copy),
                            painterResource(Res.drawable.ic_copy),
                        ) { viewModel.copySkill(item) },
                        LightPopupMenuEntry(
                            stringResource(Res.string.skill_menu_delete),
                            painterResource(Res.drawable.ic_delete),
                            Color(0xFFF00000),
                        ) {
                            viewModel.clearLongPressedItem()
                            // Cloud skills open the confirmation directly, without refreshing
                            // references.
                            deletingItem = item
                        },
                    )

                    else -> emptyList()
                }
                // expanded is fixed at true. Visibility is governed by longPressedItem, which the
                // dismiss handler clears.
                AnchorAlignedLightPopupMenu(
                    expanded = true,
                    anchorBounds = popupBounds,
                    items = menuItems,
                    onDismissRequest = viewModel::clearLongPressedItem,
                )
            }
        }
        if (!isSelectionMode) {
            deletingItem?.let { item ->
                val appLanguage = platformService.getAppLanguage()
                val referencedAgentsName = stringResource(Res.string.skill_delete_agent_name_separator)
                // Cloud skills get a title-only dialog. Local skills get a body only when they are
                // referenced by at least one agent.
                val message = if (item.cloudSkill != null) {
                    null
                } else {
                    // The body holds the count of referencing agents and their names joined by the
                    // localized separator. For example, two refs give a count of 2 and "name1" +
                    // separator + "name2".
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
                CmpSimpleDialog(
                    title = stringResource(
                        Res.string.skill_delete_confirm_title,
                        item.summary.displayName(appLanguage),
                    ),
                    content = message,
                    onDismiss = { deletingItem = null },
                    onConfirm = { viewModel.deleteSkill(item) },
                )
            }
        }
        if (!isSelectionMode) {
            // A blank icon file name means no existing icon is passed to the editor.
            editingItem?.let { item ->
                val iconResource = item.summary.iconName
                    .takeIf { iconFileName -> iconFileName.isNotBlank() }
                    ?.let { iconFileName ->
                        SkillIconResource(item.id, iconFileName)
                    }
                SkillEditorDialogScreen(
                    visible = true,
                    host = host,
                    title = item.summary.displayName(platformService.getAppLanguage()),
                    iconResource = iconResource,
                    imageLoader = imageLoader,
                    onDismiss = { editingItem = null },
                    onSave = { name, icon ->
                        viewModel.saveSkill(item, name, icon)
                        editingItem = null
                    },
                )
            }
        }
        if (!isSelectionMode) {
            // In contrast to editing, the dialog closes before createSkill runs.
            creatingTabName?.let { tab ->
                // Library key the new skill is created in
                val dialogTitle = when (tab) {
                    SkillLibraryTab.MyRobot -> "__skill_library__"
                    SkillLibraryTab.MyCloud -> "__skill_cloud__"
                }
                SkillEditorDialogScreen(
                    visible = true,
                    host = host,
                    title = "",
                    onDismiss = { creatingTabName = null },
                    onSave = { name, icon ->
                        creatingTabName = null
                        viewModel.createSkill(dialogTitle, name, icon, navigatorService, host)
                    },
                )
            }
        }
        // This is drawn last in the Box, so it covers the screen content whenever a loading item
        // is present.
        loadingUiItem?.let { item ->
            val infiniteTransition = rememberInfiniteTransition(label = "skillLibraryLoading")
            // The spinner turns 0 to 360 degrees every 2000 ms with linear easing and restarts.
            // That gives a constant speed of 180 degrees per second with no pause at the seam.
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
            // A clickable with an empty handler and no indication absorbs taps, so nothing beneath
            // the overlay can be touched while loading.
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
                // The message is limited to one line, so longer text is cut off.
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
