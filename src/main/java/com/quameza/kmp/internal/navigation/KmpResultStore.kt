package com.quameza.kmp.internal.navigation

import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.uuid.Uuid

/**
 * In-memory registry of page result callbacks keyed by request id.
 */
@OptIn(kotlin.uuid.ExperimentalUuidApi::class)
object KmpResultStore {
    /**
     * Copy-on-write: every change swaps in a whole new map, so readers never see a half-applied
     * update.
     */
    private val callbacks = AtomicReference<Map<String, (KmpPageResult) -> Unit>>(emptyMap())

    fun register(callback: (KmpPageResult) -> Unit): String {
        val id = Uuid.random().toString()
        callbacks.updateAndGet { current ->
            // Empty map: singletonMap avoids a copy.
            if (current.isEmpty()) Collections.singletonMap(id, callback)
            else LinkedHashMap(current).also { it[id] = callback }
        }
        return id
    }

    fun dispatch(result: KmpPageResult) {
        // Results with no request id, or whose callback already ran, are ignored.
        val id = result.requestId ?: return
        // Atomically remove the callback so concurrent dispatches can't both invoke it.
        val cb = callbacks.getAndUpdate { current ->
            if (!current.containsKey(id)) current else LinkedHashMap(current).also { it.remove(id) }
        }[id] ?: return
        // Called outside getAndUpdate, whose update function may be retried, so the callback runs
        // once.
        cb.invoke(result)
    }
}
