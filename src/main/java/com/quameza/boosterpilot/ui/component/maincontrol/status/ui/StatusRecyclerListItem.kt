package com.quameza.boosterpilot.ui.component.maincontrol.status.ui

import booster.proto.Entity

/**
 * Sealed, so the adapter's when expressions cover every entry kind without an else branch.
 */
sealed class StatusRecyclerListItem {

    data class Section(
        val title: String,
        val column1: String,
        val column2: String,
        val column3: String,
        val itemType: StatusRecyclerItemType
    ) : StatusRecyclerListItem()

    /**
     * bind reads only the status field matching itemType, so the others may be null.
     */
    data class Item(
        val jointStatus: Entity.RobotJointStatus?,
        val imuStatus: Entity.RobotImuStatus?,
        val processStatus: Entity.RobotProcessStatus?,
        val batteryStatus: Entity.RobotBatteryStatus?,
        val itemType: StatusRecyclerItemType
    ) : StatusRecyclerListItem()
}
