/*
 * Runs Wi-Fi provisioning over Bluetooth for a batch of robots and shows its progress. onCreate
 * reads the network name and password from the intent, lists the devices in
 * RobotsManager.robotBluetoothList, then asks the view model to connect every unconnected device.
 * Three flows drive the UI: multiProgress animates the circular progress panel, multiResult swaps
 * that panel for a status panel (retry/done) and posts a top notification, and connectionResults
 * refreshes the device list. Both right-side bindings are inflated before the collectors start,
 * because the collectors touch them through nullable references.
 */
package com.quameza.boosterpilot.features.group.confignetwork

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityBluetoothDevicesBinding
import com.quameza.boosterpilot.databinding.LayoutGroupProgressRightBinding
import com.quameza.boosterpilot.databinding.LayoutGroupStatusRightBinding
import com.quameza.boosterpilot.features.group.GroupingDevicesActivity
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.component.TopSnackBar
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog

class GroupingDevicesConfigStatusActivity : ActionBarActivityLight() {
    private lateinit var binding: ActivityBluetoothDevicesBinding
    /**
     * Two right-side panels share one slot. The progress panel shows while connecting and the
     * status panel shows after a result, and the collectors keep exactly one of them visible.
     */
    private var progressBinding: LayoutGroupProgressRightBinding? = null
    private var rightBinding: LayoutGroupStatusRightBinding? = null

    private val groupingDevicesViewModel: GroupingDevicesConfigStatusViewModel by viewModels()
    /**
     * Filled from intent extras in onCreate, falling back to an empty string when an extra is
     * missing. Every connect call, for a single device or the whole batch, reuses these values.
     */
    private var currentSSID: String = ""
    private var currentPassword: String = ""

    /**
     * Built at field initialisation with the activity as context. It is dismissed in onDestroy.
     */
    private val topSnackBar = TopSnackBar(this)

    /**
     * A tap reconnects only the tapped device, using the stored credentials. The `!!` throws if
     * the item carries no Bluetooth device.
     */
    private val groupAdapter = GroupDeviceConfigStatusAdapter(onItemClick = { item ->
        val btDevice = item.btDevice
        BLog.d(TAG, "Bluetooth device clicked: ${btDevice?.name}")

        groupingDevicesViewModel.handleConnect(
            listOf(item.btDevice!!),
            currentSSID,
            currentPassword
        )
    })

    /**
     * Replaces any dynamic background on the left image with a static, centre-cropped drawable. It
     * also rebuilds the image's constraints.
     */
    private fun configureLeftBackground() {
        val leftImageView = binding.leftImg
        // 清除可能存在的动态背景
        leftImageView.background = null
        // 设置静态背景图片
        leftImageView.setImageResource(R.drawable.bg_left_ble_connect_wifi)
        // 为了确保图片拉伸填充背景（覆盖整个区域），可以使用 CENTER_CROP
        leftImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val layoutParams =
            binding.leftImg.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = R.id.fadeFrameLayout
        // -1 is ConstraintLayout's UNSET value, so these two lines clear the end-to-end and top
        // anchors. The image is then held only by its start, its end (at fadeFrameLayout) and the
        // parent's bottom.
        layoutParams.endToEnd = -1
        layoutParams.topToTop = -1
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        layoutParams.width =
            resources.getDimensionPixelSize(R.dimen.d_233dp)
        layoutParams.height =
            resources.getDimensionPixelSize(R.dimen.d_318dp) // 图片高度
        // The edited params are assigned back so the view takes the new size and constraints.
        binding.leftImg.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.i(TAG, "onCreate $this")
        binding = ActivityBluetoothDevicesBinding.inflate(layoutInflater)
        configureLeftBackground()
        addViewToFrame(binding.root)

        val title = getString(R.string.group_config_status_wifi)
        setActionBarTitle(title)
        currentSSID = intent.getStringExtra(EXTRA_SSID) ?: ""
        currentPassword = intent.getStringExtra(EXTRA_PASSWORD) ?: ""

        rightBinding = LayoutGroupStatusRightBinding.inflate(layoutInflater)
        setRightShadowView(rightBinding!!.root)

        // 设置右侧按钮点击事件
        rightBinding!!.groupRetry.setOnClickListener { _ ->
            BLog.e(TAG, "onClick rightView")
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK,
                "批量配置网络-配网页面::批量重试"
            )
            // The bar is reset to 0 before the batch restarts. The status panel stays visible
            // until the next progress emission switches the panels back.
            progressBinding?.circleProgressBar?.setProgress(0)
            groupingDevicesViewModel.startConnectAllUnconnectedDevices(currentSSID, currentPassword)
        }
        rightBinding!!.groupRetry.paint.isFakeBoldText = true
        rightBinding!!.rightTitleView.setOnClickListener {
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK,
                "批量配置网络-配网页面::完成"
            )
            // 点击完成按钮，关闭页面
            val intent = Intent(this, GroupingDevicesActivity::class.java)
            // CLEAR_TOP finishes the activities above an existing GroupingDevicesActivity, this
            // screen included, instead of stacking a new copy on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        rightBinding!!.rightTitleView.paint.isFakeBoldText = true
        // 初始隐藏右侧重试状态,显示进度条状态
        rightBinding!!.root.setVisible(false)
        progressBinding = LayoutGroupProgressRightBinding.inflate(layoutInflater)
        setRightShadowView(
            progressBinding!!.root,
            resources.getDimensionPixelSize(R.dimen.d_10dp)
        )
        progressBinding?.root?.setVisible(true)

