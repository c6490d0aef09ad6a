package com.quameza.boosterpilot.features.group

// Suspend predicate that passes the given value through unchanged.
suspend fun notifyAllRobotToSameAgentPredicate(value: Boolean): Boolean = value
