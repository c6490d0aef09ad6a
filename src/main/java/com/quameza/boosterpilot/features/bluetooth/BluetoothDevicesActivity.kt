/*
 * Shows a live list of nearby Bluetooth devices reported by the base activity through onItems, and
 * opens BleConnectTypeActivity for the one the user taps. Devices are merged by address into
 * _items, each with a timestamp. While the activity is started, a self-reposting runnable on the
 * base handler reloads the view about once a second. Each reload shows either the permission
 * prompt, a loading view, or the unexpired items. The loop is posted in onStart and removed in
 * onStop and onDestroy.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityBluetoothDevicesBinding
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothBleClient
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.putBoosterBluetoothDevice
import com.quameza.boosterpilot.features.main.ui.MainActivity
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.ui.activity.BaseBluetoothActivity
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.findRobotType

class BluetoothDevicesActivity : BaseBluetoothActivity() {
    companion object {
        //region fields
        private const val TAG = "BluetoothDevicesActivity"
        //endregion
    }

    //region view
    private lateinit var binding: ActivityBluetoothDevicesBinding
    //endregion

    //region data adapters
    private val _adapter = BluetoothDeviceAdapter deviceItemLabel@{ item ->
        BLog.d(TAG, "Bluetooth device clicked: ${item.btDevice?.name}")
        // The next screen receives the tapped device and the name of the robot type found from its
        // model.
        val intent = Intent(this, BleConnectTypeActivity::class.java)
        intent.putBoosterBluetoothDevice(item.btDevice!!)
        intent.putExtra(EXTRA_ROBOT_MODEL, item.btDevice?.model.findRobotType().name)
        startActivity(intent)
    }
    //endregion

    //region data
    private val _itemRefreshRunnable = object : Runnable {
        // Each run posts itself again 1000 ms later, so the loop continues until removeCallbacks
        // is called with this same object.
        override fun run() {
            reloadItems()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Holds at most one entry per device address, because insertItems only adds an entry when no
     * address matches; entries are never removed here and are only filtered by isExpired when
     * read.
     */
    private val _items = mutableListOf<RobotInfoListItem>()
    //endregion

    //region data helper
    private fun getValidItems(): List<RobotInfoListItem> {
        // Builds a new list on each call, so expired entries stay in _items and would be shown
        // again if they ever stopped reporting isExpired.
        val ret = mutableListOf<RobotInfoListItem>()
        _items.forEach { item ->
            if (!item.isExpired) {
                ret.add(item)
            }
        }
        return ret
    }

    private fun insertItems(devices: List<BoosterBluetoothDevice>) {
        devices.forEach { device ->
            if (device.name.contains("Booster",false) || device.isBleDevice) {
                var item: RobotInfoListItem? = null
                // Linear search by address; the first match is used.
                for (it in _items) {
                    if (it.btDevice?.address == device.address) {
                        item = it
                        break
                    }
                }
                if (item != null) {
                    // Refreshing the device data and resetting the update time keeps a device that
                    // is still being reported from expiring.
                    item.updateBluetoothDevice(device)
                    item.resetUpdateTime()
                } else {
                    // A newly seen device is stored with the current time as its starting
                    // timestamp.
                    _items.add(RobotInfoListItem(null, device, RobotInfoListItem.ItemType.BLUETOOTH_DEVICE, System.currentTimeMillis()))
                }
            }
        }
    }
    //endregion

    //region other functions
    private fun reloadItems() {
        // Until permission is granted, the permission prompt replaces both the list and the
        // loading view, whatever items have been collected.
        if (permissionRequestState != MainActivity.PermissionRequestState.GRANTED) {
            binding.permisstionGroup.setVisibility(View.VISIBLE)
            binding.loading.setVisible(false)
            binding.devices.setVisible(false)
            binding.devicesGroup.setVisible(false)
            return
        }
        val items = getValidItems()
        binding.permisstionGroup.setVisibility(View.GONE)
        if (items.isNotEmpty()) {
            binding.loading.setVisible(false)
            binding.devices.setVisible(true)
            binding.devicesGroup.setVisible(true)
            _adapter.updateDevices(items)
        } else {
            binding.loading.setVisible(true)
            binding.devices.setVisible(false)
            binding.devicesGroup.setVisible(false)
        }
    }
    //endregion

    //region override functions
    override fun onBluetoothPermission(granted: Boolean) {
        super.onBluetoothPermission(granted)
        binding.stateBluetooth.setImageResource(if (granted) R.drawable.ic_permission_granted else R.drawable.ic_permission_need_request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.i(TAG, "onCreate ${this@BluetoothDevicesActivity}")
        binding = ActivityBluetoothDevicesBinding.inflate(layoutInflater)
        addViewToFrame(binding.root)
        val title = getString(R.string.recent_robot)
        setActionBarTitle(title)

        // The layout manager and adapter are attached only when none is set yet.
        if (binding.devices.layoutManager == null) {
            binding.devices.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.devices.adapter = _adapter
        }

        updatePermissionUI()
        binding.requestPermission.setOnClickListener {
            requestPermissions()
        }

        binding.permisstionOpenTip.paint.isFakeBoldText = true

        setDebugFlagCallback {
            BLog.d(TAG, "Debug flag triggered")
            // Flips a flag stored on BluetoothBleClient rather than on this activity, then shows a
            // toast with the new state.
            BluetoothBleClient.debug = !BluetoothBleClient.debug
            if (BluetoothBleClient.debug) {
                CommonToast.show("Ble debug enabled!")
            } else {
                CommonToast.show("Ble debug disabled!")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also removed here, so no queued run touches the binding after the activity is destroyed.
        handler.removeCallbacks(_itemRefreshRunnable)
    }

    override fun onItems(items: List<BoosterBluetoothDevice>) {
        insertItems(items)
    }

    override fun onLocationPermission(granted: Boolean) {
        super.onLocationPermission(granted)
        binding.stateLocation.setImageResource(if (granted) R.drawable.ic_permission_granted else R.drawable.ic_permission_need_request)
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        // Reloads at once instead of waiting for the next tick, up to a second later.
        reloadItems()
    }

    override fun onPermissionNotGranted() {
        super.onPermissionNotGranted()
        reloadItems()
    }

    override fun onStart() {
        super.onStart()
        // The first run happens as soon as the handler processes it, and each run then schedules
        // the next.
        handler.post(_itemRefreshRunnable)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(_itemRefreshRunnable)
    }
    //endregion
}
