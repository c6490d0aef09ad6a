/*
 * Runs the group-control screen, which drives several robots at once through one master robot.
 * onCreate builds a Compose host for the command-delay picker, then initViews wires the control
 * panel and buttons to GroupMainViewModel and GroupAgentViewModel and creates one grid card per
 * valid robot. Only after that does initVMs launch the flow collectors, so viewsMap and the grid
 * already exist when the per-robot collectors start. Error tips share tipStack and
 * currentPriority: entries are queued by priority, and the list head is the tip shown. A pending
 * action countdown in the view model blocks the agent entry and the panel's actions until it
 * clears.
 */
package com.quameza.boosterpilot.features.group.control

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.model.Direction
import com.quameza.boosterpilot.databinding.ActivityGroupControlBinding
import com.quameza.boosterpilot.features.group.GroupingActivity
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.control.ui.GroupCommandDelayPickerDialogCompose
import com.quameza.boosterpilot.features.group.control.ui.RobotInfoListDialog
import com.quameza.boosterpilot.features.group.control.ui.RobotItemView
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.features.main.ui.MainActivity
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.ui.component.TopSnackBar
import com.quameza.boosterpilot.ui.component.maincontrol.OnControlListener
import com.quameza.boosterpilot.ui.component.maincontrol.OnDirectionBtnClickListener
import com.quameza.boosterpilot.ui.component.maincontrol.status.ui.StatusActivity
import com.quameza.boosterpilot.ui.component.maincontrol.status.viewModel.MainControlStatusSnapshot
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.setRoundRectOutlineProvider
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.common.zoomWithTopCenter
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.maincontrol.MainControlStatusWebSocketPort
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupMainControlActivity : BaseActivity() {

    /**
     * Last mode passed to computeRobotsViewsSize, kept so the grid can be resized again once every
     * robot's status has loaded.
     */
    var currentRobotMode: RobotMode? = null
    /**
     * Paired with currentRobotMode; both are overwritten on every computeRobotsViewsSize call,
     * null included.
     */
    var currentHasActions: Boolean? = null
    /**
     * Holds the most recent emergency-stop dialog; each damp button tap replaces it with a new
     * one.
     */
    var changeRobotModeDialog: ChangeRobotModeDialog? = null
    var uploaded = false

    val groupMainViewModel by viewModel<GroupMainViewModel>()
    private val agentViewModel by viewModel<GroupAgentViewModel>()
    /**
     * Group hash read from the launching intent in onCreate and passed to every actionClicked
     * call; it is null when the extra is absent.
     */
    private var hashSum: String? = null

    val binding by lazy { ActivityGroupControlBinding.inflate(layoutInflater) }

    /**
     * One card per robot, keyed by serial number and filled in initViews before any collector is
     * launched.
     */
    val viewsMap = mutableMapOf<String, RobotItemView>()
    /** 当前紧急度**/
    private var currentPriority = -1
    /** 展示在提示栏上的内容**/
    private val tipStack = mutableListOf<Pair<Int,((TextView) -> Unit)?>>()
    /**
     * Recreated on each card tap, so it always refers to the last dialog opened.
     */
    private var listDialog: RobotInfoListDialog? = null

    /**
     * Created on first use, the first time a schedule-too-late event arrives.
     */
    val topSnackBar by lazy { TopSnackBar(this) }
    /** 上次提示未安装的 agent id **/
    private var lastMissingAgentToastId: String? = null

    /**
     * The arguments are stored even when null, but the grid is only rescaled when both are
     * non-null; a call with nulls just clears the stored values.
     */
    fun computeRobotsViewsSize(robotMode: RobotMode? = null, hasActions: Boolean? = null){
        currentRobotMode = robotMode
        currentHasActions = hasActions
        if(robotMode != null && hasActions != null){
            // True for every mode except DAMPING, PREPARE and CUSTOM; only those three modes can
            // enlarge the grid.
            val shouldDamp = robotMode != RobotMode.DAMPING && robotMode != RobotMode.PREPARE && robotMode != RobotMode.CUSTOM
            // 阻尼、准备或自定义模式且无动作时放大网格
            val scaleFactor = if(hasActions == false && !shouldDamp) 1.2f else { 1f }
            // A scale above 1 needs a larger top margin (d_77dp instead of d_55dp) so the zoomed
            // grid keeps its place below the top bar.
            val marginTop = if(scaleFactor > 1f) resources.getDimension(R.dimen.d_77dp) else resources.getDimension(R.dimen.d_55dp)
            (binding.robotsGridView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = marginTop.toInt()
            // Zooms around the top center, so the grid grows down and sideways while its top edge
            // stays where the margin put it.
            binding.robotsGridView.zoomWithTopCenter(scaleFactor)
        }
    }

    /**
     * True only when a master exists and is marked offline; a null master counts as online, so the
     * buttons still act.
     */
    private fun isMasterOfflineAndNotify(): Boolean{
        return groupMainViewModel.masterRobot?.isMarkedOffline == true
    }

    /** Agent [agent] 在组中存在未安装机器人时的提示。 */
    fun notifyMissingAgent(agent: AppAgent) {
        // A blank id returns before anything is recorded, so it never suppresses a later toast.
        if (agent.id.isBlank()) {
            return
        }

        // 同一 agent 不重复提示
        if (lastMissingAgentToastId == agent.id) {
            return
        }

        // Candidates are valid robots other than the master that lack this agent; the master is
        // never counted.
        val robots = RobotsManager.validRobotList
            .filter { !it.isMasterInGroup && !it.hasInstalledAgent(agent.id) }
        // When every robot has the agent, nothing is recorded, and a later call for the same id
        // can still toast.
        if (robots.isEmpty()) {
            return
        }
        // One missing robot is named in the message; three missing robots give the plural text
        // with the count 3.
        val message = if (robots.size == 1) {
            getString(R.string.group_agent_not_installed_single, robots.first().robotName)
        } else {
            getString(R.string.group_agent_not_installed_plural, robots.size)
        }

        CommonToast.show(this, message)
        // Recorded only after a toast is actually shown.
        lastMissingAgentToastId = agent.id
    }

    private fun setupCommandDelayDialogHost() {
        // The tags point the loading, error and token-expired keys at this activity for code that
        // reads them from the host view.
        binding.commandDelayDialogHost.apply {
            setTag(R.id.tag_showLoading, this@GroupMainControlActivity)
            setTag(R.id.tag_onErrorCallback, this@GroupMainControlActivity)
            setTag(R.id.tag_onTokenExpired, this@GroupMainControlActivity)
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BoosterPilotTheme(darkTheme = true) {
                    // Visibility and seconds are view-model state, so the dialog survives
                    // recomposition; dismiss and confirm only report back to the view model.
                    val visible by groupMainViewModel.commandDelayDialogVisible.collectAsStateWithLifecycle()
                    val seconds by groupMainViewModel.commandExecutionDelaySeconds.collectAsStateWithLifecycle()
                    GroupCommandDelayPickerDialogCompose(
                        show = visible,
                        delaySeconds = seconds,
                        onDismiss = { groupMainViewModel.dismissCommandDelayDialog() },
                        onConfirm = { sec -> groupMainViewModel.onCommandDelayConfirmed(sec) },
                    )
                }
            }
        }
    }

    /**
     * @param priority 紧急度
     * @param add 添加还是移除
     * @param action 展示效果
     * */
    fun showErrorTip(priority: Int, add: Boolean, action: ((TextView) -> Unit)?){
        // Removal branch: a priority with no entry is a no-op, and removing an entry that is not
        // first leaves the displayed tip unchanged.
        if(!add){
            val index = tipStack.indexOfFirst { it.first ==  priority }
            if(index != -1) {
                tipStack.removeAt(index)
                // Index 0 is the tip on screen, so removing it shows the next entry or hides the
                // bar and resets currentPriority to -1.
                if(index == 0) {
                    if (tipStack.isNotEmpty()) {
                        currentPriority = tipStack.first().first
                        tipStack.first().second?.invoke(binding.tip)
                    } else {
                        currentPriority = -1
                        binding.tip.setVisible(false)
                    }
                }
            }
            return
        }

        // Tracked on every add call, including tips that are only queued and not displayed.
        DeprecatedTrackingHelper.tracking(
            eventType = DeprecatedTrackingHelper.EventType.APP_PAGE,
            targetName = "Toast 展示",
        )

        // Not more urgent than the tip shown, so the entry is queued without being displayed. If
        // that priority is already queued, its old action is kept. For example, with 6 showing,
        // adding 4 gives [6, 4]; removing 6 then shows 4.
        if(priority <= currentPriority ){
            if(!tipStack.any { it.first == priority }) {
                tipStack.add(priority to action)
            }
            return
        }
        // More urgent: any same-priority entry is dropped, and the descending sort puts the new
        // one first. For example, [4] plus 6 becomes [6, 4], and 6 is shown.
        tipStack.removeAll { it.first == priority }
        tipStack.add(priority to action)
        // 降序
        if(tipStack.size > 1) {
            tipStack.sortByDescending { it.first }
        }
        currentPriority = priority
        binding.tip.setVisible(true)
        tipStack.firstOrNull()?.second?.invoke(binding.tip)
    }

    /**
     * 主机器人是否处于禁止操作的模式（缺失主机器人模式、阻尼、准备模式）。
     */
    fun forbiddenOperation(vm: GroupMainViewModel): Boolean {
        // A master with no mode flow, including a null master, forbids operation. A null mode
        // value passes, because it equals neither DAMPING nor PREPARE.
        val modeModel = vm.robotModeMap[vm.masterRobot?.sn] ?: run {
            BLog.i("GroupMainControlActivity", "forbiddenOperation: masterRobot is null")
            return true
        }
        val mode = modeModel.value?.currentMode
        if (mode == RobotMode.DAMPING|| mode == RobotMode.PREPARE) {
            BLog.i("GroupMainControlActivity", "forbiddenOperation: masterRobot is damping or prepare : $mode")
            return true
        }
        return false
    }

    fun initVMs() {
        // 主机器人模式、状态加载与一致性
        launchOnStarted {
            // The `!!` needs a mode flow for the master's serial number. Combine emits a Triple on
            // any change, once all three flows have emitted.
            combine(
                groupMainViewModel.robotModeMap[groupMainViewModel.masterRobot?.sn]!!,
                groupMainViewModel.allRobotStatusLoaded,
                groupMainViewModel.allRobotStatusSame
            ) { mode, loaded, sameStatus ->
                Triple(mode, loaded, sameStatus)
            }.collect(GroupMainControlActivityRobotModeCollector(this@GroupMainControlActivity))
        }

        // Agent 信息
        launchOnStarted {
            // The collector receives both the activity and the receiver of this launchOnStarted
            // block.
            agentViewModel.agentViewData.collect(GroupMainControlActivityAgentCollector(this@GroupMainControlActivity, this))
        }
        // 主按钮布局
        launchOnStarted {
            // Pairs the pinned components with the agent view data so the button layout is rebuilt
            // when either changes.
            combine(
                agentViewModel.agentUiComponents,
                agentViewModel.agentViewData
            ) { pins, uiData ->
                pins to uiData
            }.collect(AgentUiComponentsCollector(this@GroupMainControlActivity))
        }

        // 动作点击倒计时
        launchOnStarted {
            // A non-null countdown means a delayed action is pending; initViews checks the same
            // value to block further clicks.
            groupMainViewModel.actionClickCountdown.collect(ActionCountdownCollector(this@GroupMainControlActivity))
        }
        // 所有机器人信息加载完成
        launchOnStarted {
            // Reapplies the last stored mode and action flag once everything has loaded; if those
            // are still null, the call only resets them.
            groupMainViewModel.allRobotStatusLoaded.collect { loaded ->
                if (loaded == true) {
                    computeRobotsViewsSize(currentRobotMode, currentHasActions)
                }
            }
        }

        // 更新所有机器人数据
        RobotsManager.validRobotList.forEach{ source ->
            val sn = source.sn
            // Robot and mode nulls are filtered out, so a card waits for both; status is passed as
            // is and may be null.
            launchOnStarted {
                // Each robot needs an entry in all three maps, or `!!` throws when collection
                // starts. An emission from any of the three updates the card.
                combine(groupMainViewModel.robotMap[sn]!!.filterNotNull(), groupMainViewModel.robotModeMap[sn]!!.filterNotNull(), groupMainViewModel.robotStatusMap[sn]!!, transform = { a, b, c -> Triple(a, b, c) })
                    .collect(RobotStatusCollector(this@GroupMainControlActivity, sn, source))
            }
        }

        // 断连控制
        groupMainViewModel.websocketStateMap.forEach { (sn, item) ->
            launchOnStarted {
                // One collector per websocket entry; null states are skipped.
                item.filterNotNull().collect(WebsocketStateCollector(sn, this@GroupMainControlActivity))
            }
        }

        launchOnStarted {
            agentViewModel.toastInfo.collect {
                CommonToast.show(it)
            }
        }
        launchOnStarted {
            // The snackbar action reopens the delay picker, so the user can pick a delay that
            // fits.
            agentViewModel.scheduleTooLateEvent.collect {
                topSnackBar.showTopNotification(
                    iconRes = R.drawable.ic_snack_info_tip,
                    msg = getString(R.string.group_schedule_too_late_tip),
                    actionText = getString(R.string.group_schedule_too_late_action),
                    onActionClick = { groupMainViewModel.showCommandDelayDialog() }
                )
            }
        }
        launchOnStarted {
            // Request failures are handled by a separate collector bound to this activity.
            groupMainViewModel.requestFailed.collect(GroupMainControlActivityRequestFailedCollector(this@GroupMainControlActivity))
        }
    }

    fun initViews() {
        // Rounds the agent logo's outline with a d_4dp corner radius.
        binding.agentLogo.setRoundRectOutlineProvider(resources.getDimension(R.dimen.d_4dp))

        // agent入口
        binding.agentContainer.setOnClickListener {
            // While a delayed action counts down, the agent manager cannot be opened; the user
            // gets a toast instead.
            if (groupMainViewModel.actionClickCountdown.value != null) {
                CommonToast.show(R.string.group_action_in_progress_please_wait)
                return@setOnClickListener
            }
            DeprecatedTrackingHelper.tracking(
                eventType = DeprecatedTrackingHelper.EventType.CLICK,
                targetName = "群控界面::Agent",
            )
            // An offline master only logs; otherwise the agent manager opens.
            if(isMasterOfflineAndNotify()){
                BLog.d(TAG, "master robot is offline when click agent container")
            } else {
                startActivity(Intent(this, GroupAgentManagerActivity::class.java))
            }
        }

        // 急停点击
        binding.dampBtn.setOnClickListener {
            DeprecatedTrackingHelper.tracking(
                eventType = DeprecatedTrackingHelper.EventType.CLICK,
                targetName = "群控界面::急停",
            )
            if(isMasterOfflineAndNotify()){
                BLog.d(TAG, "master robot is offline when click damping btn")
            } else {
                // Confirming asks the view model for DAMPING and passes the damping failure text
                // to use if the change fails.
                changeRobotModeDialog = ChangeRobotModeDialog(
                    this,
                    RobotMode.DAMPING,
                    { groupMainViewModel.onModeChangeClick(RobotMode.DAMPING, R.string.group_master_mode_change_failed_dump) },
                    groupMainViewModel.masterRobot?.robotType,
                    true
                ).also { it.show() }
            }
        }

        // 定时
        binding.timer.setOnClickListener {
            DeprecatedTrackingHelper.tracking(
                eventType = DeprecatedTrackingHelper.EventType.CLICK,
                targetName = "群控界面::定时",
            )
            if(isMasterOfflineAndNotify()){
                BLog.d(TAG, "master robot is offline when click timer")
            } else {
                // The timer shares the picker dialog with the snackbar action; only the view-model
                // flag opens it.
                groupMainViewModel.showCommandDelayDialog()
            }
        }

        // 关闭 组控
        binding.close.setOnClickListener {
            DeprecatedTrackingHelper.tracking(
                eventType = DeprecatedTrackingHelper.EventType.CLICK,
                targetName = "群控界面::关闭",
            )
            // Exit needs confirmation; the right button clears the group's robots before leaving.
            BoosterCustomContentIconDialogLight(
                this,
                titleContent = getString(R.string.group_ensure_exit),
                leftTextContent = getString(R.string.cancel),
                rightTextContent = getString(R.string.group_confirm),
                rightListener = {
                    BLog.i("GroupMainControlActivity", "onCloseBtnClick")
                    groupMainViewModel.clearRobot()
                    // 返回主界面
                    Intent(this, MainActivity::class.java).apply {
                        // CLEAR_TOP removes the activities above an existing MainActivity in the
                        // task, and finish also closes this screen.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(this)
                        finish()
                    }
                }
            ).show()
        }

        // 控制面板
        binding.controlView.apply {
            // 遥控操作
            initStickControllerBtn(
                forbiddenStickOperationDelegate = { forbiddenOperation(groupMainViewModel) },
                listener = object : OnDirectionBtnClickListener {
                    override fun onClick(direction: Direction) {
                        DeprecatedTrackingHelper.tracking(
                            eventType = DeprecatedTrackingHelper.EventType.CLICK,
                            targetName = "群控界面::点击摇杆",
                            "摇杆类型" to "头部控制",
                        )
                        groupMainViewModel.onHeadRotateControl(direction)
                    }
                },
                leftListener = object : OnControlListener {
                    override fun onControl(moveX: Float, moveY: Float) {
                        DeprecatedTrackingHelper.tracking(
                            eventType = DeprecatedTrackingHelper.EventType.CLICK,
                            targetName = "群控界面::点击摇杆",
                            "摇杆类型" to "行走控制",
                        )
                        groupMainViewModel.onMoveControl(moveX, moveY)
                    }
                },
                rightListener = object : OnControlListener {
                    override fun onControl(moveX: Float, moveY: Float) {
                        DeprecatedTrackingHelper.tracking(
                            eventType = DeprecatedTrackingHelper.EventType.CLICK,
                            targetName = "群控界面::点击摇杆",
                            "摇杆类型" to "方向控制",
                        )
                        groupMainViewModel.onRotateControl(moveX, moveY)
                    }
                },
                onModeSwitchBarClickListener = object : ChangeRobotModeDialog.OnModeSwitchBarClickListener {
                    override fun onModeSwitchBarClick(robotMode: RobotMode) {
                        BLog.i("GroupMainControlActivity", "onModeChangeClick $robotMode")
                        // The failure text follows the target mode: DAMPING and PREPARE each have
                        // their own, and every other mode uses the walk text.
                        groupMainViewModel.onModeChangeClick(robotMode, when(robotMode) {
                            RobotMode.DAMPING -> R.string.group_master_mode_change_failed_dump
                            RobotMode.PREPARE -> R.string.group_master_mode_change_failed_pvt
                            else -> R.string.group_master_mode_change_failed_walk
                        })
                    }
                },
                onAgentClickListener = { agentId, _, index, component ->
                    DeprecatedTrackingHelper.tracking(
                        eventType = DeprecatedTrackingHelper.EventType.CLICK,
                        targetName = "群控界面::点击任意动作",
                        "动作名称" to component.trackName,
                    )
                    // 部分状态组件直接执行，其余动作按设定延时倒计时后执行
                    if (component.state == 1 && (component.type == "state_icon_component_default"
                                || component.type == "orchestration_component")) {
                        // State-1 components of these two types run at once with no delay argument
                        // and no countdown.
                        agentViewModel.actionClicked(agentId, index, component, hashSum)
                    } else {
                        // The delay is read at click time, and that same value goes to the
                        // countdown and to actionClicked, so changing it later does not affect a
                        // pending action.
                        val delaySeconds = groupMainViewModel.commandExecutionDelaySeconds.value
                        groupMainViewModel.startGroupActionClickCountdown(component.id, delaySeconds) {
                            agentViewModel.actionClicked(agentId, index, component, hashSum, delaySeconds)
                        }
                    }
                },
                robot = groupMainViewModel.masterRobot,
                forbiddenAllOperationDelegate = { isMasterOfflineAndNotify() }
            )
            // Hands the control view a check for a pending countdown and the toast to show when
            // the check blocks an interaction.
            setGroupActionInteractionGate(
                { groupMainViewModel.actionClickCountdown.value != null },
                { CommonToast.show(R.string.group_action_in_progress_please_wait) }
            )
            // Only tracks the event: PREPARE gets the prepare label, and every other mode gets the
            // walk label.
            initEventListener { mode ->
                val modeName = when (mode) {
                    RobotMode.PREPARE -> "准备"
                    else -> "行走"
                }
                DeprecatedTrackingHelper.tracking(
                    eventType = DeprecatedTrackingHelper.EventType.CLICK,
                    targetName = "群控界面::$modeName",
                )
            }
        }

        // 机器人Grid
        RobotsManager.validRobotList.apply {
            // Cards follow list order; each is registered by serial number and added to the grid
            // at a fixed size.
            forEach { currentRobot ->
                RobotItemView(this@GroupMainControlActivity).also { item ->
                    viewsMap[currentRobot.sn] = item
                    binding.robotsGridView.addViewWithFixSize(item)
                    item.setOnClickListener { v ->
                        DeprecatedTrackingHelper.tracking(
                            eventType = DeprecatedTrackingHelper.EventType.CLICK,
                            targetName = "群控界面::点击机器人卡片",
                            "是否领队" to currentRobot.isMasterInGroup,
                            "是否有异常" to item.hasError,
                        )
                        // The status callback returns early when the robot has no info, so no
                        // StatusActivity starts without a host and port.
                        listDialog = RobotInfoListDialog(this@GroupMainControlActivity, groupMainViewModel, this, openStatus@{ robot ->
                            val robotInfo = robot.robotInfo ?: return@openStatus
                            val info = robotInfo.info
                            // toList copies each status list, so the snapshot stays fixed if the
                            // robot's lists change after the tap.
                            val snapshot = MainControlStatusSnapshot(
                                robot.robotJointStatus.toList(),
                                robot.robotImuStatus.toList(),
                                robot.robotProcessStatus.toList(),
                                robot.robotBatteryStatus.toList()
                            )
                            // 无初始数据时先隐藏列表
                            val hideListUntilFirstData = snapshot.robotJointStatus.isEmpty() &&
                                    snapshot.robotImuStatus.isEmpty() &&
                                    snapshot.robotProcessStatus.isEmpty() &&
                                    snapshot.robotBatteryStatus.isEmpty()
                            // StatusActivity opens its own websocket to the robot, using these
                            // extras for the target, host and port.
                            val intent = Intent(this@GroupMainControlActivity, StatusActivity::class.java)
                            intent.putExtra("target_sn", robot.sn)
                            intent.putExtra("ws_host", info.ip)
                            intent.putExtra(
                                "ws_port",
                                MainControlStatusWebSocketPort.resolve(robot.version, info.websocketPort.toString())
                            )
                            intent.putExtra("robot_label_for_log", robot.robotName)
                            // True only when all four copied lists are empty, so the list stays
                            // hidden until the first data arrives.
                            intent.putExtra("hide_list_until_first_data", hideListUntilFirstData)
                            StatusActivity.putInitialMainControlSnapshot(intent, snapshot)
                            startActivity(intent)
                        })
                        DeprecatedTrackingHelper.tracking(
                            eventType = DeprecatedTrackingHelper.EventType.APP_PAGE,
                            targetName = "群控列表侧拉窗",
                        )
                        // Opens the dialog on the tapped robot's entry.
                        listDialog?.showBySn(currentRobot.sn)
                    }
                }
            }
        }
    }

    /**
     * The order matters: the content view comes before the view setup, and initViews must run
     * before initVMs so cards exist when collectors start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Read before initViews so the action callbacks already see the hash.
        hashSum = intent.getStringExtra(EXTRA_GROUP_HASH)
        setupCommandDelayDialogHost()
        initViews()
        initVMs()

        // Keeps the screen on while this screen is active; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()

        // Notifies the agent view model on every resume, including returns from the agent manager
        // and status screens.
        agentViewModel.onResume()
    }

    /**
     * Clears the master before returning to grouping, so a new leader can be chosen there.
     */
    fun chooseNewMaster() {
        DeprecatedTrackingHelper.tracking(
            eventType = DeprecatedTrackingHelper.EventType.APP_PAGE,
            targetName = "群控界面::选择新的领队",
        )
        RobotsManager.clearMasterRobot()
        val intent = Intent(this, GroupingActivity::class.java).apply {
            // CLEAR_TOP with finish drops this screen and anything above an existing grouping
            // screen.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }

    /**
     * For the tip bar, larger values win in showErrorTip, so immediate offline (6) outranks
     * offline (5) and low battery (4).
     */
    companion object {
        private const val TAG = "GroupMainControlActivity"

        /**
         * Intent key for the group hash that onCreate reads into hashSum.
         */
        const val EXTRA_GROUP_HASH = "extra_group_hash"
        /** 提示栏优先级：低电量 */
        private const val PRIORITY_LOW_BATTERY = 4
        /** 提示栏优先级：离线 */
        private const val PRIORITY_OFFLINE = 5
        /** 提示栏优先级：立即离线 */
        private const val PRIORITY_OFFLINE_NOW = 6

    }
}
