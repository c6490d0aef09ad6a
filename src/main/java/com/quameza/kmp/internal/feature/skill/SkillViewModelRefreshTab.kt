package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.dependency.TrackingEventType

import java.util.concurrent.CancellationException

/**
 * Loads the items of the given tab and optionally requests a scroll to the custom section.
 * If loading fails, the tab's items are cleared.
 */
internal suspend fun SkillViewModel.refreshTabAsync(tab: SkillLibraryTab, scrollToCustomSection: Boolean) {
    // Rethrown so cancelling the coroutine stops the refresh instead of being treated as a failure
    // that clears the tab.
    try {
        when (tab) {
            SkillLibraryTab.MyRobot -> loadRobotSkillItems()
            SkillLibraryTab.MyCloud -> loadCloudSkillItems()
        }
        if (tab == SkillLibraryTab.MyRobot && scrollToCustomSection) {
            // With 5 official items, this requests scroll position 7.
            _customSectionScrollRequests.emit(_uiState.value.officialItems.size + 2)
        }
        if (!isSelectionMode) {
            trackService.track(TrackingEventType.PAGE_VIEW, getPageName(tab))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        clearTabItems(tab)
    }
}
