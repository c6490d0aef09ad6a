/*
 * Logs each loaded flag from a Boolean flow and makes the robots grid visible once the flag is
 * true.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector

class AllRobotStatusLoadedCollector(
    private val activity: GroupMainControlActivity
) : FlowCollector<Boolean> {
    
    override suspend fun emit(value: Boolean) {
        BLog.i("GroupMainControlActivity", "allRobotStatusLoaded: $value")
        
        // A false value leaves visibility untouched, so this collector never hides the grid.
        if (value) {
            val robotsGirdView = activity.binding.robotsGridView
            robotsGirdView.setVisible(true)
        }
    }
}
