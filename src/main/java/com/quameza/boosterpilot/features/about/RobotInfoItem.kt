/*
 * Holds one title/content row of robot info, with flags for tappable rows and a red tip dot.
 */
package com.quameza.boosterpilot.features.about

class RobotInfoItem(
    val title: String,
    val content: String,
    val isClickable: Boolean = false,
    val hasTip: Boolean = false
)