        // 权限组不显示
        binding.permisstionGroup.setVisible(false)
        // 加载组不显示
        binding.loading.setVisible(false)
        // 设备列表展示
        binding.devicesGroup.setVisible(true)
        binding.devices.setVisible(true)

        // The adapter and layout manager are attached only when none is set yet. The first list is
        // built with one item per device in robotBluetoothList, each stamped with the current
        // time.
        if (binding.devices.layoutManager == null) {
            binding.devices.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.devices.adapter = groupAdapter
            groupAdapter.updateItems(RobotsManager.robotBluetoothList.map {
                DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "批量配置网络-配网页面::重试")
                RobotInfoListItem(
                    btDevice = it,
                    itemType = RobotInfoListItem.ItemType.BLUETOOTH_DEVICE,
                    updateTime = System.currentTimeMillis()
                )
            })
        }

        launchOnStarted {
            groupingDevicesViewModel.multiResult.collect { result ->
                val allSuccess: Boolean = result.successdDevices == result.total
                BLog.d(TAG, "multiResult: $result")

                // 更新 UI 状态
                progressBinding?.root?.setVisible(false)
                rightBinding?.root?.setVisible(true)
                // The retry button shows only when at least one device failed.
                allSuccess.let {
                    if (allSuccess) {
                        rightBinding?.groupRetry?.setVisible(false)
                    } else {
                        rightBinding?.groupRetry?.setVisible(true)
                    }

                }

                // 计算失败数量并显示结果
                val failedCount = result.total - result.successdDevices
                // The message is chosen from the counts. With total 1 it is the single success or
                // failure text with the device name. With total 5 and 5 successes it is
                // multi_success("5"). With 0 successes it is multi_failed("5"). With 3 successes
                // it is multi_result("3", "2").
                val message = when {
                    result.total == 1 -> {  // 单个设备的情况
                        if (allSuccess) {
                            getString(
                                R.string.group_config_single_success,
                                result.name
                            )
                        } else {
                            getString(
                                R.string.group_config_single_failed,
                                result.name
                            )
                        }
                    }

                    else -> {  // 多个设备的情况
                        when {
                            allSuccess ->
                                getString(
                                    R.string.group_config_multi_success,
                                    result.successdDevices.toString()
                                )

                            result.successdDevices == 0 ->
                                getString(
                                    R.string.group_config_multi_failed,
                                    failedCount.toString()
                                )

                            else ->
                                getString(
                                    R.string.group_config_multi_result,
                                    result.successdDevices.toString(),
                                    failedCount.toString()
                                )
                        }
                    }
                }

                // 显示结果提示
                topSnackBar.showTopNotification(msg = message)
            }
        }

        launchOnStarted {
            groupingDevicesViewModel.multiProgress.collect { progress ->
                BLog.d(TAG, "multiProgress: $progress hasResult ${groupingDevicesViewModel.hasResult}")
                // Once the view model holds a result, late progress emissions are ignored so they
                // cannot hide the status panel.
                if (!groupingDevicesViewModel.hasResult) {
                    // With 4 devices and progress 1, realProgress is 2/4 = 0.5, so finalProgress
                    // is 45. Progress 0 gives 25 - 5 = 20. Any progress at or above the list size
                    // is capped at 95, so the bar never reaches 100 from progress alone.
                    val realProgress = (progress + 1) / RobotsManager.robotBluetoothList.size.toFloat()
                    // 更新进度条
                    val finalProgress = if(progress >= RobotsManager.robotBluetoothList.size) {
                        95f
                    } else {
                        realProgress * 100 - 5
                    }
                    // Each progress step brings the progress panel back and hides the status
                    // panel. This is how a retry returns to the progress view.
                    progressBinding?.root?.setVisible(true)
                    rightBinding?.root?.setVisible(false)
                    // The bar works in tenths of a percent, so 45 becomes 450, animated with 20000
                    // as the duration argument. The callback divides by 10 to turn the value back
                    // into a percentage for the label.
                    progressBinding?.circleProgressBar?.setProgressWithAnimation(
                        finalProgress.toInt() * 10,
                        20000
                    ) {
                        updateProgressText(it / 10)
                    }

                }
             }
        }

        // 收集所有设备的连接状态更新
        launchOnStarted {
            // Each emitted status collection replaces the adapter's items wholesale.
            groupingDevicesViewModel.connectionResults.collect { statusMap ->
                // 这里更新 UI 显示所有设备的连接状态
                groupAdapter.updateItems(statusMap)
            }
        }

        // The batch starts only after all three collectors are registered.
        groupingDevicesViewModel.startConnectAllUnconnectedDevices(currentSSID, currentPassword)

        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.APP_PAGE,
            "批量配置网络-配网页面"
        )
    }

    /**
     * Writes the connecting label with the percentage, for example "45%".
     */
    private fun updateProgressText(progress: Int) {
        progressBinding?.rightTitleView?.text =
            getString(R.string.group_config_connecting, "$progress%")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any notification still showing so it does not outlive the activity.
        topSnackBar.dismissTopNotification()
    }

    companion object {
        private const val TAG = "GroupingDevicesConfigStatusActivity"
        /**
         * The intent extra keys that callers must use to pass the network name and password.
         */
        const val EXTRA_SSID = "extra_ap_name"
        const val EXTRA_PASSWORD = "extra_password"

    }
}
