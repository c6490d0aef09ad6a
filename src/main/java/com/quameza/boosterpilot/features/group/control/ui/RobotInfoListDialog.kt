/*
 * Shows a slide-in dialog that lists a fixed set of robots and keeps each row current from
 * per-serial-number flows held by the view model. initViews builds the binding and adapter, and it
 * has to run before onStart or showBySn because both use them. onStart hands the list to the
 * adapter and starts collectors in the activity's lifecycleScope. onStop cancels those collectors.
 * Tapping a row that is not marked offline passes that robot to the callback and closes the
 * dialog.
 */
package com.quameza.boosterpilot.features.group.control.ui

import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogGroupRobotInfoListBinding
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.control.GroupMainViewModel
import com.quameza.boosterpilot.ui.component.LeftSlideDialog

import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RobotInfoListDialog(
    activity: ComponentActivity,
    private val groupMainViewModel: GroupMainViewModel,
    private val robotList: List<RobotsManager.CurrentRobot>,
    private val onRobotSelected: (RobotsManager.CurrentRobot) -> Unit,
) : LeftSlideDialog(activity) {
    private lateinit var binding: DialogGroupRobotInfoListBinding
    /**
     * Holds the collectors started in onStart so onStop can cancel them, since they run in the
     * activity's scope rather than the dialog's.
     */
    private val coroutineJobs = mutableListOf<Job>()

    override val contentView: View
        get() = binding.dialogContent

    override val fakeBackground: View
        get() = binding.rightBackground

    override fun initViews() {
        binding = DialogGroupRobotInfoListBinding.inflate(layoutInflater)

        // 设置关闭按钮点击事件
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // The count is passed as a string, so three robots fill the title's placeholder with "3".
        binding.titleTv.text = activity.getString(R.string.group_robot_list_title, robotList.size.toString())

        setContentView(binding.root)

        setupRecyclerView()
    }

    /**
     * Created in setupRecyclerView, so any use before initViews throws an uninitialized-property
     * error.
     */
    lateinit var adapter: RobotInfoListAdapter

    private fun setupRecyclerView() {
        // Rows marked offline ignore taps, so the dialog stays open for them.
        adapter = RobotInfoListAdapter { robot ->
            if (!robot.isMarkedOffline) {
                // 直接处理机器人选择
                onRobotSelected(robot)
                dismiss()
            }
        }
        binding.devicesRecyclerViw.apply {
            layoutManager = this.context.let {
                LinearLayoutManager(it)
            }
            adapter = this@RobotInfoListDialog.adapter
            // With no item animator, the frequent single-field updates redraw rows without change
            // animations.
            itemAnimator = null
        }
    }

    override fun onStart() {
        super.onStart()
        loadRobotData()
    }

    /**
     * 加载机器人数据
     */
    private fun loadRobotData() {
        adapter.updateRobots(robotList)
        observeRobotStatuses()
    }

    /**
     * 监听机器人状态
     */
    private fun observeRobotStatuses() {
        // Each robot gets four collectors, one each for mode, status brief, info and connection,
        // so three robots start twelve jobs. If a map has no flow for that serial number, the safe
        // call skips collect and that coroutine ends at once.
        robotList.forEach { robot ->
            val sn = robot.sn

            // 监听机器人运行模式
            activity.lifecycleScope.launch {
                val modeFlow = groupMainViewModel.robotModeMap[sn]
                modeFlow?.collect { mode ->
                    BLog.e("RobotInfoListDialog", "observeRobotStatuses: sn = $sn, mode = $mode")
                    adapter.updateRobotMode(sn, mode)
                }
            }.also { coroutineJobs.add(it) }

            // 监听机器人状态简报
            activity.lifecycleScope.launch {
                val statusFlow = groupMainViewModel.robotStatusMap[sn]
                statusFlow?.collect { status ->
                    adapter.updateRobotStatus(sn, status)
                }
            }.also { coroutineJobs.add(it) }

            // 监听机器人信息
            activity.lifecycleScope.launch {
                val infoFlow = groupMainViewModel.robotMap[sn]
                infoFlow?.collect { infoWrapper ->
                    BLog.e("RobotInfoListDialog", "observeRobotStatuses: sn = $sn, infoWrapper = ${infoWrapper?.robotInfo?.name} ${infoWrapper?.robotInfo?.battery}" )
                    adapter.updateRobotInfo(sn, infoWrapper)
                }
            }.also { coroutineJobs.add(it) }

            // 监听WebSocket连接状态
            activity.lifecycleScope.launch {
                val connectionFlow = groupMainViewModel.websocketStateMap[sn]
                connectionFlow?.collect { connected ->
                    adapter.updateRobotConnectionStatus(sn, connected)
                }
            }.also { coroutineJobs.add(it) }
        }
    }

    override fun onViewShown() {

    }

    override fun onStop() {
        super.onStop()
        // Clearing the list after cancelling stops a later onStart from stacking duplicate
        // collectors on old ones.
        coroutineJobs.forEach { it.cancel() }
        coroutineJobs.clear()
    }

    fun showBySn(targetSn: String?) {
        super.show()
        // A null serial number only shows the dialog, with no scroll or selection.
        if (targetSn == null) return
        val positionsList = mutableListOf<Int>()
        robotList.forEachIndexed { index, robot ->
            if (robot.sn == targetSn) {
                positionsList.add(index)
            }
        }

        if (positionsList.isNotEmpty()) {
            // If the serial number appears more than once, the last match wins. With matches at
            // indexes 1 and 4, the list scrolls to 4 and marks 4 as selected.
            val lastPosition = positionsList.last()
            BLog.e("RobotInfoListDialog", "showBySn: lastPosition = $lastPosition")
            binding.devicesRecyclerViw.smoothScrollToPosition(lastPosition)
            adapter.updateSelectedOne(lastPosition)
        }
    }
}
