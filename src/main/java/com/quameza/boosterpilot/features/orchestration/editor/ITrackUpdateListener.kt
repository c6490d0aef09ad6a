/*
 * Single-method listener told a numeric track type and a string track id.
 */
package com.quameza.boosterpilot.features.orchestration.editor

interface ITrackUpdateListener {
    fun onUpdate(trackType: Int, trackId: String)
}
