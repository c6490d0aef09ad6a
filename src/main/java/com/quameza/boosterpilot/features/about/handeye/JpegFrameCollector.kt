/*
 * Feeds each JPEG byte array from a flow into the GL renderer's queue, then asks the current
 * surface view to redraw.
 */
package com.quameza.boosterpilot.features.about.handeye

import android.opengl.GLSurfaceView

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class JpegFrameCollector(
    private val renderer: HandEyeJpegGLRenderer,
    private val glView: MutableState<GLSurfaceView?>
) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        renderer.enqueueFrame(value)
        // With no view set yet, no render is requested for this frame.
        glView.value?.requestRender()
    }
}
