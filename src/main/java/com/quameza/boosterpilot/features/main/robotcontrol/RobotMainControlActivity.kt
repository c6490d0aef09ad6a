/*
 * Runs the robot remote-control screen. A MainRobotView is the root, and a Compose overlay sits on
 * top of it with the status bar, the long-press action menu and the shortcut picker. initMVVM
 * copies LiveData and flow values from MainViewModel, AgentViewModel and OTAViewModel into
 * Compose-backed fields that the overlay reads, and it routes camera frames to an OpenGL renderer.
 * Setting the menu state or the picker target clears the other, and switching agent or destroying
 * the activity clears both. The agent settings hub's open flag, route and highlighted shortcut are
 * written in onSaveInstanceState and reopened by restoreDialogsFromSavedState during onCreate.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.app.Dialog
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.about.SettingsActivity
import com.quameza.boosterpilot.features.main.agent.AgentManagerActivityCompose
import com.quameza.boosterpilot.features.main.ui.AgentSettingsHubSlideDialog
import com.quameza.boosterpilot.features.main.ui.DevicesActivity
import com.quameza.boosterpilot.features.main.ui.RobotStatusBar
import com.quameza.boosterpilot.features.orchestration.editor.OrchEditorActivity
import com.quameza.boosterpilot.features.orchestration.manager.OrchActionShortcutPickerDialogCompose
import com.quameza.boosterpilot.features.orchestration.manager.OrchEditorDialogHost
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel
import com.quameza.boosterpilot.features.orchestration.manager.image.PickImageHelper
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.ui.component.AnchorAlignedLightPopupMenu
import com.quameza.boosterpilot.ui.component.LightPopupMenuEntry
import com.quameza.boosterpilot.ui.component.TopSnackBar
import com.quameza.boosterpilot.ui.component.maincontrol.status.ui.StatusActivity
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.display.BoosterJpegGLRenderer
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.maincontrol.MainControlStatusWebSocketPort
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.IPAddressUtils
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.internal.feature.skill.SkillLibraryPageArgs
import com.quameza.kmp.internal.feature.skill.SkillLibraryPageMode
import com.quameza.kmp.internal.util.RobotType
import kotlinx.coroutines.flow.combine
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that owns the control screen; back press, the status bar close button and agent changes
 * all end up in the teardown or dismissal helpers below.
 */
class RobotMainControlActivity : BaseActivity() {

    companion object {
        private const val TAG = "RobotMainControlActivity"
        /**
         * Bundle keys written in onSaveInstanceState and read in restoreDialogsFromSavedState to
         * reopen the hub on the same page with the same highlight.
         */
        private const val AGENT_SETTINGS_HUB_SHOWN_KEY = "agent_settings_hub_shown"
        private const val AGENT_SETTINGS_NAV_ROUTE_KEY = "agent_settings_nav_route"
        private const val AGENT_SETTINGS_HIGHLIGHTED_SHORTCUT_ID_KEY =
            "agent_settings_highlighted_shortcut_id"
        /**
         * Component id of the "create" tile; showAgentActionMenu returns early for it, so
         * long-pressing that tile opens no menu.
         */
        private const val ACTION_CREATE_COMPONENT_ID = "FrameworkComponent:ActionCreate"
        /**
         * When true, handleBackPress lets closeApService run clearCurrentRobot instead of calling
         * it directly.
         */
        const val EXTRA_ENTER_FROM_AP = "extra_enter_from_ap"
        /**
         * When true, handleBackPress brings DevicesActivity forward before finishing.
         */
        const val EXTRA_RETURN_TO_DEVICES = "extra_return_to_devices"
    }

    /**
     * Set after the connect-success notification is shown, so later onResume calls on this
     * instance do not show it again.
     */
    private var notificationShown = false

    private val _viewModel by viewModel<MainViewModel>()
    private val _agentViewModel by viewModel<AgentViewModel>()
    private val otaViewModel by viewModel<OTAViewModel>()
    /**
     * Lazy, so the view is built on first access in onCreate, once the activity and its injected
     * trackingHelper are available to pass in.
     */
    private val _robotView by lazy {
        MainRobotView(this, null, 0, this, trackingHelper)
    }

    /**
     * Assigned in initMVVM before the stream listener is registered, so onStreamDataReceived never
     * sees it uninitialized.
     */
    private lateinit var _openGLJpegRenderer: BoosterJpegGLRenderer

    /**
     * Dismissed and set to null whenever requestFailed emits.
     */
    internal var changeRobotModeDialog: ChangeRobotModeDialog? = null
    private var topNotificationDialog: Dialog? = null

    // Agent 操作菜单状态
    private var agentActionMenuState by mutableStateOf<AgentActionMenuState?>(null)

