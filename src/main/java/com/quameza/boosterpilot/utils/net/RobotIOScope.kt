/*
 * Gives one process-wide coroutine scope on eight pooled threads; the supervisor job stops a
 * failed child from cancelling its siblings.
 */
package com.quameza.boosterpilot.utils.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

object RobotIOScope {
    private val job = SupervisorJob()
    private val dispatcher = Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    val scope = CoroutineScope(dispatcher + job)

    /**
     * Cancels all children and shuts the pool; the scope stays unusable afterward.
     */
    fun cleanup() {
        job.cancel()
        dispatcher.close()
    }
}
