package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import booster.agent.manager.SkillAgentRefSummary
import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.PickedImage
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun onCreateSkillInCloud(
    viewModel: SkillViewModel,
    trackService: TrackService,
    createTab: MutableState<SkillLibraryTab?>,
) {
    // Any non-null createTab marks a pending create; dismissLibraryTab and createSkillFromForm set
    // it back to null.
    createTab.value = SkillLibraryTab.MyCloud
    viewModel.clearLongPressedItem()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "技能库-我的云端",
        Collections.singletonMap("button_name", "新建技能"),
    )
}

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

/**
 * Grid keys are item.id, so ids must be unique across all items in one grid.
 */
private fun itemKeyA(item: SkillActionUiItem): String = item.id

private fun itemKeyB(item: SkillActionUiItem): String = item.id

/**
 * Takes the whole row: with maxLineSpan 4 the item spans 4 cells.
 */
private fun fullLineSpanA(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

private fun fullLineSpanB(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

private fun fullLineSpanC(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

private fun fullLineSpanD(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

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

private fun toggleSkillRunState(
    isPlaying: Boolean,
    viewModel: SkillViewModel,
    item: SkillActionUiItem,
    trackService: TrackService,
    navigatorService: NavigatorService,
    host: KmpNavigationHost,
) {
    // A playing item is stopped, anything else is played; the return keeps a stop from also
    // sending the play event.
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
    // The play event is tracked right after playSkill returns, not after the navigation callback
    // runs.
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
        // Returns before deleteItem is set, the long-pressed item is cleared or anything is
        // tracked, so a state-1 item leaves no delete state behind.
        scope.launch { longPressMenuItemsAction() }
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
        // Cloud play passes the whole item rather than its id.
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

private fun SkillViewModel.confirmDeleteSkill(item: SkillActionUiItem) {
    // A null cloudSkill routes deletion by id to deleteSkill; otherwise the whole item goes to
    // deleteCloudSkill.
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
    // editItem is cleared right after the update call returns, so the edit state does not wait for
    // the update to finish.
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
    // The second argument is true only when scope is exactly "__skill_cloud__"; any other scope
    // string, including a misspelled one, passes false.
    createSkill(
        scope,
        scope == "__skill_cloud__",
        name,
        avatar?.toBase64(),
    ) { skillId -> openSkillEditor(navigatorService, host, scope, skillId) }
    // createTab is cleared as soon as createSkill returns, without waiting for the callback, so
    // the editor opens later from the callback and not from this line.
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

/**
 * Reading value here reads the state at the moment of the call, in the caller's scope.
 */
private fun progressFraction(progress: State<Float>): Float = progress.value

private fun emptyAction() = Unit