    // Agent 设置 Hub Dialog
    private var agentSettingsHubDialog: AgentSettingsHubSlideDialog? = null
    /**
     * Last route the hub reported through onNavDestinationChanged; saved to the bundle so a
     * recreated hub opens where the user left it.
     */
    private var agentSettingsHubLastNavRoute: String = "home"
    /**
     * Reset to null by dismissAgentSettingsDialog, while the last route is kept.
     */
    private var agentSettingsHubHighlightedShortcutId: String? = null

    /** 快捷键设置弹窗对应的动作 */
    private var agentActionShortcutTarget by mutableStateOf<AgentActionShortcutTarget?>(null)

    // 状态栏显示的状态
    private var statusBarBatteryLevel by mutableIntStateOf(100)
    /**
     * These Compose state fields are written by observers in initMVVM and read by RobotStatusBar
     * in the overlay, so each write recomposes the status bar.
     */
    private var statusBarRobotModeModel by mutableStateOf<MainViewModel.RobotModeModel?>(null)
    private var statusBarRobotStatusBrief by mutableStateOf<RobotStatusBrief?>(null)
    private var statusBarWebsocketState by mutableStateOf<WebsocketState?>(null)

    private val topSnackBar = TopSnackBar(this)
    /**
     * Set on the first handleBackPress call and never reset, so a second back press or close click
     * cannot run the teardown twice.
     */
    var backPressed = false

    val orchManagerVM by viewModel<OrchManagerViewModel>()
    val pickImageHelper = PickImageHelper(this)
    private val kmpPageRouter: KmpPageRouter by inject()
    private val robotConnectionScopeManager: RobotConnectionScopeManager by inject()
    val trackingHelper: TrackingHelper by inject()

    /**
     * Reads the disconnect context first, then uses its serial number to drop the cached OTA
     * entry, closes the connection scope, clears the robot, and closes the agent socket only when
     * the agent IP is not blank.
     */
    internal fun clearCurrentRobot() {
        val context = _viewModel.captureDisconnectContext()
        OTAViewModel.robotInfoMap.remove(context.serialNumber)
        robotConnectionScopeManager.close()
        _viewModel.clearRobot()
        if (context.agentIp.isNotBlank()) {
            AgentManagerSocketCompatClient.close(context.agentIp)
        }
    }

