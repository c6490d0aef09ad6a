/*
 * On each fetched result, starts a coroutine that watches the view model's render-loaded flow and,
 * once it reports true, feeds the current frame list to the timer, timeline and frame content
 * view, then marks the activity as loaded.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects a FetchResult; when urdfRenderLoaded is true, updates UI and marks loadedFinish.
 */
private class FetchResultCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<FetchResult> {
    override suspend fun emit(value: FetchResult) {
        // launch lets emit return without waiting for the inner collection, which runs in the
        // activity's lifecycle scope.
        activity.lifecycleScope.launch {
            activity.viewModel.urdfRenderLoaded.collect { flag ->
                BLog.i(activity.TAG, "urdfRenderLoaded load $flag")
                // False values are skipped, so the views are filled only on a true value, and each
                // further true value repeats the whole setup.
                if (!flag) return@collect
                val frames = activity.viewModel.originFrameList
                activity.timer.frames = frames
                BLog.i(activity.TAG, "frameLoadFinish ${frames.size}")
                activity.binding.selfTimeLine.setTotalCount(frames)
                activity.binding.frameContentBgContainer.setVisible(true)
                // initData gets both the frame list and the FetchResult captured from the outer
                // emit.
                activity.binding.frameContentView.initData(frames, value)
                activity.binding.frameContentView.visibility = View.VISIBLE
                activity.binding.middleContainer.setVisible(frames.isNotEmpty())
                activity.updatePlayTime()
                activity.loadedFinish = true
                activity.updateNotice()
            }
        }
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun frameLoadFinishCollector(activity: OrchEditorActivity): FlowCollector<FetchResult> = FetchResultCollector(activity)
