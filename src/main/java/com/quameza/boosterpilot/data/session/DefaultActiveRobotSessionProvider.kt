/*
 * Tracks the active robot session in a single StateFlow. clear uses compareAndSet, so it empties
 * the slot only while the given session is still active. Clearing a stale session after another
 * has been activated does nothing.
 */
package com.quameza.boosterpilot.data.session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultActiveRobotSessionProvider : ActiveRobotSessionProvider {
    private val _activeSession = MutableStateFlow<RobotSession?>(null)
    override val activeSessionFlow: StateFlow<RobotSession?> = _activeSession.asStateFlow()
    override val activeSession: RobotSession?
        get() = _activeSession.value

    internal fun activate(session: RobotSession) {
        _activeSession.value = session
    }

    internal fun clear(session: RobotSession) {
        _activeSession.compareAndSet(session, null)
    }
}
