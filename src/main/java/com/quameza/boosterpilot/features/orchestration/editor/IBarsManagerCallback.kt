/*
 * Callbacks carrying a FrameInfo when tracking begins, ends or updates, plus a progress-bar click
 * during playback.
 */
package com.quameza.boosterpilot.features.orchestration.editor

interface IBarsManagerCallback {
    fun onTrackingBegin(frameInfo: FrameInfo)
    fun onTrackingEnd(frameInfo: FrameInfo)
    fun onFrameInfoUpdate(frameInfo: FrameInfo)
    fun onProgressBarClickWhenPlaying()
}
