/*
 * Exposes the active robot session as a value and a flow, and robotSession returns that session.
 */
package com.quameza.boosterpilot.data.session

import kotlinx.coroutines.flow.StateFlow

interface ActiveRobotSessionProvider : RobotSessionProvider {
    val activeSession: RobotSession?
    val activeSessionFlow: StateFlow<RobotSession?>

    override val robotSession: RobotSession?
        get() = activeSession
}
