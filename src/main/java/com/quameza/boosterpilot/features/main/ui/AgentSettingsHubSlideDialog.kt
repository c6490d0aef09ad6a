/*
 * Hosts the agent settings Compose screen inside a left-sliding dialog. initViews inflates the
 * layout, registers the activity as lifecycle, view-model store and saved-state owner, and fills
 * the lateinit views that the contentView and fakeBackground overrides hand to LeftSlideDialog.
 * The Compose content gets the constructor's view models, callbacks and starting route. Its close
 * action dismisses this dialog. Each initViews call also sends a page-view tracking event.
 */
package com.quameza.boosterpilot.features.main.ui

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.main.robotcontrol.AgentViewModel
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel
import com.quameza.boosterpilot.ui.component.LeftSlideDialog
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme

class AgentSettingsHubSlideDialog(
    activity: ComponentActivity,
    private val viewModel: AgentViewModel,
    private val orchManagerViewModel: OrchManagerViewModel,
    private val onOpenOrchEditorDialog: (String?) -> Unit,
    private val onOpenOrchEditorActivity: (String) -> Unit,
    private val initialNavRoute: String = AgentSettingsRoute.Home.route,
    private val highlightedShortcutId: String? = null,
    private val trackingHelper: TrackingHelper,
    private val onNavDestinationChanged: ((String) -> Unit)? = null
) : LeftSlideDialog(activity) {

    /**
     * All three are set only in initViews, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private lateinit var dialogContent: View
    private lateinit var fakeBg: View

    override val contentView: View get() = dialogContent
    override val fakeBackground: View? get() = fakeBg

    /**
     * These are plain route strings that sit beside AgentSettingsRoute.Home.route, which is the
     * default for initialNavRoute.
     */
    companion object {
        // 导航 route 值
        const val NAV_ROUTE_HOME = "home"
        const val NAV_ROUTE_PARAMETER = "parameter"
        const val NAV_ROUTE_CUSTOM_ACTION = "customAction"
        const val NAV_ROUTE_SHORTCUT = "shortcut"
    }

    override fun initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_agent_settings_hub_slide, null)
        setContentView(rootView)

        // The ComposeView finds its lifecycle, view-model store and saved state through the window's
        // decor view, so the decor view takes the activity as those owners.
        val decorView = window!!.decorView
        decorView.setViewTreeLifecycleOwner(activity)
        decorView.setViewTreeViewModelStoreOwner(activity)
        decorView.setViewTreeSavedStateRegistryOwner(activity)

        rootView.setTag(R.id.tag_window_activity, activity)
        rootView.setTag(R.id.tag_ime_owner_activity, activity)
        rootView.setTag(R.id.tag_view_model_store_owner, activity)
        dialogContent = rootView.findViewById(R.id.dialogContent)
        fakeBg = rootView.findViewById(R.id.rightBackground)
        val composeView: ComposeView = rootView.findViewById(R.id.composeView)

        // ✅ 为 ComposeView 设置标记
        composeView.setTag(R.id.tag_window_activity, activity)
        composeView.setTag(R.id.tag_ime_owner_activity, activity)
        composeView.setTag(R.id.tag_view_model_store_owner, activity)

        // The owner found through the decor view is the activity, so the composition is disposed
        // when the activity is destroyed, not when the dialog is dismissed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            BoosterPilotTheme(darkTheme = true) {
                // Here this refers to the dialog, so the key never changes and the same close
                // lambda is reused across recompositions.
                val onCloseAction = remember(this) { { dismiss() } }
                AgentSettingsHubContent(
                    activity = activity,
                    viewModel = viewModel,
                    orchManagerViewModel = orchManagerViewModel,
                    onClose = onCloseAction,
                    onOpenOrchEditorDialog = onOpenOrchEditorDialog,
                    onOpenOrchEditorActivity = onOpenOrchEditorActivity,
                    initialRoute = initialNavRoute,
                    initialHighlightShortcutId = highlightedShortcutId,
                    // ✅ 通过构造函数参数传递
                    trackingHelper = trackingHelper,
                    onNavDestinationChanged = onNavDestinationChanged
                )
            }
        }

        // 页面曝光埋点
        trackingHelper.track(TrackingHelper.EventType.PAGE_VIEW, "Agent设置页")
    }

    override fun onViewShown() {
    }

}
