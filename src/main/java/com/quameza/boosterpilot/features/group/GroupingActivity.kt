/*
 * Lets the user pick a leader robot from a three-column grid of robots, then runs the sync that
 * leads to group main control. Each GroupingViewModel flow is collected in its own launchOnStarted
 * block, which updates the grid, the right-hand action or one of several dialogs. Leaving for
 * GroupMainControlActivity needs three signals: the NTP round has finished, the agent fetch has
 * finished, and agentManagerViewModel has reported SWITCH_FINISH. Two atomic flags keep that
 * navigation to a single trigger per round. The hash that the ViewModel passes back through the
 * delegate is held until then and sent as an extra.
 */
package com.quameza.boosterpilot.features.group

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityGroupingBinding
import com.quameza.boosterpilot.databinding.LayoutGroupingRightBinding
import com.quameza.boosterpilot.features.group.control.GroupAgentManagerViewModel
import com.quameza.boosterpilot.features.group.control.GroupMainControlActivity
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

class GroupingActivity : ActionBarActivityLight() {

    companion object {
        const val TAG = "GroupingActivity"
    }

    /**
     * Inflated once on first access, which happens in onCreate through addViewToFrame, so every
     * later use shares the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityGroupingBinding.inflate(layoutInflater)
    }


    /**
     * The two ViewModels come from different providers: Koin supplies groupingViewModel and the
     * androidx viewModels() delegate supplies agentManagerViewModel.
     */
    internal val groupingViewModel: GroupingViewModel by viewModel()
    internal val agentManagerViewModel: GroupAgentManagerViewModel by viewModels()

    /**
     * Stays null until onCreate builds it, so the collectors reach it through safe calls.
     */
    private var groupingAdapter: GroupingThreeColumnRobotAdapter? = null

    /**
     * Kept in a field so the robotsFlow collector can switch the right-hand action on or off and
     * recolour its title after onCreate has returned.
     */
    private var rightBinding: LayoutGroupingRightBinding? = null

    /**
     * Holds only the most recently created progress dialog; a later show=true replaces the
     * reference, and show=false dismisses only this one.
     */
    private var groupingSyncProgressDialog: GroupingSyncProgressDialog? = null

    /**
     * Written by the delegate's onHashGet and read once when navigating; if no hash has arrived,
     * the extra is sent as null.
     */
    private var pendingHashValue: String? = null

    /**
     * Ensures GroupMainControlActivity is started at most once until ntpRoundFinished emits false
     * again.
     */
    private val navigatedToGroupMain = AtomicBoolean(false)
    /**
     * Set only by a SWITCH_FINISH state and cleared when a new NTP round starts, so a switch from
     * an earlier round cannot count toward the next one.
     */
    private val agentSwitchComplete = AtomicBoolean(false)

    /**
     * Called from three collectors, so it may run in any order. Example: NTP done and agents
     * fetched but no switch yet, so it returns early; the later SWITCH_FINISH sets the flag, calls
     * this again, and it navigates.
     */
    private fun tryNavigateToGroupMainIfReady() {
        val ntpOk = groupingViewModel.ntpRoundFinished.value == true
        val agentsOk = groupingViewModel.robotAgentsFetchFinished.value == true
        if (!ntpOk || !agentsOk || !agentSwitchComplete.get()) return
        // compareAndSet lets only the first caller that finds all conditions met go on, even if
        // two collectors fire close together.
        if (!navigatedToGroupMain.compareAndSet(false, true)) return
        val intent = Intent(this, GroupMainControlActivity::class.java).apply {
            putExtra("extra_group_hash", pendingHashValue)
        }
        startActivity(intent)
        // Finishing removes this screen from the back stack once group main control opens.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addViewToFrame(binding.root)

        val title = getString(R.string.group_choose_master)
        setActionBarTitle(title)

        // A click logs, records a tracking event and asks the ViewModel to sync the fixed agents
        // with no device list.
        val rightBinding = LayoutGroupingRightBinding.inflate(layoutInflater)
        setRightShadowView(rightBinding.root)
        rightBinding.root.setOnClickListener {
            BLog.i(TAG, "onClick rightView")
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK,
                "领队选择页::进入群控"
            )
            groupingViewModel.trySyncFixedAgents()
        }
        // Stays unclickable until robotsFlow emits a non-null leader.
        rightBinding.root.isClickable = false
        rightBinding.rightTitleView.paint.isFakeBoldText = true

        this.rightBinding = rightBinding

        // Tapping a grid item hands that robot to updateMasterRobot; the grid itself is redrawn
        // only when robotsFlow emits.
        groupingAdapter = GroupingThreeColumnRobotAdapter { robot ->
            BLog.d(TAG, "onClick item: ${robot}")
            groupingViewModel.updateMasterRobot(robot)
        }

