/*
 * Models the adapter's rows: either a Section header carrying four column titles, or an Item
 * carrying the status message that matches its itemType.
 */
package com.quameza.boosterpilot.ui.component.maincontrol.status.ui

import booster.proto.Entity

sealed class StatusRecyclerListItem {

    data class Section(
        val titleFirst: String,
        val titleSecond: String,
        val titleThird: String,
        val titleFourth: String,
        val itemType: StatusRecyclerItemType
    ) : StatusRecyclerListItem()

    /**
     * Binding reads only the status field that matches itemType, so the other fields can stay
     * null.
     */
    data class Item(
        val jointStatus: Entity.RobotJointStatus? = null,
        val imuStatus: Entity.RobotImuStatus? = null,
        val processStatus: Entity.RobotProcessStatus? = null,
        val batteryStatus: Entity.RobotBatteryStatus? = null,
        val itemType: StatusRecyclerItemType
    ) : StatusRecyclerListItem()
}
