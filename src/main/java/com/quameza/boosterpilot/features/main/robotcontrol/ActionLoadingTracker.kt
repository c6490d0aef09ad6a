/*
 * Keeps a StateFlow map from component id to the request ids still awaiting completion for that
 * component. start issues an id, finishWithoutPush retires one, and handlePush or clear drop whole
 * components. A component stays in the map only while it has at least one pending id.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.atomic.AtomicLong

internal class ActionLoadingTracker {

    /**
     * Shared by all components, so ids start at 1 and are unique within one tracker.
     */
    private val nextRequestId = AtomicLong(0L)
    private val _pendingRequests = MutableStateFlow<Map<String, Set<Long>>>(emptyMap())

    val pendingRequests: StateFlow<Map<String, Set<Long>>> = _pendingRequests.asStateFlow()

    fun start(componentId: String): Long {
        val requestId = nextRequestId.incrementAndGet()
        // update reruns the lambda on contention, so concurrent starts do not lose ids.
        _pendingRequests.update { current ->
            val requests = current[componentId] ?: emptySet()
            current + (componentId to (requests + requestId))
        }
        return requestId
    }

    fun finishWithoutPush(componentId: String, requestId: Long) {
        _pendingRequests.update { current ->
            val requests = current[componentId] ?: return@update current
            if (requestId !in requests) return@update current
            val remaining = requests - requestId
            if (remaining.isEmpty()) {
                current - componentId
            } else {
                current + (componentId to remaining)
            }
        }
    }

    fun handlePush(componentIds: Set<String>) {
        if (componentIds.isEmpty()) return
        _pendingRequests.update { current ->
            current - componentIds
        }
    }

    /**
     * Passing null wipes every component; passing an id removes only that component's entry.
     */
    fun clear(componentId: String? = null) {
        _pendingRequests.update { current ->
            if (componentId == null) {
                emptyMap()
            } else {
                current - componentId
            }
        }
    }
}
