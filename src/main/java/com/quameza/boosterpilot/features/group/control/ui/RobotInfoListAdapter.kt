/*
 * Shows the robots of a group as list rows, each drawn from the ordered robot list plus four side
 * maps keyed by serial number (status, info, connection state, mode) that are filled
 * independently. Each update method stores its value and then refreshes only the row whose serial
 * matches. Values for serials not yet in the list are kept and appear once updateRobots brings
 * that robot in. Binding uses the connection state to choose the avatar, name colour, offline
 * badge and battery display, and uses the status counts to choose the alert or warning icon. A
 * selected row gets a highlight that fades over two seconds, and a delayed main-thread post clears
 * the selection.
 */
package com.quameza.boosterpilot.features.group.control.ui

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.databinding.ItemRobotInfoListBinding
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.control.GroupMainViewModel
import com.quameza.boosterpilot.ui.component.BatteryView
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.groupRobotListAvatarImageRes
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief

class RobotInfoListAdapter(
    private val onRobotClick: (RobotsManager.CurrentRobot) -> Unit
) : RecyclerView.Adapter<RobotInfoListAdapter.RobotInfoViewHolder>() {

    /**
     * Only this list defines row positions. The maps below are never cleared, so their entries
     * outlive a call to updateRobots.
     */
    private val robots = mutableListOf<RobotsManager.CurrentRobot>()
    private val robotStatusMap = mutableMapOf<String, RobotStatusBrief?>()
    private val robotInfoMap = mutableMapOf<String, RobotInfoWrapper?>()
    private val robotConnectionStatusMap = mutableMapOf<String, WebsocketState?>()
    private val robotModeMap = mutableMapOf<String, GroupMainViewModel.RobotModeModel?>()

    /**
     * A value of -1 means no row is highlighted. bind compares it against the row position, not
     * against a serial.
     */
    private var selectedPosition: Int = -1

    /**
     * This uses the main looper so the delayed reset in updateSelectedOne calls notifyItemChanged
     * on the UI thread.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    override fun getItemCount(): Int = robots.size

    /**
     * Status, connection and mode are looked up here. Battery info is read inside bind from
     * robotInfoMap. The click listener is set again on every bind so that it always captures the
     * robot currently at this position.
     */
    override fun onBindViewHolder(holder: RobotInfoViewHolder, position: Int) {
        val robot = robots[position]
        val sn = robot.sn
        val robotStatus = robotStatusMap[sn]
        val robotConnection = robotConnectionStatusMap[sn]
        val robotMode = robotModeMap[sn]
        holder.bind(robot, robotStatus, robotConnection, robotMode, position)
        holder.itemView.setOnClickListener {
            onRobotClick(robot)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotInfoViewHolder {
        val binding = ItemRobotInfoListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RobotInfoViewHolder(binding)
    }

    fun updateRobotConnectionStatus(sn: String, status: WebsocketState?) {
        robotConnectionStatusMap[sn] = status
        // indexOfFirst returns -1 for a serial that has no row, so only the stored value changes.
        val index = robots.indexOfFirst { it.sn == sn }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun updateRobotInfo(sn: String, infoWrapper: RobotInfoWrapper?) {
        robotInfoMap[sn] = infoWrapper
        val index = robots.indexOfFirst { it.sn == sn }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun updateRobotMode(sn: String, mode: GroupMainViewModel.RobotModeModel?) {
        BLog.d("RobotInfoListAdapter", "updateRobotMode: sn = $sn, mode = $mode")
        robotModeMap[sn] = mode
        val index = robots.indexOfFirst { it.sn == sn }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun updateRobotStatus(sn: String, status: RobotStatusBrief?) {
        robotStatusMap[sn] = status
        val index = robots.indexOfFirst { it.sn == sn }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * The list is replaced in full, so every row is refreshed. selectedPosition stays index-based
     * and is not reset here.
     */
    fun updateRobots(newRobots: List<RobotsManager.CurrentRobot>) {
        robots.clear()
        robots.addAll(newRobots)
        notifyDataSetChanged()
    }

    /**
     * Example: updateSelectedOne(3) marks row 3 and rebinds it at once, which starts the fade.
     * After 2000 ms the posted block sets the selection back to -1 and rebinds row 3, which hides
     * the background.
     */
    fun updateSelectedOne(index: Int) {
        selectedPosition = index
        delayHandler.postDelayed({
            selectedPosition = -1
            notifyItemChanged(index)
        }, 2000)
        notifyItemChanged(index)
    }

    inner class RobotInfoViewHolder(
        private val binding: ItemRobotInfoListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var selectionAnimator: ObjectAnimator? = null
        private var isAnimating: Boolean = false

        private val robotImage: ImageView = binding.robotImage
        private val robotNameText: TextView = binding.robotNameText
        private val errorIndicator: ImageView = itemView.findViewById(R.id.errorIndicator)
        private val batteryView: BatteryView = itemView.findViewById(R.id.batteryView)


        fun bind(
            robot: RobotsManager.CurrentRobot,
            status: RobotStatusBrief?,
            connectionStatus: WebsocketState?,
            mode: GroupMainViewModel.RobotModeModel?,
            position: Int
        ) {

            // The highlight is shown only while this row's position equals the adapter's
            // selectedPosition. A rebind after the delayed reset hides it.
            binding.selectedBg.setVisible(position == selectedPosition)

            if (position == selectedPosition) {
                startSelectionAnimation()
            }

            // 判断机器人是否离线（连接状态为 DISCONNECTED）
            val isOffline = connectionStatus == WebsocketState.DISCONNECTED

            // 根据机器人类型以及状态设置不同的图像资源
            robotImage.setImageResource(
                robot.robotType.groupRobotListAvatarImageRes(
                    isOffline,
                    robot.isMasterInGroup
                )
            )

            // 设置机器人名称
            robotNameText.text = robot.robotName

            /// 根据状态更新字体颜色（离线时显示灰色，在线时显示白色）
            val textColor = if (isOffline) {
                itemView.context.getColor(R.color.white_alpha_30)
            } else {
                itemView.context.getColor(R.color.white)
            }
            robotNameText.setTextColor(textColor)


            /**
             * 如果机器人处于离线状态，则异常指示器始终隐藏。
             * 否则，根据机器人状态中的告警和警告计数设置指示器的可见性与图标：
             *  - 如果存在告警，则显示告警图标。
             *  - 如果仅存在警告，则显示警告图标。
             *  - 如果两者都没有，则隐藏指示器。
             */
            if (isOffline) {
                errorIndicator.visibility = View.INVISIBLE  // 离线时隐藏异常图标
            } else {
                // A null status counts as zero alerts and zero warnings, which hides the
                // indicator.
                val hasAlert = (status?.alertCnt ?: 0) > 0
                val hasWarning = (status?.warningCnt ?: 0) > 0
                // 如果有告警或警告，则显示指示器，否则隐藏
                errorIndicator.visibility =
                    if (hasAlert || hasWarning) View.VISIBLE else View.INVISIBLE
                // 根据是否有告警动态切换指示器图标：优先显示告警图标
                errorIndicator.setImageResource(
                    if (hasAlert) R.drawable.ic_robot_alert else R.drawable.ic_robot_warning
                )
            }

            if (isOffline) {
                binding.offlineIndicator.setVisible(true)
                binding.batteryView.setVisible(false)
            } else {
                binding.offlineIndicator.setVisible(false)
                binding.batteryView.setVisible(true)
                // When no info is stored for this serial, or the battery value is null, the
                // battery shows level 0.
                val batteryLevel = robotInfoMap[robot.sn]?.robotInfo?.battery ?: 0
                batteryView.setBatteryLevel(batteryLevel)
            }


        }

        fun startSelectionAnimation() {
            // This guard stops a rebind caused by another update during the fade from restarting
            // the highlight at full alpha.
            if (isAnimating) return

            binding.selectedBg.alpha = 1.0f

            // The three evenly spaced keyframes over 2000 ms hold alpha at 1 for about the first
            // half and then fade to 0. This matches the 2000 ms delay before the selection is
            // cleared.
            val animation = ObjectAnimator.ofFloat(binding.selectedBg, "alpha", 1.0f,1.0f, 0f).apply {
                duration = 2000L // 总动画时间为2秒：先保持显示，再淡出
            }
            isAnimating = true
            // The animation state is cleared on both end and cancel, so a later selection of this
            // holder can animate again.
            animation.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    isAnimating = false
                    selectionAnimator = null
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    isAnimating = false
                    selectionAnimator = null
                }
            })


            animation.start()
            // The running animator is stored so that it can be cancelled later.
            selectionAnimator = animation
        }

        private fun cancelAnimation() {
            selectionAnimator?.cancel()
            selectionAnimator = null
            isAnimating = false
        }
    }
}
