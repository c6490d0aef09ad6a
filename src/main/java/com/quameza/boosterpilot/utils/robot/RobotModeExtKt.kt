package com.quameza.boosterpilot.utils.robot

import booster.proto.Entity

/**
 * Whether [this] and [other] represent the same "target" for pending-state checks.
 * Modes other than DAMPING, PREPARE and CUSTOM normalize to [Entity.RobotMode.WALKING].
 */
fun Entity.RobotMode.isPendingEquivalentTo(other: Entity.RobotMode): Boolean {
    return normalizedForPending() == other.normalizedForPending()
}

/**
 * Any mode outside DAMPING, PREPARE and CUSTOM collapses to WALKING, so two distinct walking-type
 * modes compare equal.
 */
fun Entity.RobotMode.normalizedForPending(): Entity.RobotMode {
    return when (this) {
        Entity.RobotMode.DAMPING,
        Entity.RobotMode.PREPARE,
        Entity.RobotMode.CUSTOM -> this
        else -> Entity.RobotMode.WALKING
    }
}
