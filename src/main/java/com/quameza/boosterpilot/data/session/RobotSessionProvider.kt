/*
 * Exposes the current robot session, or null when none is available.
 */
package com.quameza.boosterpilot.data.session

interface RobotSessionProvider {
    val robotSession: RobotSession?
}
