/*
 * Holds Bitmaps keyed by Long and drops the least recently used entry once the count exceeds
 * capacity. Recency lives in a synchronized list with the most recent key last; get and put both
 * move their key to the end.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import android.graphics.Bitmap
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * Eviction fires while the entry count exceeds capacity.
 */
class SafeLRUCache(private val capacity: Int) {

    private val cache = ConcurrentHashMap<Long, Bitmap>()
    var accessOrderList: MutableList<Long> = Collections.synchronizedList(LinkedList<Long>())
    val invalidateCaches = HashSet<Long>()

    fun get(key: Long): Bitmap? {
        val value = cache[key]
        if (value != null) {
            accessOrderList.remove(key)
            accessOrderList.add(key)
            return value
        }
        return null
    }

    /**
     * Only records the key; the bitmap stays in the cache and can still be returned by get.
     */
    fun invalidate(key: Long) {
        invalidateCaches.add(key)
    }

    fun put(key: Long, value: Bitmap) {
        // Removing first keeps a key from appearing twice in the order list.
        if (cache.containsKey(key)) {
            cache.remove(key)
            accessOrderList.remove(key)
        }
        cache[key] = value
        accessOrderList.add(key)
        // At most one entry goes per put; with capacity 3, the fourth new key evicts the key at
        // the head of the list.
        if (cache.size > capacity) {
            // evict the least recently used entry
            val oldestKey = accessOrderList.removeAt(0)
            cache.remove(oldestKey)
        }
    }

}
