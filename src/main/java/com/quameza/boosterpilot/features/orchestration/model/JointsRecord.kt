/*
 * Holds one recorded pose, ts plus joint values stored as tenths of a degree, and converts it to
 * radian JointsData for rendering.
 */
package com.quameza.boosterpilot.features.orchestration.model

import com.quameza.boosterpilot.urdfrender.JointsData
import com.quameza.boosterpilot.utils.common.degreesToRadians

class JointsRecord(
    var ts: Int,
    val a: List<Int>
) {
    fun toJointsData(): JointsData? {
        // Only the first ten values are used, and a shorter list yields null; for example 145
        // becomes 14.5° and about 0.253 rad.
        return if (a.size >= 10) {
            JointsData(
                (a[0] / 10f).degreesToRadians(),
                (a[1] / 10f).degreesToRadians(),
                (a[2] / 10f).degreesToRadians(),
                (a[3] / 10f).degreesToRadians(),
                (a[4] / 10f).degreesToRadians(),
                (a[5] / 10f).degreesToRadians(),
                (a[6] / 10f).degreesToRadians(),
                (a[7] / 10f).degreesToRadians(),
                (a[8] / 10f).degreesToRadians(),
                (a[9] / 10f).degreesToRadians()
            )
        } else {
            null
        }
    }
}
