/*
 * Item kinds that decide which columns a status row shows.
 */
package com.quameza.boosterpilot.ui.component.maincontrol.status.ui

enum class StatusRecyclerItemType {
    JOINT,
    IMU,
    PROCESS,
    BATTERY
}
