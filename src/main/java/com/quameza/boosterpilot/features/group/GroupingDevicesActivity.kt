/*
 * Screen where the user picks robots of one type, up to ten, for a group, from robots discovered
 * over UDP by ConnectionViewModel and shown in a three-column grid. Discovered items arrive
 * through the displayItems LiveData and are filtered to T2, T2_HAND, T1 and K1 models. They are
 * then handed to GroupingDevicesViewModel so it can reconcile the selection, and only after that
 * are they rendered. Selection changes come back through setUpdating, which redraws the check
 * marks and enables or disables the next-step view. On next step, each selected robot must pass a
 * password check before it is stored in RobotsManager and GroupingActivity opens.
 */
package com.quameza.boosterpilot.features.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityDevicesBinding
import com.quameza.boosterpilot.databinding.LayoutGroupDevicesMidBinding
import com.quameza.boosterpilot.databinding.LayoutGroupDevicesRightBinding
import com.quameza.boosterpilot.features.group.confignetwork.GroupingBluetoothDevicesActivity
import com.quameza.boosterpilot.features.main.ui.ThreeColumnRobotAdapter
import com.quameza.boosterpilot.features.main.viewModel.ConnectionViewModel
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.global.GroupPwdManager
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.NetworkStateListener
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.common.setPartialClickableContains
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.IPAddressUtils
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 编组，选择设备页面
 */
class GroupingDevicesActivity : ActionBarActivityLight() {

    internal val connectionViewModel: ConnectionViewModel by viewModels()
    internal val groupingDevicesViewModel: GroupingDevicesViewModel by viewModels()
    private lateinit var binding: ActivityDevicesBinding
    private var midBinding: LayoutGroupDevicesMidBinding? = null
    /**
     * Holds the next-step view in the action bar; its clickability and text colour follow whether
     * any robot is selected.
     */
    internal var rightBinding: LayoutGroupDevicesRightBinding? = null

    /**
     * Created in onCreate before either collector or the displayItems observer can use it.
     */
    internal lateinit var threeColumnAdapter: ThreeColumnRobotAdapter

    override fun onBackBtnClicked() {
        super.onBackBtnClicked()
    }

    /**
     * 监听wifi连接与开关状态变化
     */
    private lateinit var networkListener: NetworkStateListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.i(TAG, "onCreate $this")
        binding = ActivityDevicesBinding.inflate(layoutInflater)
        val binding = this.binding
        addViewToFrame(binding.root)

        setActionBarTitle(getString(R.string.group_choose_devices_title))
        LayoutGroupDevicesMidBinding.inflate(layoutInflater).also {
            setMidCustomView(it.root)
            val text = it.midCustomView
            // Appends a clickable span to the tip text; tapping the span opens batch network
            // configuration through configDevicesWifi.
            text.setPartialClickableContains(
                getString(R.string.group_choose_devices_tip) + " ",
                getString(R.string.group_config_network_enter),
                this::configDevicesWifi, getColor(R.color.main_color_purple)
            )
        }
        rightBinding = LayoutGroupDevicesRightBinding.inflate(layoutInflater).also {
            setRightShadowView(it.root)
            it.root.setOnClickListener {
                onRightViewClick()
            }
            // Starts disabled because nothing is selected yet; the setUpdating collector turns it
            // on once the selection is non-empty.
            it.root.isClickable = false
            it.rightTitleView.paint.isFakeBoldText = true
        }

        // Check boxes are shown so selection is visible, and taps are routed through
        // onRobotItemClick, where the type and count rules apply.
        threeColumnAdapter = ThreeColumnRobotAdapter(onItemClick = this@GroupingDevicesActivity::onRobotItemClick, hasCheckedBox = true)
        binding.devicesRecyclerView.apply {
            // The column count here matches the 3 passed to GridItemDecoration.
            layoutManager = GridLayoutManager(context, 3)
            adapter = threeColumnAdapter
            addItemDecoration(ThreeColumnRobotAdapter.GridItemDecoration(3, false)) // 添加间距装饰
        }

        binding.reconnect.setOnClickListener { onReconnectClick() }

        connectionViewModel.displayItems.observe(this, ::onDisplayItemsChanged)

