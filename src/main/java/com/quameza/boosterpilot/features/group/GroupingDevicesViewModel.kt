/*
 * Tracks which robots are selected for grouping, keyed by serial number, and the robot type the
 * selection is locked to. updateByCheck toggles one robot, and updateForListChanged prunes the
 * selection to robots still in a new list. Both keep the serial set and the RobotInfo set in step,
 * then emit true on setUpdating so observers can redraw.
 */
package com.quameza.boosterpilot.features.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import booster.proto.Entity.RobotInfo

import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class GroupingDevicesViewModel : ViewModel() {
    val selectedSnSet = mutableSetOf<String>()
    val selectedInfoSet = mutableSetOf<RobotInfo>()

    /**
     * No replay and no buffer, so an emission made while nothing is collecting is dropped and
     * observers must subscribe before selections change.
     */
    private val _setUpdating = MutableSharedFlow<Boolean>()
    val setUpdating: SharedFlow<Boolean> = _setUpdating

    var currentRobotType = RobotType.UNKNOWN

    fun updateByCheck(robotInfo: RobotInfo?) {
        BLog.d("TAG", "updateByCheck: robotInfo $robotInfo")
        if (robotInfo == null) return
        if (selectedSnSet.contains(robotInfo.serialNumber)) {
            selectedSnSet.remove(robotInfo.serialNumber)
            selectedInfoSet.remove(robotInfo)
            if (selectedSnSet.isEmpty()) {
                currentRobotType = RobotType.UNKNOWN
            }
        } else {
            selectedSnSet.add(robotInfo.serialNumber)
            selectedInfoSet.add(robotInfo)
            // The first robot picked fixes the type until the selection empties; picking a second
            // robot of another model keeps the first one's type.
            if (currentRobotType == RobotType.UNKNOWN) {
                currentRobotType = robotInfo.model.findRobotType()
            }
        }
        BLog.i("TAG", "updateByCheck: full size " + selectedSnSet.size + selectedInfoSet.size + " ")
        viewModelScope.launch {
            _setUpdating.emit(true)
        }
    }

    fun updateForListChanged(newItems: List<RobotInfoListItem>) {
        // Non-robot rows are skipped, and a robot row without info maps to an empty string.
        selectedSnSet.retainAll(newItems.filter { it.itemType == RobotInfoListItem.ItemType.ROBOT_INFO }
            .map { it.robotInfo?.serialNumber ?: "" })
        // Rebuilt from the new list so the set holds the current RobotInfo objects for each
        // surviving serial.
        selectedInfoSet.clear()
        newItems.filter { selectedSnSet.contains(it.robotInfo?.serialNumber) }
            .forEach { selectedInfoSet.add(it.robotInfo!!) }
        if (selectedSnSet.isEmpty()) {
            currentRobotType = RobotType.UNKNOWN
        }
        viewModelScope.launch {
            _setUpdating.emit(true)
        }
    }
}
