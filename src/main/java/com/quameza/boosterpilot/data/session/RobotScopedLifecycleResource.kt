package com.quameza.boosterpilot.data.session

/**
 * A robot-scoped resource that must be opened before use and closed with the scope.
 */
interface RobotScopedLifecycleResource : RobotScopedResource {
    /**
     * Called again whenever the same robot reconnects; throwing aborts the connection.
     */
    fun open()
}
