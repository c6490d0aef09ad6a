/*
 * Provides one shared coroutine scope on a fixed pool of ten threads; its SupervisorJob stops one
 * failed child from cancelling its siblings, and cleanup cancels the job before closing the pool.
 */
package com.quameza.boosterpilot.features.group.utils

import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

// coroutine scope, running on 10 threads
object GroupIOScope {

    // multiple thread executor, max thread 10
    private val dispatcher = Executors.newFixedThreadPool(10).asCoroutineDispatcher()
    private val job = SupervisorJob()
    val scope = CoroutineScope(dispatcher + job)

    @Throws(IOException::class)
    fun cleanup() {
        job.cancel()
        dispatcher.close()
    }
}
