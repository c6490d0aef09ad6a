/*
 * Declares the tracking call: an event type, a page name and an optional property map that
 * defaults to empty.
 */
package com.quameza.kmp.dependency

import com.quameza.kmp.dependency.annotation.AppService

@AppService
interface TrackService {
    fun track(
        eventType: TrackingEventType,
        pageName: String,
        properties: Map<String, Any?> = emptyMap()
    )
}
