/*
 * Shows the robot status screen. It reads connection parameters and an optional protobuf-encoded
 * status snapshot from the launching Intent and draws that snapshot at once. It then hands the
 * parameters to StatusViewModel and opens its WebSocket. Every later non-null infoUpdate value
 * goes through setRobotStatus, which rebuilds the whole list as joint, IMU, battery and process
 * sections, counts warnings and alerts, refreshes the counter badge and gives the list to the
 * adapter. Callers build the snapshot extra with putInitialMainControlSnapshot, whose encoding
 * onCreate reverses.
 */
package com.quameza.boosterpilot.ui.component.maincontrol.status.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import booster.proto.Entity.RobotBatteryStatus
import booster.proto.Entity.RobotImuStatus
import booster.proto.Entity.RobotJointStatus
import booster.proto.Entity.RobotProcessStatus
import booster.proto.Entity.StatusLevel
import booster.proto.msg.Msg

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityStatusVersionNewBinding
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.maincontrol.status.viewModel.MainControlStatusSnapshot
import com.quameza.boosterpilot.ui.component.maincontrol.status.viewModel.StatusViewModel
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.launch

class StatusActivity : BaseActivity() {

    companion object {
        const val TAG = "StatusActivity"
        /**
         * These are the Intent extra keys shared with whoever launches this screen. The host,
         * port, serial and log label are read as strings, and a missing one becomes empty rather
         * than null.
         */
        const val EXTRA_WS_HOST = "ws_host"
        const val EXTRA_WS_PORT = "ws_port"
        const val EXTRA_TARGET_SN = "target_sn"
        const val EXTRA_INITIAL_ROBOT_STATUS_MSG = "initial_robot_status_msg"
        const val EXTRA_HIDE_LIST_UNTIL_FIRST_DATA = "hide_list_until_first_data"
        const val EXTRA_ROBOT_LABEL_FOR_LOG = "robot_label_for_log"

        /** 将主控状态快照打包为 [Msg.RobotStatusMsg] 字节写入 Intent。 */
        fun putInitialMainControlSnapshot(
            intent: Intent,
            snapshot: MainControlStatusSnapshot
        ) {
            // The four status lists are stored as one serialized RobotStatusMsg byte array, which
            // onCreate decodes back into a MainControlStatusSnapshot.
            intent.putExtra(
                EXTRA_INITIAL_ROBOT_STATUS_MSG,
                Msg.RobotStatusMsg.newBuilder()
                    .addAllJointStatus(snapshot.robotJointStatus)
                    .addAllImuStatus(snapshot.robotImuStatus)
                    .addAllProcessStatus(snapshot.robotProcessStatus)
                    .addAllBatteryStatus(snapshot.robotBatteryStatus)
                    .build()
                    .toByteArray()
            )
        }
    }

    private val statusViewModel: StatusViewModel by viewModels()
    private val binding by lazy { ActivityStatusVersionNewBinding.inflate(layoutInflater) }

    /**
     * One adapter instance is kept for the activity's life, and setRobotStatus hands it a freshly
     * built item list on each update.
     */
    val adapter = StatusRecyclerAdapter()

    private val recyclerView by lazy { binding.robotStatusRecycler }
    private var hideListUntilFirstData = false
    /**
     * This makes the reveal of a list hidden by EXTRA_HIDE_LIST_UNTIL_FIRST_DATA happen only once.
     */
    private var hasShownRecyclerAfterData = false