        groupingViewModel.initFileTransportManager(this, isFromExternal)

        // 初次打开尝试获取所有小车的agents
        groupingViewModel.fetchAgentsForAllRobots()
        // The span count of 3 here must match the 3 passed to GridItemDecoration, or the spacing
        // will not line up with the columns.
        binding.devicesRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.devicesRecyclerView.adapter = groupingAdapter
        binding.devicesRecyclerView.addItemDecoration(GroupingThreeColumnRobotAdapter.GridItemDecoration(3))

        // The delegate is set before initViewModels starts collecting. Agent-change requests from
        // the ViewModel are forwarded to agentManagerViewModel, and the hash is stored for the
        // navigation intent.
        groupingViewModel.groupingViewModelDelegate = object : GroupingViewModel.GroupingViewModelDelegate {
            override fun notifyChangeAgentByMaster() {
                agentManagerViewModel.changeAgentByMaster()
            }

            override fun onHashGet(hashValue: String?) {
                BLog.d(TAG, "onHashGet: $hashValue")
                pendingHashValue = hashValue
            }
        }

        // Runs after the adapter and rightBinding are assigned, so the collectors never meet them
        // unset.
        initViewModels()

        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "领队选择页")
    }

    private fun initViewModels() {
        // 观察ViewModel的状态
        launchOnStarted {
            // Each emission is a pair of leader and members. It asks agentManagerViewModel for
            // agents again and refreshes the grid. A non-null leader enables the right-hand action
            // with the normal text colour; a null leader disables it and greys the text.
            groupingViewModel.robotsFlow.collect { pair ->
                val (leader, members) = pair
                BLog.d(TAG, "collect item: $leader, $members")
                agentManagerViewModel.getAgents()
                groupingAdapter?.updateItems(leader, members)

                if (leader != null) {
                    rightBinding?.root?.isClickable = true
                    rightBinding?.rightTitleView?.setTextColor(resources.getColor(R.color.color_text_main_black, null))
                } else {
                    rightBinding?.root?.isClickable = false
                    rightBinding?.rightTitleView?.setTextColor(resources.getColor(R.color.color_text_main_black_disable_text, null))
                }
            }
        }

        // 显示进度对话框
        launchOnStarted {
            groupingViewModel.showProgressDialog.collect { show ->
                if (show) {
                    // Each true builds a new dialog whose cancel callback stops every upload
                    // through cancelAllUpload.
                    groupingSyncProgressDialog = GroupingSyncProgressDialog(this@GroupingActivity) {
                        groupingViewModel.cancelAllUpload()
                    }
                    groupingSyncProgressDialog?.show()
                } else {
                    groupingSyncProgressDialog?.dismiss()
                }
            }
        }

        // 观察进度值
        launchOnStarted {
            // Progress is dropped while no dialog has been created.
            groupingViewModel.progress.collect { progress ->
                groupingSyncProgressDialog?.setProgressWithAnimation(progress)
            }
        }


        // 显示版本不一致对话框
        launchOnStarted {
            // Carries the current version and the mismatched devices. The left button syncs anyway
            // with exactly those devices. The right button returns to GroupingDevicesActivity with
            // CLEAR_TOP and finishes this screen.
            groupingViewModel.showDiffVersionDialog.collect { data ->
                val (currentVersion, devices) = data
                DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "升级提示弹窗")
                var etDialog: RobotSyncWithDetailsDialog? = null
                val title = getString(R.string.group_update_title)

                val contentView = layoutInflater.inflate(R.layout.view_group_devices_not_match, null)
                val leftText = getString(R.string.group_enter_not_match_left)
                val rightText = getString(R.string.group_enter_not_match_right)
                etDialog = RobotSyncWithDetailsDialog(
                    context = this@GroupingActivity,
                    titleIconRes = null,
                    title = title,
                    contentView = contentView,
                    leftText = leftText,
                    rightText = rightText,
                    onLeftClick = {
                        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "升级提示弹窗::仍要进入")
                        groupingViewModel.trySyncFixedAgents(devices)
                    },
                    onRightClick = {
                        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "升级提示弹窗::退出群控")
                        val intent = Intent(this@GroupingActivity, GroupingDevicesActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        startActivity(intent)
                        finish()
                    },
                    configWarmTip = { contentView ->
                        val deviceNames = devices.map { it.robotName }
                        val tipText = getString(R.string.group_enter_not_match_tip, deviceNames.size.toString(), currentVersion)
                        val deviceList = deviceNames.joinToString("、")
                        contentView.findViewById<TextView>(R.id.notMatchedDevices).text = "$tipText\n$deviceList"
                    }
                )

                etDialog.show()
            }
        }

        // 显示电量低对话框
        launchOnStarted {
            // This dialog only acknowledges the failure; the user stays on this screen.
            groupingViewModel.lowBatteryEnterDialog.collect {
                DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "进入群控失败弹窗-电量")
                val title = getString(R.string.group_enter_failed)
                val message = getString(R.string.group_enter_failed_tip_battery)
                val positiveButtonText = getString(R.string.group_known)
                BoosterIconDialogLight(
                    context = this@GroupingActivity,
                    iconResId = R.drawable.ic_dialog_alert_title,
                    titleContent = title,
                    messageContent = message,
                    positiveTextContent = positiveButtonText,
                    positiveListener = {
                        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "进入群控失败弹窗-电量::我知道了")
                    }
                ).show()
            }
        }

        // 显示版本不一致对话框
        launchOnStarted {
            // Acknowledging this failure sends the user back to GroupingDevicesActivity and
            // finishes this screen.
            groupingViewModel.showWrongVersionDialog.collect {
                DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "进入群控失败弹窗-版本")
                val title = getString(R.string.group_enter_failed)
                val message = getString(R.string.group_enter_failed_tip)
                val positiveButtonText = getString(R.string.group_known)
                BoosterIconDialogLight(
                    context = this@GroupingActivity,
                    iconResId = R.drawable.ic_dialog_alert_title,
                    titleContent = title,
                    messageContent = message,
                    positiveTextContent = positiveButtonText,
                    positiveListener = {
                        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "进入群控失败弹窗-版本::我知道了")
                        val intent = Intent(this@GroupingActivity, GroupingDevicesActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        startActivity(intent)
                        finish()
                    }
                ).show()
            }
        }

        // 显示传输失败对话框
        launchOnStarted {
            // An empty list is ignored, so no dialog appears. Otherwise the count and the device
            // names joined by "、" fill the tip, and the retry button goes back to the devices
            // screen.
            groupingViewModel.showTransFailureDialog.collect { failedDevices ->
                if (failedDevices.isEmpty()) {
                    return@collect
                }
                DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "同步失败弹窗")

                val title = getString(R.string.group_enter_failed)
                val contentView = layoutInflater.inflate(R.layout.view_group_devices_not_match, null)
                val leftText = getString(R.string.cancel)
                val rightText = getString(R.string.retry)
                RobotSyncWithDetailsDialog(
                    context = this@GroupingActivity,
                    titleIconRes = R.drawable.ic_dialog_alert_title,
                    title = title,
                    contentView = contentView,
                    leftText = leftText,
                    rightText = rightText,
                    onLeftClick = {
                        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "同步失败弹窗::取消")
                    },
                    onRightClick = {
                        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "同步失败弹窗::重拾")
                        val intent = Intent(this@GroupingActivity, GroupingDevicesActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        startActivity(intent)
                        finish()
                    },
                    configWarmTip = { contentView ->
                        val deviceNameList = failedDevices.joinToString("、")
                        val tipText = getString(R.string.group_sync_failed_tip, failedDevices.size.toString(), deviceNameList)
                        contentView.findViewById<TextView>(R.id.notMatchedDevices).text = tipText
                    }
                ).show()
            }
        }

        // 同步时间阶段结束 -> 尝试跳转
        launchOnStarted {
            // false marks a new round and clears both flags, so the next round needs a fresh agent
            // switch and may navigate again; true tries to navigate.
            groupingViewModel.ntpRoundFinished.collect { finished ->
                if (!finished) {
                    agentSwitchComplete.set(false)
                    navigatedToGroupMain.set(false)
                } else {
                    tryNavigateToGroupMainIfReady()
                }
            }
        }

        launchOnStarted {
            // Only true triggers an attempt; false resets nothing here.
            groupingViewModel.robotAgentsFetchFinished.collect { finished ->
                if (finished) {
                    tryNavigateToGroupMainIfReady()
                }
            }
        }

        // Agent切换结果 -> 成功则尝试跳转
        launchOnStarted {
            // Every state other than SWITCH_FINISH is ignored, so a failed switch never blocks or
            // resets navigation.
            agentManagerViewModel.agentSwitchState.collect { state ->
                when (state) {
                    GroupAgentManagerViewModel.AgentSwitchState.SWITCH_FINISH -> {
                        agentSwitchComplete.set(true)
                        tryNavigateToGroupMainIfReady()
                    }
                    else -> {}
                }
            }
        }
    }
}
