/*
 * Gives the two kinds of event that TrackService.track accepts.
 */
package com.quameza.kmp.dependency

enum class TrackingEventType {
    BUTTON_CLICK,
    PAGE_VIEW
}