    /**
     * The overlay is added before initMVVM, and initMVVM runs before dialogs are restored, so the
     * hub is reopened only once the views are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_robotView)
        initAgentActionOverlay()

        // The callback is always enabled, so system back never finishes the activity directly and
        // always goes through handleBackPress.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        initMVVM()
        // The saved bundle exists only when the activity is being recreated, so a fresh launch
        // never reopens dialogs.
        savedInstanceState?.let { restoreDialogsFromSavedState(it) }
        // 使用旧版TrackingHelper进行埋点
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.APP_PAGE,
            "遥控界面",
            "robot_model" to (_viewModel.getCurrentRobot()?.robotInfo?.model ?: "")
        )
        // 使用新版TrackingHelper进行页面访问埋点
        trackingHelper.track(
            TrackingHelper.EventType.PAGE_VIEW,
            "遥控主界面"
        )
    }

    /**
     * Tears down the robot connection, optionally returns to the devices screen, and finishes; the
     * backPressed guard makes it run at most once.
     */
    private fun handleBackPress() {
        val enterFromAp = intent.getBooleanExtra(EXTRA_ENTER_FROM_AP, false)
        val returnToDevices = intent.getBooleanExtra(EXTRA_RETURN_TO_DEVICES, false)
        BLog.d(TAG, "handleBackPress handleBackPress $backPressed enterFromAp: $enterFromAp")
        if (backPressed) return

        backPressed = true

        if (enterFromAp) {
            // clearCurrentRobot is passed as a callback, so in this case the teardown happens when
            // closeApService invokes it, while finish() below runs right away.
            _viewModel.closeApService(::clearCurrentRobot)
        } else {
            clearCurrentRobot()
        }
        if (returnToDevices) {
            val intent = Intent(this, DevicesActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing DevicesActivity in the task and removes
            // the activities above it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
        finish()
    }

    /** 在机器人视图上叠加状态栏、Agent 动作菜单与快捷键设置弹窗。 */
    private fun initAgentActionOverlay() {
        // Builds a full-size Compose layer over the robot view that draws the status bar, the
        // action popup menu and the shortcut picker from the activity's state fields.
        val overlay = ComposeView(this).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the activity.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BoosterPilotTheme(darkTheme = true) {
                    val agentViewData by _agentViewModel.agentViewData.collectAsStateWithLifecycle()
                    // The combined flow is remembered so it is not rebuilt on each recomposition.
                    // The entry is visible if any of the three sources is present; for example, a
                    // null shortcut flag and settings component with a non-null orchestration
                    // component still gives true. The initial value of true shows the entry before
                    // the flows emit.
                    val agentSettingsVisible by remember {
                        combine(
                            _agentViewModel.shortcutInfoSupport,
                            _agentViewModel.agentSettingsComponent,
                            _agentViewModel.orchComponent
                        ) { shortcutInfoSupport, agentSettingsComponent, orchComponent ->
                            shortcutInfoSupport == true || agentSettingsComponent != null || orchComponent != null
                        }
                    }.collectAsStateWithLifecycle(initialValue = true)
                    // The settings update mark shows when an update is either available or forced;
                    // it starts as false until both OTA flows emit.
                    val settingsHasUpdate by remember {
                        combine(
                            otaViewModel.isUpdatable,
                            otaViewModel.isForceUpdate
                        ) { updatable, forceUpdate ->
                            updatable || forceUpdate
                        }
                    }.collectAsStateWithLifecycle(initialValue = false)
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // An 80dp black-to-transparent vertical gradient at 40% opacity, drawn
                        // behind the status bar row.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(R.dimen.d_80dp))
                                .alpha(0.4f)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            colorResource(R.color.black),
                                            colorResource(android.R.color.transparent)
                                        )
                                    )
                                )
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.d_14dp))
                                .height(dimensionResource(R.dimen.d_32dp))
                        ) {
                            // The mode-active argument is null while no mode model is known, and
                            // false only when the current mode is DAMPING.
                            RobotStatusBar(
                                statusBarBatteryLevel,
                                statusBarRobotStatusBrief,
                                statusBarWebsocketState,
                                agentViewData,
                                settingsHasUpdate,
                                agentSettingsVisible,
                                statusBarRobotModeModel?.let { it.currentMode != Entity.RobotMode.DAMPING },
                                statusBarRobotModeModel?.currentMode,
                                this@RobotMainControlActivity::onStatusBarCloseClick,
                                this@RobotMainControlActivity::onStatusBarStatusClick,
                                this@RobotMainControlActivity::onStatusBarSettingsClick,
                                _robotView::showStatusBarDampDialog,
                                this@RobotMainControlActivity::onAgentContainerClick,
                                this@RobotMainControlActivity::onAgentSettingsClick
                            )
                        }
                        // Snapshots of the state fields taken during composition; when either is
                        // null, its menu or picker is left out of the composition.
                        val actionMenuState = agentActionMenuState
                        val shortcutTarget = agentActionShortcutTarget
                        val orchListUiData by orchManagerVM.orchList.collectAsStateWithLifecycle()
                        val usedShortCut by orchManagerVM.usedShortCut.collectAsStateWithLifecycle()
                        val shortcutList by _agentViewModel.shortcutInfoList.collectAsStateWithLifecycle()
                        val robotTypeUi by _agentViewModel.robotType.collectAsStateWithLifecycle()
                        val popupTextColor = colorResource(R.color.popup_menu_light_text)
                        val popupDangerColor = colorResource(R.color.alert)
                        if (actionMenuState != null) {
                            // Orchestration components get three entries (set key, view keys,
                            // remove); all other component types get only the view-keys entry.
                            val popupItems = if (actionMenuState.component.type == "orchestration_component") {
                                listOf(
                                    LightPopupMenuEntry(
                                        text = getString(R.string.set_controller_button),
                                        icon = painterResource(R.drawable.ic_orch_action_shortcut),
                                        contentColor = popupTextColor,
                                        onClick = {
                                            showAgentActionShortcutPicker(actionMenuState.component)
                                            trackingHelper.track(
                                                TrackingHelper.EventType.BUTTON_CLICK,
                                                "遥控主界面",
                                                "button_name" to "设置遥控器按键",
                                                "agent_id" to _agentViewModel.agentViewData.value?.id,
                                                "skill_id" to actionMenuState.component.id,
                                                "skill_name" to actionMenuState.component.trackName
                                            )
                                        }
                                    ),
                                    LightPopupMenuEntry(
                                        text = getString(R.string.view_controller_buttons),
                                        icon = painterResource(R.drawable.ic_view_controller_buttons),
                                        contentColor = popupTextColor,
                                        onClick = {
                                            openShortcutPageForAction(actionMenuState.component.id)
                                            trackingHelper.track(
                                                TrackingHelper.EventType.BUTTON_CLICK,
                                                "遥控主界面",
                                                "button_name" to "查看全部按键",
                                                "agent_id" to _agentViewModel.agentViewData.value?.id,
                                                "skill_id" to actionMenuState.component.id,
                                                "skill_name" to actionMenuState.component.trackName
                                            )
                                        }
                                    ),
                                    LightPopupMenuEntry(
                                        text = getString(R.string.remove_agent_action_menu),
                                        icon = painterResource(R.drawable.ic_orch_action_delete),
                                        contentColor = popupDangerColor,
                                        onClick = {
                                            // 正在运行的技能不允许移除
                                            if (actionMenuState.component.isRunning) {
                                                // A running component cannot be removed; the user
                                                // sees a toast and no confirm dialog opens.
                                                CommonToast.show(R.string.skill_running_delete_blocked)
                                            } else {
                                                showRemoveAgentActionConfirm(actionMenuState.component)
                                            }
                                        }
                                    )
                                )
                            } else {
                                listOf(
                                    LightPopupMenuEntry(
                                        text = getString(R.string.view_controller_buttons),
                                        icon = painterResource(R.drawable.ic_view_controller_buttons),
                                        contentColor = popupTextColor,
                                        onClick = { openShortcutPageForAction(actionMenuState.component.id) }
                                    )
                                )
                            }

                            // The popup is placed at the long-pressed tile's window rect and kept
                            // inside the action panel bounds captured when the menu opened.
                            AnchorAlignedLightPopupMenu(
                                true,
                                actionMenuState.anchorInWindow,
                                popupItems,
                                { dismissAgentActionMenu() },
                                Modifier,
                                preferredClampRect = actionMenuState.preferredClampRectInWindow
                            )
                        }

                        // Shows the key picker while a target is set; where the keys come from
                        // depends on skill library action mode.
                        shortcutTarget?.let { target ->
                            val skillLibraryActionMode by _agentViewModel.isSkillLibraryActionMode.collectAsStateWithLifecycle()
                            val shortcutInfoList = shortcutList.orEmpty().filterNotNull()

                            // In skill library mode the current keys come from the agent's
                            // shortcut list; for example, a target id matching an entry with
                            // shortcut [A, B] preselects A and B. Otherwise shortCutInfo stays
                            // null and the orchestration's own keys are used.
                            val shortCutInfo = if (skillLibraryActionMode) {
                                shortcutInfoList.firstOrNull { it.id == target.actionId }
                            } else {
                                null
                            }
                            // In skill library mode, the used keys are every non-empty shortcut in
                            // the agent list; otherwise each entry of usedShortCut is turned into
                            // a list.
                            val usedKeys = if (skillLibraryActionMode) {
                                shortcutInfoList.mapNotNull { info ->
                                    info.shortcut?.takeIf { it.isNotEmpty() }
                                }
                            } else {
                                usedShortCut.map { it.toList() }
                            }
                            // If the target is not in the loaded orchestration list, a minimal
                            // OrchInfo is made from its id and name, so the title and the save
                            // call still have values.
                            val orchInfo = orchListUiData.list.firstOrNull { it.id == target.actionId } ?: OrchInfo(
                                id = target.actionId,
                                name = target.actionName,
                            )
                            // The title prefers the localized shortcut name and falls back to the
                            // orchestration name when that is missing or empty.
                            val title = shortCutInfo?.localeName?.findLocaleNameWithDefault()
                                .orEmpty().ifEmpty { orchInfo.name }
                            val actionKeys = if (skillLibraryActionMode) {
                                shortCutInfo?.shortcut ?: emptyList()
                            } else {
                                orchInfo.shortcut
                            }
                            OrchActionShortcutPickerDialogCompose(
                                true,
                                title,
                                robotTypeUi,
                                actionKeys,
                                usedKeys,
                                { dismissAgentActionShortcutPicker() },
                                { keys ->
                                    orchManagerVM.orchSetShortcut(orchInfo.id, keys)
                                    // Keys are saved through orchSetShortcut in both modes, and
                                    // the picker then closes by clearing its target.
                                    dismissAgentActionShortcutPicker()
                                }
                            )
                        }
                    }
                }
            }
        }
        // Stored in the lateinit field declared further down.
        agentActionOverlay = overlay
        // Added as a ConstraintLayout child that matches the parent and is constrained on all four
        // sides, so the overlay covers the whole robot view above its existing children.
        _robotView.addView(
            overlay,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
    }

    /**
     * Setting the state to null removes the popup from the overlay on the next recomposition.
     */
    private fun dismissAgentActionMenu() {
        agentActionMenuState = null
    }

    /**
     * Setting the target to null removes the picker dialog from the overlay composition.
     */
    private fun dismissAgentActionShortcutPicker() {
        agentActionShortcutTarget = null
    }

    /** 关闭由 [showAgentSettingsDialog] 打开的侧滑 Dialog。 */
    internal fun dismissAgentSettingsDialog() {
        // Safe to call when no hub is open; only the highlight is reset, and the last nav route
        // stays for the next open.
        agentSettingsHubDialog?.dismiss()
        agentSettingsHubDialog = null
        agentSettingsHubHighlightedShortcutId = null
    }

    /**
     * Assigned once in initAgentActionOverlay, which onCreate calls before anything else reads it.
     */
    private lateinit var agentActionOverlay: ComposeView

    /**
     * Binds the robot view to the view models, mirrors LiveData into the status bar state, sets up
     * camera rendering, and starts flow collectors for upgrades, agent changes, UI effects and new
     * orchestrations.
     */
    private fun initMVVM() {
        _robotView.bindViewModel(_viewModel, this)
        _robotView.bindViewModel(_agentViewModel, this)
        _robotView.bindViewModel(otaViewModel)
        _robotView.controlView.setOnAgentActionLongClickListener(::showAgentActionMenu)

        _viewModel.robot.observe(this) { wrapper ->
            wrapper?.let {
                // Battery is clamped to 0..100 before display; for example, 130 shows as 100 and
                // -5 shows as 0.
                statusBarBatteryLevel = it.info.battery.coerceIn(0, 100)
            }
        }
        _viewModel.robotModeModel.observe(this) { m ->
            statusBarRobotModeModel = m
        }
        _viewModel.robotStatusBrief.observe(this) { brief ->
            statusBarRobotStatusBrief = brief
        }
        _viewModel.websocketState.observe(this) { state ->
            statusBarWebsocketState = state
        }
        launchOnStarted {
            _agentViewModel.needUpgrade.collect { needUpgrade ->
                _robotView.setNeedUpgrade(needUpgrade)
            }
        }

        _openGLJpegRenderer = BoosterJpegGLRenderer()
        // The GLES 2 context version is set before setRenderer, which GLSurfaceView requires.
        // WHEN_DIRTY mode draws only when requestRender is called, so one frame is drawn per
        // received image.
        _robotView.streamView.setEGLContextClientVersion(2)
        _robotView.streamView.setRenderer(_openGLJpegRenderer)
        _robotView.streamView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        _viewModel.setListener(object : MainViewModelListener {
            override fun onStreamDataReceived(data: ByteArray) {
                // Frames are posted to the UI thread, and a frame is dropped if the camera view
                // was disabled by the time the post runs.
                runOnUiThread {
                    // Check if camera view is still enabled before rendering
                    if (!_viewModel.isCameraViewEnabled.value) return@runOnUiThread

                    _openGLJpegRenderer.updateImage(data)
                    // The stream view is shown only when a frame actually arrives, so it stays
                    // hidden until video data comes in.
                    _robotView.streamView.visibility = View.VISIBLE
                    _robotView.streamView.requestRender()
                }
            }
        })

        launchOnStarted {
            // Disabling only hides the view; it becomes visible again with the next frame received
            // after it is re-enabled.
            _viewModel.isCameraViewEnabled.collect { isEnabled ->
                if (!isEnabled) {
                    _robotView.streamView.visibility = View.GONE
                }
            }
        }

        launchOnStarted {
            // Seeded with the current agent id, so the first emission for the same agent does not
            // close any dialogs; any later id change, including to or from null, closes the menu,
            // the picker and the hub.
            var lastAgentId: String? = _agentViewModel.agentViewData.value?.id
            _agentViewModel.agentViewData.collect { data ->
                // 切换 Agent 后关闭与旧 Agent 相关的弹窗
                if (data?.id != lastAgentId) {
                    dismissAgentActionMenu()
                    dismissAgentActionShortcutPicker()
                    dismissAgentSettingsDialog()
                }
                lastAgentId = data?.id
            }
        }

        // Any emission closes both mode-change dialogs; a toast is shown only when the result is
        // marked failed.
        _viewModel.requestFailed.observe(this) {
            changeRobotModeDialog?.dismiss()
            changeRobotModeDialog = null
            _robotView.hideModeChangeDialog()
            if (it.isFailed) {
                CommonToast.show(it.msg)
            }
        }
        launchOnStarted {
            _viewModel.uiEffect.collect {
                _robotView.handleUiEffect(it)
            }
        }

        launchOnStarted {
            _agentViewModel.uiEffect.collect {
                _robotView.handleUiEffect(it)
            }
        }

        // T2 and T2_HAND robots open the skill library; other types open the orchestration editor
        // for a new item under the current agent, or show a toast when the agent id is blank. The
        // click is tracked in every branch.
        _robotView.createAction = { skillId, name ->
            val robotType = _agentViewModel.robotType.value
            if (robotType == RobotType.T2 || robotType == RobotType.T2_HAND) {
                openAgentSkillLibrary()
            } else {
                val agentId = _agentViewModel.agentViewData.value?.id.orEmpty()
                if (agentId.isBlank()) {
                    // agentId 无效时给用户提示
                    CommonToast.show(R.string.request_failed)
                } else {
                    orchEditorHost.show(null, agentId)
                }
            }
            // 埋点上报
            val currentAgentId = _agentViewModel.agentViewData.value?.id
            trackingHelper.track(
                TrackingHelper.EventType.BUTTON_CLICK,
                "遥控主界面",
                "button_name" to "新建",
                "agent_id" to currentAgentId,
                "skill_id" to skillId,
                "skill_name" to name
            )
        }

        // 观察新建编排
        launchOnStarted {
            // A newly created orchestration opens the full editor only while the hub is not
            // showing.
            orchManagerVM.newOrch.collect { newOrch ->
                if (agentSettingsHubDialog?.isShowing != true) {
                    startEditor(newOrch)
                }
            }
        }
    }

    /**
     * Tracks the click with the current agent id and opens the agent manager screen.
     */
    fun onAgentContainerClick() {
        BLog.d(TAG, "AgentContainerClick 切换Agent")
        val agentId = _agentViewModel.agentViewData.value?.id
        trackingHelper.track(
            TrackingHelper.EventType.BUTTON_CLICK,
            "遥控主界面",
            "button_name" to "切换Agent",
            "agent_id" to agentId
        )
        val intent = Intent(this, AgentManagerActivityCompose::class.java)
        startActivity(intent)
    }

    /**
     * Tracks the click, then opens the hub on its default home route with no highlight.
     */
    fun onAgentSettingsClick() {
        BLog.d(TAG, "onAgentSettingsClick Agent设置")
        val agentId = _agentViewModel.agentViewData.value?.id
        trackingHelper.track(
            TrackingHelper.EventType.BUTTON_CLICK,
            "遥控主界面",
            "button_name" to "Agent设置",
            "agent_id" to agentId
        )
        showAgentSettingsDialog()
    }

    /**
     * Shares the same once-only teardown path as the system back button.
     */
    fun onStatusBarCloseClick() {
        BLog.d(TAG, "onCloseBtnClickListener")
        handleBackPress()
    }

    fun onStatusBarSettingsClick() {
        BLog.d(TAG, "onSettingsBtnClickListener 设置")
        val agentId = _agentViewModel.agentViewData.value?.id
        trackingHelper.track(
            TrackingHelper.EventType.BUTTON_CLICK,
            "遥控主界面",
            "button_name" to "设置",
            "agent_id" to agentId
        )
        // The settings red dot is marked as clicked before the settings screen opens.
        _viewModel.getOtaStorageHelper().setRedDotClicked(1)
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    fun onStatusBarStatusClick() {
        // The status screen opens only while the websocket is CONNECTED. If no current robot
        // exists, the method returns after tracking and nothing opens.
        if (WebsocketState.CONNECTED != _viewModel.websocketState.value) {
            return
        }
        BLog.d(TAG, "onStatusBtnClickListener 状态")
        val agentId = _agentViewModel.agentViewData.value?.id
        trackingHelper.track(
            TrackingHelper.EventType.BUTTON_CLICK,
            "遥控主界面",
            "button_name" to "状态",
            "agent_id" to agentId
        )
        val wrapper = _viewModel.getCurrentRobot() ?: return
        val ri = wrapper.robotInfo
        val snapshot = _viewModel.createMainControlStatusSnapshot()
        // True only when all four status lists in the snapshot are empty, so the status screen
        // waits for live data before showing its list.
        val hideListUntilData = snapshot.robotJointStatus.isEmpty() &&
            snapshot.robotImuStatus.isEmpty() &&
            snapshot.robotProcessStatus.isEmpty() &&
            snapshot.robotBatteryStatus.isEmpty()
        Intent(this, StatusActivity::class.java).apply {
            putExtra("target_sn", ri.serialNumber)
            putExtra("ws_host", ri.ip)
            // The port is resolved from the robot version and its configured websocket port.
            putExtra(
                "ws_port",
                MainControlStatusWebSocketPort.resolve(ri.version, ri.websocketPort.toString())
            )
            putExtra("robot_label_for_log", wrapper.robotName)
            putExtra("hide_list_until_first_data", hideListUntilData)
            // The current snapshot goes with the intent, so the status screen can show data before
            // its own socket delivers any.
            StatusActivity.putInitialMainControlSnapshot(this, snapshot)
            startActivity(this)
        }
    }

    /**
     * Opens the shared skill library page in agent skill selection mode; the agent id may be null
     * when no agent data has been loaded.
     */
    internal fun openAgentSkillLibrary() {
        val agentId = _agentViewModel.agentViewData.value?.id
        kmpPageRouter.openSkillLibrary(
            args = SkillLibraryPageArgs(
                mode = SkillLibraryPageMode.AgentSkillSelection,
                agentId = agentId
            ),
            host = KmpNavigationHost(this)
        )
    }

    /**
     * Opens the hub straight on the shortcut page with the given action highlighted.
     */
    private fun openShortcutPageForAction(actionId: String) {
        showAgentSettingsDialog(
            initialNavRoute = "shortcut",
            highlightedShortcutId = actionId
        )
    }

    /**
     * Lazy, and given a lambda rather than a value, so the editor host reads skill library action
     * mode at the moment it needs it.
     */
    private val orchEditorHost: OrchEditorDialogHost by lazy {
        OrchEditorDialogHost(
            this,
            orchManagerVM,
            pickImageHelper,
            TAG,
            { _agentViewModel.isSkillLibraryActionMode.value },
            ::openAgentSkillLibrary,
            trackingHelper = trackingHelper
        )
    }

    /**
     * Missing keys fall back to a closed hub and the "home" route. The editor host restores its
     * own state whether or not the hub was open.
     */
    private fun restoreDialogsFromSavedState(savedInstanceState: Bundle) {
        val hubWasShown = savedInstanceState.getBoolean(AGENT_SETTINGS_HUB_SHOWN_KEY, false)
        val savedNavRoute =
            savedInstanceState.getString(AGENT_SETTINGS_NAV_ROUTE_KEY) ?: "home"
        val savedHighlightedShortcutId =
            savedInstanceState.getString(AGENT_SETTINGS_HIGHLIGHTED_SHORTCUT_ID_KEY)
        BLog.d(TAG, "restoreDialogsFromSavedState hubShown=$hubWasShown navRoute=$savedNavRoute")
        if (hubWasShown) {
            showAgentSettingsDialog(
                initialNavRoute = savedNavRoute,
                highlightedShortcutId = savedHighlightedShortcutId
            )
        }
        orchEditorHost.restoreIfPresent(savedInstanceState)
    }

    /**
     * Only acts in skill library action mode and never for the create tile. It closes any open
     * picker first, so at most one of the menu and the picker is shown.
     */
    internal fun showAgentActionMenu(
        component: AgentUiComponent,
        anchorInWindow: Rect
    ) {
        if (!_agentViewModel.isSkillLibraryActionMode.value) {
            return
        }
        if (component.id == ACTION_CREATE_COMPONENT_ID) {
            return
        }
        agentActionShortcutTarget = null
        agentActionMenuState = AgentActionMenuState(
            component = component,
            anchorInWindow = anchorInWindow,
            preferredClampRectInWindow = _robotView.controlView.actionPanelBoundsInWindow
        )
        // 埋点上报
        val agentId = _agentViewModel.agentViewData.value?.id
        trackingHelper.track(
            TrackingHelper.EventType.BUTTON_CLICK,
            "遥控主界面",
            "button_name" to "长按技能",
            "agent_id" to agentId,
            "skill_id" to component.id,
            "skill_name" to component.trackName
        )
    }

    /**
     * Replaces the menu with the key picker for the same component; the two never show together.
     */
    private fun showAgentActionShortcutPicker(component: AgentUiComponent) {
        agentActionMenuState = null
        agentActionShortcutTarget = AgentActionShortcutTarget(
            actionId = component.id,
            actionName = component.name
        )
    }

    /**
     * 打开 Agent 聚合设置 Hub（[AgentSettingsHubSlideDialog]）。
     */
    private fun showAgentSettingsDialog(
        initialNavRoute: String = "home",
        highlightedShortcutId: String? = null
    ) {
        // The route and highlight are stored before the dialog is built, and any existing hub is
        // dismissed first, so only one hub instance is ever shown.
        agentSettingsHubLastNavRoute = initialNavRoute
        agentSettingsHubHighlightedShortcutId = highlightedShortcutId
        agentSettingsHubDialog?.dismiss()
        agentSettingsHubDialog = AgentSettingsHubSlideDialog(
            activity = this,
            viewModel = _agentViewModel,
            orchManagerViewModel = orchManagerVM,
            onNavDestinationChanged = { route -> agentSettingsHubLastNavRoute = route },
            // The hub hands over orchestration ids; a null or unknown id opens a new one.
            onOpenOrchEditorDialog = { orchId ->
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK,
                    "自定义动作管页面页面",
                    "button_name" to "新建动作"
                )
                orchEditorHost.show(orchManagerVM.orchList.value.list.firstOrNull { it.id == orchId })
            },
            initialNavRoute = initialNavRoute,
            highlightedShortcutId = highlightedShortcutId,
            trackingHelper = trackingHelper,
            onOpenOrchEditorActivity = { orchId ->
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK,
                    "自定义动作管页面页面",
                    "button_name" to "自定义动作"
                )
                orchManagerVM.orchList.value.list.firstOrNull { it.id == orchId }?.let { startEditor(it) }
            }
        ).also { it.show() }
    }

    /**
     * Asks before removing an action: the keep button does nothing beyond closing, and the remove
     * button tracks the click and deletes by component id and its agent id.
     */
    private fun showRemoveAgentActionConfirm(component: AgentUiComponent) {
        val contentView = layoutInflater.inflate(
            R.layout.view_remove_agent_action_confirm_message,
            null
        )
        val dialog = BoosterCustomContentIconDialogLight(
            context = this,
            titleContent = getString(R.string.remove_agent_action_confirm_title, component.name),
            customLayout = contentView,
            leftTextContent = getString(R.string.remove_agent_action_confirm_keep),
            rightTextContent = getString(R.string.remove_agent_action_confirm_remove),
            leftListener = { },
            rightListener = {
                // 移除按钮点击 埋点上报
                val agentId = _agentViewModel.agentViewData.value?.id
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK,
                    "遥控主界面",
                    "button_name" to "移除",
                    "agent_id" to agentId,
                    "skill_id" to component.id,
                    "skill_name" to component.trackName
                )
                orchManagerVM.orchDelete(component.id, component.agentId)
            },
            leftBgResId = R.drawable.bg_bounds_bcbcbc_radius_80,
            rightBgResId = R.drawable.bg_main_btn,
            leftTextColorResId = R.color.color_text_main_black,
            rightTextColorResId = R.color.white
        )
        // Gives the content a minimum height of 188dp and makes the title full-width and centered.
        dialog.binding.contents.minimumHeight =
            resources.getDimensionPixelSize(R.dimen.d_188dp)
        with(dialog.binding.tvTitle) {
            layoutParams = layoutParams.apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            gravity = android.view.Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        dialog.show()
    }

    /**
     * Opens the full editor for the orchestration; track type and id are added from the first
     * track only when the orchestration has at least one track.
     */
    internal fun startEditor(orchInfo: OrchInfo) {
        val intent = Intent(this, OrchEditorActivity::class.java).apply {
            putExtra(OrchConst.EXTRA_ORCH_ID, orchInfo.id)
            putExtra(OrchConst.EXTRA_FROM_MAIN_CONTROL, true)
            if (orchInfo.tracks.isNotEmpty()) {
                putExtra(OrchConst.EXTRA_TRACK_TYPE, orchInfo.tracks[0].track_type)
                putExtra(OrchConst.EXTRA_TRACK_ID, orchInfo.tracks[0].track_id)
            }
        }
        startActivity(intent)
    }

    /**
     * Holds the long-pressed component, its window rect, and the optional rect the popup is kept
     * inside.
     */
    data class AgentActionMenuState(
        val component: AgentUiComponent,
        val anchorInWindow: Rect,
        val preferredClampRectInWindow: Rect?
    )

    /**
     * Identifies which action the key picker edits; the name is used as the title when no better
     * name is found.
     */
    data class AgentActionShortcutTarget(
        val actionId: String,
        val actionName: String
    )
    /**
     * Refreshes the agent and orchestration view models and requests update info on every resume;
     * the connect-success notice appears at most once per instance.
     */
    override fun onResume() {
        super.onResume()
        _agentViewModel.onResume()
        orchManagerVM.onResume()
        otaViewModel.requestUpdateInfo(true)

        // 检查是否来自外部页面，如果是则显示通知
        if (isFromExternal && !notificationShown) {
            topSnackBar.showTopNotification(
                msg = getString(R.string.connect_success)
            )
            notificationShown = true // 设置标志，避免重复显示
        }
        IPAddressUtils.logIpInfo()
    }

    /**
     * Lets the agent view model pause its work while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        _agentViewModel.onPause()
    }

    /**
     * Clears the overlay state and closes the hub, so no dialog stays attached to the destroyed
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        agentActionMenuState = null
        agentActionShortcutTarget = null
        dismissAgentSettingsDialog()
    }

    /**
     * Saves the hub's visibility, last route and highlight, then appends the editor host's own
     * state to the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val hubVisible = agentSettingsHubDialog?.isShowing == true
        outState.putBoolean(AGENT_SETTINGS_HUB_SHOWN_KEY, hubVisible)
        outState.putString(AGENT_SETTINGS_NAV_ROUTE_KEY, agentSettingsHubLastNavRoute)
        outState.putString(
            AGENT_SETTINGS_HIGHLIGHTED_SHORTCUT_ID_KEY,
            agentSettingsHubHighlightedShortcutId
        )
        BLog.d(TAG, "onSaveInstanceState hubVisible=$hubVisible")
        orchEditorHost.appendSavedState(outState)
    }

    /**
     * Forwards every activity result to the orchestration editor host.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BLog.i(TAG, "onActivityResult requestCode: $requestCode, resultCode: $resultCode")
        orchEditorHost.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dismisses the top notification on stop and resets the external-entry flag only after the
     * dismissal completes.
     */
    override fun onStop() {
        super.onStop()
        topSnackBar.dismissTopNotification {
            // 通知关闭后重置外部进入标志
            isFromExternal = false
        }
    }
}
