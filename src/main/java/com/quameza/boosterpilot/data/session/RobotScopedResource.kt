package com.quameza.boosterpilot.data.session

/**
 * A resource that is closed when the active robot connection closes.
 */
interface RobotScopedResource {
    /**
     * Exceptions thrown here are logged and ignored by the manager.
     */
    fun close()
}
