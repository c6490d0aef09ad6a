package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.navigation.KmpPageCloseReason
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.util.findRobotType
import kotlinx.coroutines.CoroutineScope

/**
 * The loader is shut down when the effect leaves composition, so it must not be used after this
 * screen is disposed.
 */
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

private fun KmpPageNavigator.closeOnBack() {
    close(reason = KmpPageCloseReason.BACK)
}

@Composable
private fun skillLibraryTopBarContent(
    readOnly: Boolean,
    model: SkillViewModel,
    onClose: () -> Unit,
    navigator: KmpPageNavigator,
    uiState: State<SkillUiState>,
) {
    val selectedTab = uiState.value.selectedTab
    // The key on model keeps the same function reference across recompositions, so the top bar is
    // not handed a new lambda each time.
    val onTabSelected = remember(model) { model::selectTab }
    val onLinkAgents = remember(model, navigator) {
        {
            // The page closes as COMPLETED only through the callback given to linkAgents, not
            // right after the call.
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
 * COMPLETED separates a finished linking from a plain back press, which uses BACK.
 */
private fun KmpPageNavigator.closeCompleted() {
    close(reason = KmpPageCloseReason.COMPLETED)
}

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
    actionItemState: MutableState<SkillActionUiItem?>,
    pendingActionItemState: MutableState<SkillActionUiItem?>,
    innerPadding: PaddingValues,
) {
    // Offline on MyCloud never reaches the grid. The retry view is shown only while no load is in
    // progress, and the early return leaves the area blank during loading.
    if (!networkAvailableState.value &&
        uiState.value.selectedTab == SkillLibraryTab.MyCloud
    ) {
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
    // && binds tighter than ||, so the first term is (!readOnly && orchestration supported). The
    // grid is drawn when a create cell will exist, the tab is not MyCloud, a load is in progress,
    // more cloud items are loading, or cloud items exist. Only an idle, empty MyCloud tab with no
    // create cell falls through to the empty state.
    if (!readOnly && model.supportOrchestration(findRobotType(uiState.value.robotModel)) ||
        uiState.value.selectedTab != SkillLibraryTab.MyCloud ||
        loadingItemState.value != null ||
        uiState.value.isCloudLoadingMore ||
        uiState.value.cloudItems.isNotEmpty()
    ) {
        // The extra 28.dp on each side is added on top of the screen padding. The top padding adds
        // 8.dp below the scaffold inset.
        LazyVerticalGrid(
            columns = FixedCountAndSizeCells(7, SkillLibraryDimensions.itemWidth),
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

private fun skillLibraryGridScope(
    readOnly: Boolean,
    model: SkillViewModel,
    uiState: State<SkillUiState>,
    loader: ImageLoader,
    trackService: TrackService,
    coroutineScope: CoroutineScope,
    actionItemState: MutableState<SkillActionUiItem?>,
    pendingActionItemState: MutableState<SkillActionUiItem?>,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
    gridScope: LazyGridScope,
) {
    when (uiState.value.selectedTab) {
        SkillLibraryTab.MyRobot -> {
            // maxLineSpan makes headers and dividers fill a whole row, so each section starts on a
            // new row of the 7-column grid.
            gridScope.item(
                key = "official_header",
                span = { GridItemSpan(maxLineSpan) },
                content = skillLibraryOfficialHeader(),
            )
            val officialItems = uiState.value.officialItems
            // Lazy grid keys must be unique across the whole grid. Official and custom items are
            // both keyed by id, so their ids must not collide with each other or with the fixed
            // string keys.
            gridScope.items(
                officialItems,
                key = { it.id },
                itemContent = skillLibraryOfficialItem(loader, readOnly, model, trackService, coroutineScope, uiState, actionItemState),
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
            // Without a create cell, the custom section gets a full-width placeholder only when it
            // has no items. Otherwise the custom items follow the header directly.
            if (readOnly || !model.supportOrchestration(findRobotType(uiState.value.robotModel))) {
                if (uiState.value.customItems.isEmpty()) {
                    gridScope.item(
                        key = "custom_empty_state",
                        span = { GridItemSpan(maxLineSpan) },
                        content = skillLibraryEmptyContent(),
                    )
                }
            } else {
                // No span is given, so the create cell takes one column like a skill card and sits
                // first among the custom items.
                gridScope.item(
                    key = "create_skill",
                    content = { skillLibraryRobotCreateCell(model, trackService, pendingActionItemState, this) },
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
            gridScope.item(
                key = "cloud_header",
                span = { GridItemSpan(maxLineSpan) },
                content = skillLibraryCloudHeader(),
            )
            // This matches the create-cell term of the grid check in skillLibraryGridContent.
            // Changing one without the other can leave an empty grid or hide the create cell.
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

@Composable
private fun skillLibraryCreateCell(
    model: SkillViewModel,
    trackService: TrackService,
    state: MutableState<SkillActionUiItem?>,
    scope: LazyGridItemScope,
) {
    val onClick = remember(model, trackService) {
        {
            skillLibraryCloudCreateClick(model, trackService, state)
        }
    }
    CreateSkillActionCell(onClick = onClick)
}