        networkListener = NetworkStateListener()
        networkListener.startListening()

        launchOnStarted {
            // Either state changing restarts discovery. Stopping, resetting items and starting
            // again clears robots found on the previous network. The 15-second timeout is then
            // rearmed.
            combine(networkListener.wifiConnectedState, networkListener.wifiEnabledState) { isWifiConnected, isWifiEnabled ->
                Pair(isWifiConnected, isWifiEnabled)
            }.collect { (isWifiConnected, isWifiEnabled) ->
                BLog.d(TAG, "wifiConnectedState changed: devices ${connectionViewModel.displayItems.value?.size}, isWifiEnabled $isWifiEnabled, isWifiConnected $isWifiConnected")
                connectionViewModel.stopUdpListening()
                connectionViewModel.resetItems()
                connectionViewModel.startUdpListening()
                startTimeOutCheck()
                updateActionBarViews()
            }
        }

        launchOnStarted {
            // The adapter is redrawn with the current selection and robot type on each emission,
            // so check marks stay in step with the view model.
            groupingDevicesViewModel.setUpdating.collect {
                threeColumnAdapter.updateItems(groupingDevicesViewModel.selectedSnSet,
                    robotType = groupingDevicesViewModel.currentRobotType
                )
                if (groupingDevicesViewModel.selectedSnSet.isNotEmpty()) {
                    rightBinding?.root?.isClickable = true
                    rightBinding?.rightTitleView?.setTextColor(resources.getColor(R.color.color_text_main_black, null))
                } else {
                    rightBinding?.root?.isClickable = false
                    rightBinding?.rightTitleView?.setTextColor(resources.getColor(R.color.color_text_main_black_disable_text, null))
                }
            }
        }
        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "机器人选择列表")
    }

    override fun onResume() {
        super.onResume()
        // Clears the robot list stored by a previous next step, so returning to this screen starts
        // with no stored group.
        RobotsManager.clearRobotList()
        connectionViewModel.startUdpListening()
        IPAddressUtils.logIpInfo()
        startTimeOutCheck()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the start in onResume, so UDP listening runs only while the screen is in the
        // foreground.
        connectionViewModel.stopUdpListening()
    }

    private fun configDevicesWifi() {
        BLog.e(TAG, "onClick configDevicesWifi")
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.CLICK,
            "机器人选择列表::批量配置网络"
        )
        startActivity(
            Intent(
                this@GroupingDevicesActivity,
                GroupingBluetoothDevicesActivity::class.java
            )
        )
    }

    private fun onRightViewClick() {
        BLog.e(TAG, "onClick rightView")
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.CLICK,
            "机器人选择列表::下一步"
        )
        onNextStep()
    }

    private fun onRobotItemClick(item: RobotInfoListItem) {
        // Once a robot type is fixed (not UNKNOWN), a robot of any other model is refused. For
        // example, with a T1 already chosen, tapping a K1 only shows a toast.
        if (groupingDevicesViewModel.currentRobotType != RobotType.UNKNOWN && groupingDevicesViewModel.currentRobotType != item.robotInfo?.model.findRobotType()) {
            CommonToast.show(getString(R.string.group_choose_same_type))
        } else if (groupingDevicesViewModel.selectedSnSet.size >= MAX_SELECTED_ROBOTS && item.robotInfo?.serialNumber !in groupingDevicesViewModel.selectedSnSet) {
            CommonToast.show(getString(R.string.group_choose_count_limit, MAX_SELECTED_ROBOTS.toString()))
        } else {
            groupingDevicesViewModel.updateByCheck(item.robotInfo)
        }

    }

    private fun onReconnectClick() {
        // Restarts listening and the timeout, and shows the loading view in place of the no-Wi-Fi
        // view.
        connectionViewModel.startUdpListening()
        startTimeOutCheck()
        binding.devicesRecyclerView.visibility = View.GONE
        binding.loadingGroup.visibility = View.VISIBLE
        binding.noWifiGroup.visibility = View.GONE
    }

    private fun onDisplayItemsChanged(displayItems: List<RobotInfoListItem>) {
        BLog.d(TAG, "isConnectedToWifi when displayItems changed connected: ${NetworkUtils.isConnectedToWifi()} itemsize ${displayItems.size} ")
        // An empty list shows loading, not the no-Wi-Fi view; only the timeout switches to that
        // view.
        if (displayItems.isEmpty()) {
            binding.devicesRecyclerView.visibility = View.GONE
            binding.loadingGroup.visibility = View.VISIBLE
            binding.noWifiGroup.visibility = View.GONE
        } else {
            binding.devicesRecyclerView.visibility = View.VISIBLE
            binding.loadingGroup.visibility = View.GONE
            binding.noWifiGroup.visibility = View.GONE
        }
        updateActionBarViews()
        // Robots of any other model are dropped before they reach the selection logic or the grid.
        val filterList = ArrayList<RobotInfoListItem>().apply {
            displayItems.forEach {
                val robotType = it.robotInfo?.model.findRobotType()
                if (robotType == RobotType.T2 || robotType == RobotType.T2_HAND || robotType == RobotType.T1 || robotType == RobotType.K1) {
                    add(it)
                }
            }
        }
        // Runs before the adapter update, so the grid is drawn with the selection as it stands
        // after the new list.
        groupingDevicesViewModel.updateForListChanged(filterList)
        threeColumnAdapter.updateItems(filterList, groupingDevicesViewModel.selectedSnSet, robotType = groupingDevicesViewModel.currentRobotType)
    }

    private fun onNextStep() {
        val mainActivity = this@GroupingDevicesActivity
        val progressBarContainer = binding.progressBarContainer
        lifecycleScope.launch {
            BLog.i(TAG, "onNextStep: full size ${groupingDevicesViewModel.selectedInfoSet}")
            // Robots are checked one after another, with the progress overlay shown around each
            // check. Robots whose check returns false are left out of the group.
            val filteredRobotInfoList = groupingDevicesViewModel.selectedInfoSet.toList().filter {
                progressBarContainer.visibility = View.VISIBLE
                val checkPwd = GroupPwdManager.syncCheckPwd(mainActivity, it)
                progressBarContainer.visibility = View.GONE
                BLog.i(TAG, "onNextStep: ${it.nickname} check password result: $checkPwd")
                checkPwd
            }
            // Each passing robot is wrapped in a new CurrentRobot filled from its info.
            val selectedRobotList: MutableList<RobotsManager.CurrentRobot> = filteredRobotInfoList.map { robotInfo ->
                RobotsManager.CurrentRobot().also { it.updateRobotInfo(robotInfo) }
            }.toMutableList()

            BLog.i(TAG, "onNextStep: currentRobotList $selectedRobotList")

            // When no robot passes, the screen stays open with no message.
            if (selectedRobotList.isNotEmpty()) {
                RobotsManager.setRobotList(selectedRobotList)
                startActivity(Intent(mainActivity, GroupingActivity::class.java))
            }
        }
    }

    internal fun updateActionBarViews() {
        // The loading indicator in the action bar is told whether the device list is currently
        // showing.
        val isListVisible = binding.devicesRecyclerView.visibility == View.VISIBLE
        updateLoadingVisible(isListVisible)
    }

    var checkJob: Job? = null
    fun startTimeOutCheck() {
        // Cancelling first keeps only one pending timeout, so each restart gives a full 15 s.
        checkJob?.cancel()
        checkJob = lifecycleScope.launch {
            // Waits 15 * 1000 = 15000 ms.
            delay(15 * 1000)
            if (connectionViewModel.displayItems.value?.isEmpty() == true) {
                BLog.d(TAG, "timeOutCheck no device found")
                // If Wi-Fi is connected, an empty list keeps the loading view. Only without Wi-Fi
                // does the screen stop listening and show the no-Wi-Fi view.
                if (!NetworkUtils.isConnectedToWifi()) {
                    connectionViewModel.stopUdpListening()
                    binding.devicesRecyclerView.visibility = View.GONE
                    binding.loadingGroup.visibility = View.GONE
                    binding.noWifiGroup.visibility = View.VISIBLE
                    updateActionBarViews()
                }
            }
        }
    }

    companion object {
        /**
         * Used both to enforce the limit and as the number shown in the limit toast.
         */
        private const val MAX_SELECTED_ROBOTS = 10
        internal const val TAG = "GroupingDevicesActivity"
    }
}
