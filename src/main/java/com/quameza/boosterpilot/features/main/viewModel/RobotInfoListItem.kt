package com.quameza.boosterpilot.features.main.viewModel

import booster.proto.Entity
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice

/**
 * Class representing a list item that can be either robot info or Bluetooth device.
 */
class RobotInfoListItem(
    var robotInfo: Entity.RobotInfo? = null,
    var btDevice: BoosterBluetoothDevice? = null,
    val itemType: ItemType,
    var updateTime: Long
) {
    /** Checks if the entry is expired based on its update time. */
    val isExpired: Boolean get() {
        // A robot entry expires after 10 s without a broadcast, which is five 2 s reload ticks.
        // Bluetooth entries last 60 s.
        if (itemType == ItemType.ROBOT_INFO) {
            return (System.currentTimeMillis() - updateTime) > 10000L
        } else {
            return (System.currentTimeMillis() - updateTime) > 60000L
        }
    }

    /** Checks if this entry represents the same robot as the provided RobotInfo. */
    fun isSameRobotInfo(otherRobotInfo: Entity.RobotInfo): Boolean {
        // Identity is the serial number alone. A changed ip or platform updates the same entry.
        return this.robotInfo?.serialNumber == otherRobotInfo.serialNumber
    }

    /** Updates the robot information. */
    fun updateRobotInfo(newRobotInfo: Entity.RobotInfo) {
        this.robotInfo = newRobotInfo
    }

    /** Resets the update time to the current time. */
    fun resetUpdateTime() {
        updateTime = System.currentTimeMillis()
    }

    fun updateBluetoothDevice(newBtDevice: BoosterBluetoothDevice) {
        this.btDevice = newBtDevice
    }

    enum class ItemType {
        ROBOT_INFO,
        BLUETOOTH_DEVICE
    }
}
