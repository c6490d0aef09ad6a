/*
 * Shows the Bluetooth devices found by the base activity's scan and lets the user tick several of
 * them for batch network setup. Scan results go into the view model through onItems, and renderUi
 * redraws the screen whenever the view model's setUpdating flow emits and on a one-second timer
 * while the activity is started. The selection is then stored in RobotsManager, and the next
 * button opens GroupingConfigNetworkActivity.
 */
package com.quameza.boosterpilot.features.group.confignetwork

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityBluetoothDevicesBinding
import com.quameza.boosterpilot.databinding.LayoutGroupDevicesRightBinding
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.ui.MainActivity
import com.quameza.boosterpilot.ui.activity.BaseBluetoothActivity
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog

class GroupingBluetoothDevicesActivity : BaseBluetoothActivity() {

    companion object {
        private const val TAG = "GroupingBluetoothDevicesActivity"
    }

    private lateinit var binding: ActivityBluetoothDevicesBinding
    /**
     * Nullable because it is built in onCreate; renderUi reads it to switch the next button on or
     * off.
     */
    private var rightBinding: LayoutGroupDevicesRightBinding? = null

    private val groupingDevicesViewModel: GroupingBluetoothDevicesViewModel by viewModels()

    /**
     * A click only passes the item's btDevice, which may be null, to updateByCheck; the list
     * itself is redrawn later by renderUi.
     */
    private val groupAdapter = GroupBluetoothDeviceAdapter {
        BLog.d(TAG, "Bluetooth device clicked: ${it.btDevice?.name}")
        groupingDevicesViewModel.updateByCheck(it.btDevice)
    }

    override fun onStart() {
        super.onStart()
        // The first render runs straight away, and the runnable then reposts itself every 1000 ms
        // until onStop removes it.
        handler.post(itemRefreshRunnable)
    }

    override fun onStop() {
        super.onStop()
        // Stops the refresh loop, so nothing is rendered while the activity is not started.
        handler.removeCallbacks(itemRefreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, this empties the robot list that the next button fills, so
        // no earlier selection is carried forward.
        RobotsManager.clearRobotBluetoothList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed again here as well; removing a callback that is not queued has no effect.
        handler.removeCallbacks(itemRefreshRunnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isRecreated = savedInstanceState != null
        BLog.i(TAG, "onCreate ${this} recreated=$isRecreated")
        binding = ActivityBluetoothDevicesBinding.inflate(layoutInflater)
        addViewToFrame(binding.root)
        setActionBarTitle(getString(R.string.group_config_network_enter))
        val rBinding = LayoutGroupDevicesRightBinding.inflate(layoutInflater).apply {
            setRightShadowView(this.root)
            this.root.setOnClickListener {
                BLog.e(TAG, "onClick rightView")
                DeprecatedTrackingHelper.tracking(
                    DeprecatedTrackingHelper.EventType.CLICK,
                    "批量配置网络-机器人列表::下一步"
                )
                // The selected set is copied to a list and stored before the next activity starts.
                RobotsManager.setRobotBluetoothDevice(groupingDevicesViewModel.selectedDeviceSet.toList())
                startActivity(Intent(this@GroupingBluetoothDevicesActivity, GroupingConfigNetworkActivity::class.java))
            }
            // The button starts disabled; renderUi enables it once at least one MAC is selected.
            this.root.isClickable = false
            this.rightTitleView.paint.isFakeBoldText = true
        }
        rightBinding = rBinding

        // Setting this only when no layout manager exists keeps the adapter from being attached
        // twice.
        if (binding.devices.layoutManager == null) {
            binding.devices.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.devices.adapter = groupAdapter
        }

        binding.requestPermission.setOnClickListener {
            requestPermissions()
        }
        binding.permisstionOpenTip.paint.isFakeBoldText = true

        // Collects only while the activity is started, and each emission redraws the list.
        launchOnStarted {
            groupingDevicesViewModel.setUpdating.collect {
                renderUi()
            }
        }

        updatePermissionUI()
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.APP_PAGE,
            "批量配置网络-机器人列表"
        )
    }

    override fun onLocationPermission(granted: Boolean) {
        super.onLocationPermission(granted)
        binding.stateLocation.setImageResource(
            if (granted) R.drawable.ic_permission_granted else R.drawable.ic_permission_need_request
        )
    }

    override fun onBluetoothPermission(granted: Boolean) {
        super.onBluetoothPermission(granted)
        binding.stateBluetooth.setImageResource(
            if (granted) R.drawable.ic_permission_granted else R.drawable.ic_permission_need_request
        )
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        renderUi()
    }

    override fun onPermissionNotGranted() {
        super.onPermissionNotGranted()
        renderUi()
    }

    /**
     * Merged results do not appear until setUpdating emits or the timer ticks.
     */
    override fun onItems(devices: List<BoosterBluetoothDevice>) {
        groupingDevicesViewModel.mergeDiscovered(devices)
    }

    /**
     * Without GRANTED permission the list counts as empty. With permission and no valid items,
     * only the loading view shows. With permission and some items, the list and device group show
     * and the permission group is hidden.
     */
    fun renderUi() {
        val requestState = permissionRequestState
        val hasPermission = requestState == MainActivity.PermissionRequestState.GRANTED
        val validItems = if (hasPermission) {
            groupingDevicesViewModel.validItems
        } else {
            emptyList()
        }
        val isEmpty = validItems.isEmpty()
        binding.permisstionGroup.isGone = hasPermission
        binding.loading.setVisible(hasPermission && isEmpty)
        binding.devices.setVisible(hasPermission && !isEmpty)
        binding.devicesGroup.setVisible(hasPermission && !isEmpty)

        if (hasPermission) {
            // The view model sees the new list before the adapter receives selectedMacSet, so the
            // check marks match the selection after that call.
            groupingDevicesViewModel.updateForListChanged(validItems)
            groupAdapter.updateItems(validItems)
            // This second overload applies the selected MACs and the current robot type to the
            // items already set.
            groupAdapter.updateItems(
                groupingDevicesViewModel.selectedMacSet,
                groupingDevicesViewModel.currentRobotType
            )
        } else {
            groupAdapter.updateItems(emptyList())
        }

        // This runs even without permission, so a non-empty selection keeps the next button
        // enabled.
        val rightEnable = !groupingDevicesViewModel.selectedMacSet.isEmpty()
        rightBinding?.root?.isClickable = rightEnable
        rightBinding?.rightTitleView?.setTextColor(
            resources.getColor(
                if (rightEnable) R.color.color_text_main_black else R.color.color_text_main_black_disable_text, null
            )
        )
    }

    // Re-renders the device list every second while the activity is started.
    private val itemRefreshRunnable = object : Runnable {
        // Each run redraws the screen and then queues itself again for one second later.
        override fun run() {
            renderUi()
            handler.postDelayed(this, 1000)
        }
    }
}
