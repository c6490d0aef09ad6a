package com.quameza.kmp.internal.net.socket

import kotlinx.coroutines.Job

/** A listener registered on AgentWebSocket; cancel() stops its collector. */
internal class AgentWebSocketSubscription(private val job: Job) {
    fun cancel() {
        job.cancel()
    }
}
