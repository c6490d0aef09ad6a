/*
 * Holds the selection state for grouping nearby Bluetooth robots. Scan results are merged into a
 * list of items keyed by address. Reading validItems drops expired items. Toggling a device keeps
 * a set of addresses and a set of devices in step, records the robot type of the first pick, and
 * signals the change on setUpdating.
 */
package com.quameza.boosterpilot.features.group.confignetwork

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class GroupingBluetoothDevicesViewModel : ViewModel() {
    /**
     * This set and the device set below hold the same selection, and every method that edits one
     * also edits the other.
     */
    private val _selectedMacSet = mutableSetOf<String>()
    private val _selectedDeviceSet = mutableSetOf<BoosterBluetoothDevice>()
    private val discoveredItems = mutableListOf<RobotInfoListItem>()

    private val mutableSetUpdating = MutableSharedFlow<Boolean>()
    val setUpdating: SharedFlow<Boolean> = mutableSetUpdating

    /**
     * Taken from the first device picked while the type is UNKNOWN, and reset when the selection
     * empties; later picks never change it.
     */
    var currentRobotType = RobotType.UNKNOWN

    val selectedMacSet get() = _selectedMacSet
    val selectedDeviceSet get() = _selectedDeviceSet
    val validItems: List<RobotInfoListItem> get() {
        // Reading this property changes state, because expired items are removed from the list on
        // every read before a copy is returned.
        discoveredItems.removeAll { it.isExpired }

        val validItems = discoveredItems.toList()
        return validItems
    }

    fun mergeDiscovered(devices: List<BoosterBluetoothDevice>) {
        devices.forEach { device ->
            val type = device.model.findRobotType()
            // Devices of any other robot type are ignored.
            if (type == RobotType.T1 || type == RobotType.K1 || type == RobotType.T2 || type == RobotType.T2_HAND) {
                if (device.name.contains("Booster") || device.isBleDevice) {
                    // Items match on address. A match gets the newer device and a fresh timestamp
                    // so it does not expire; otherwise a new item starts at the current time.
                    val item = discoveredItems.firstOrNull { it.btDevice?.address == device.address }
                    if (item != null) {
                        item.updateBluetoothDevice(device)
                        item.resetUpdateTime()
                    } else {
                        discoveredItems.add(
                            RobotInfoListItem(
                                robotInfo = null,
                                btDevice = device,
                                itemType = RobotInfoListItem.ItemType.BLUETOOTH_DEVICE,
                                updateTime = System.currentTimeMillis()
                            )
                        )
                    }
                }
            }
        }
    }

    fun updateByCheck(robotInfo: BoosterBluetoothDevice?) {
        BLog.d(TAG, "updateByCheck: robotInfo $robotInfo")
        robotInfo?.let {
            val address = it.address
            address?.let {
                // An address that is already selected is removed and one that is not is added, so
                // repeated calls on one device flip its state.
                if (_selectedMacSet.contains(address)) {
                    _selectedMacSet.remove(address)
                    _selectedDeviceSet.remove(robotInfo)

                    if (_selectedMacSet.isEmpty()) {
                        currentRobotType = RobotType.UNKNOWN
                    }
                } else {
                    _selectedMacSet.add(address)
                    _selectedDeviceSet.add(robotInfo)

                    if (currentRobotType == RobotType.UNKNOWN) {
                        currentRobotType = robotInfo.model.findRobotType()
                    }
                }

                BLog.i(TAG, "updateByCheck: full size ${_selectedMacSet.size} ${_selectedDeviceSet.size}")

                // emit suspends, so it runs in a coroutine. The value is always true and serves
                // only as a change signal.
                viewModelScope.launch {
                    mutableSetUpdating.emit(true)
                }
            }
        }
    }

    fun updateForListChanged(newItems: List<RobotInfoListItem>) {
        // 清理已删除项
        _selectedMacSet.retainAll(
            newItems.filter { it.itemType == RobotInfoListItem.ItemType.BLUETOOTH_DEVICE }
                .map { it.btDevice?.address ?: "" }.toSet()
        )
        // The device set is rebuilt from newItems, so it holds the device objects from the new
        // list. An address only passes the filter if btDevice is set, so the `!!` is reached only
        // for such items.
        _selectedDeviceSet.clear()

        newItems.filter { _selectedMacSet.contains(it.btDevice?.address) }
            .forEach { _selectedDeviceSet.add(it.btDevice!!) }

        if (_selectedMacSet.isEmpty()) {
            currentRobotType = RobotType.UNKNOWN
        }
    }

    companion object {
        private const val TAG = "GroupingBluetoothDevicesViewModel"
    }
}