    private fun setupRecyclerView() {
        // The null checks keep a repeated call from replacing an existing layout manager or
        // adapter.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(this)
        }
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }
    }

    private fun updateRightCustomView(warning: Int, alert: Int) {
        binding.warningCntTv.text = warning.toString()
        binding.alertCntTv.text = alert.toString()
        // The counter container appears only when at least one warning or alert exists. For
        // example, 0 and 0 hides it, while 1 and 0 shows it.
        binding.msgContainer.setVisible(warning + alert > 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }

        setupRecyclerView()
        hideListUntilFirstData = intent.getBooleanExtra(EXTRA_HIDE_LIST_UNTIL_FIRST_DATA, false)
        recyclerView.setVisible(!hideListUntilFirstData)

        val wsHost = intent.getStringExtra(EXTRA_WS_HOST).orEmpty()
        val wsPort = intent.getStringExtra(EXTRA_WS_PORT).orEmpty()
        val targetSn = intent.getStringExtra(EXTRA_TARGET_SN).orEmpty()
        val robotLabelForLog = intent.getStringExtra(EXTRA_ROBOT_LABEL_FOR_LOG).orEmpty()

        // 从 Intent 中解析主控页传入的初始状态快照（pb 字节）
        val initialSnapshot = intent.getByteArrayExtra(EXTRA_INITIAL_ROBOT_STATUS_MSG)?.let { bytes ->
            try {
                // Bytes that fail to parse are logged and give a null snapshot. In that case no
                // initial render happens and null is passed to the view model.
                val msg = Msg.RobotStatusMsg.parseFrom(bytes)
                MainControlStatusSnapshot(
                    msg.jointStatusList,
                    msg.imuStatusList,
                    msg.processStatusList,
                    msg.batteryStatusList
                )
            } catch (e: Exception) {
                BLog.e(TAG, "parse EXTRA_INITIAL_ROBOT_STATUS_MSG failed", e)
                null
            }
        }
        // Drawing the snapshot here fills the list before any socket data arrives. It also counts
        // as the first data for the hidden-list reveal.
        initialSnapshot?.let { snapshot ->
            setRobotStatus(
                snapshot.robotJointStatus,
                snapshot.robotImuStatus,
                snapshot.robotProcessStatus,
                snapshot.robotBatteryStatus
            )
        }

        // 状态页数据来自独立的 StatusViewModel，这里只传入连接参数与初始快照。
        BLog.d(TAG, "init status wsHost=$wsHost wsPort=$wsPort targetSn=$targetSn")
        // Both calls repeat on every creation of this activity. onDestroy stops the socket each
        // time, including when a configuration change destroys the activity.
        statusViewModel.init(wsHost, wsPort, targetSn, robotLabelForLog, initialSnapshot)
        statusViewModel.startWebSocket()

        // 持续监听状态更新，由 setRobotStatus 统一渲染列表
        launchOnStarted {
            statusViewModel.infoUpdate.collect {
                // Null emissions are skipped, so the last rendered list stays on screen until a
                // non-null update arrives.
                it?.let { statusUpdate ->
                    setRobotStatus(
                        statusUpdate.robotJointStatus,
                        statusUpdate.robotImuStatus,
                        statusUpdate.robotProcessStatus,
                        statusUpdate.robotBatteryStatus
                    )
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        statusViewModel.stopWebsocket()
    }

    /**
     * 根据各类状态构建完整 recycler 列表，并统计 warning / alert 数量：
     * 1) [robotJointStatus]
     * 2) [robotImuStatus]
     * 3) [robotBatteryStatus]
     * 4) [robotProcessStatus]
     */
    fun setRobotStatus(
        robotJointStatus: List<RobotJointStatus>,
        robotImuStatus: List<RobotImuStatus>,
        robotProcessStatus: List<RobotProcessStatus>,
        robotBatteryStatus: List<RobotBatteryStatus>
    ) {
        // Every call starts from an empty list and zero counts, so the result reflects only the
        // arguments. Section headers are added even for empty lists, so all-empty input still
        // gives four header rows and zero counts.
        val items = mutableListOf<StatusRecyclerListItem>()
        var warning = 0
        var alert = 0

        // 1) Joint 分组：
        // - 温度 warning => warning，fatal => alert
        // - limited/disconnected => alert
        items += StatusRecyclerListItem.Section(
            titleFirst = getString(R.string.joint),
            titleSecond = getString(R.string.temperature),
            titleThird = getString(R.string.connection),
            titleFourth = getString(R.string.limit),
            itemType = StatusRecyclerItemType.JOINT
        )
        robotJointStatus.forEach { status ->
            items += StatusRecyclerListItem.Item(jointStatus = status, itemType = StatusRecyclerItemType.JOINT)
            // One joint can add several counts. A limited, disconnected joint with a warning
            // temperature gives 2 alerts and 1 warning, and with a fatal temperature it gives 3
            // alerts.
            if (status.isLimited) alert++
            if (!status.isConnected) alert++
            when (status.temperatureLevel) {
                StatusLevel.LEVEL_WARNING -> warning++
                StatusLevel.LEVEL_FATAL -> alert++
                else -> Unit
            }
        }

        // 2) IMU 分组：弱化字段显示，仅统计连接状态异常为 alert
        items += StatusRecyclerListItem.Section(
            titleFirst = getString(R.string.IMU),
            titleSecond = "",
            titleThird = "",
            titleFourth = getString(R.string.connection),
            itemType = StatusRecyclerItemType.IMU
        )
        robotImuStatus.forEach { status ->
            items += StatusRecyclerListItem.Item(imuStatus = status, itemType = StatusRecyclerItemType.IMU)
            // IMU entries only ever add alerts, one per disconnected unit.
            if (!status.isConnected) alert++
        }

        // 3) Battery 分组：按 soc_level 计 warning / alert
        items += StatusRecyclerListItem.Section(
            titleFirst = getString(R.string.battery),
            titleSecond = "",
            titleThird = getString(R.string.voltage),
            titleFourth = getString(R.string.connection),
            itemType = StatusRecyclerItemType.BATTERY
        )
        robotBatteryStatus.forEach { status ->
            items += StatusRecyclerListItem.Item(batteryStatus = status, itemType = StatusRecyclerItemType.BATTERY)
            // Levels other than warning and fatal leave both counters unchanged, and the process
            // statusLevel below uses the same mapping.
            when (status.socLevel) {
                StatusLevel.LEVEL_WARNING -> warning++
                StatusLevel.LEVEL_FATAL -> alert++
                else -> Unit
            }
        }

        // 4) Process 分组：statusLevel 为 warning / fatal 时计入异常
        items += StatusRecyclerListItem.Section(
            titleFirst = getString(R.string.system_service),
            titleSecond = "",
            titleThird = "",
            titleFourth = getString(R.string.status),
            itemType = StatusRecyclerItemType.PROCESS
        )
        robotProcessStatus.forEach { status ->
            items += StatusRecyclerListItem.Item(processStatus = status, itemType = StatusRecyclerItemType.PROCESS)
            when (status.statusLevel) {
                StatusLevel.LEVEL_WARNING -> warning++
                StatusLevel.LEVEL_FATAL -> alert++
                else -> Unit
            }
        }

        // 顶部告警汇总：warning/alert 数量统一在状态页设置处理
        updateRightCustomView(warning, alert)

        adapter.updateItems(items)
        lifecycleScope.launch {
            // The first call after a hidden start shows the list and sets
            // hasShownRecyclerAfterData. Later calls skip this block and never hide or re-show the
            // list.
            if (hideListUntilFirstData && !hasShownRecyclerAfterData) {
                recyclerView.setVisible(true)
                hasShownRecyclerAfterData = true
            }
        }
    }

}
