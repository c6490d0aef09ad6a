/*
 * Switches the activity's robot view between video-on and video-off appearance on each boolean
 * emission: true shows the main background and logo and hides the camera-closed overlay, and false
 * does the reverse.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.view.View

import com.quameza.boosterpilot.R

import kotlinx.coroutines.flow.FlowCollector

internal class VideoStateCollector(
    private val activity: RobotMainControlActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity._robotView.backgroundImageView.setImageResource(
            if (value) R.drawable.img_main_bg else R.drawable.bg_close_video
        )
        activity._robotView.boosterLogoImgView.visibility =
            if (value) View.VISIBLE else View.GONE
        activity._robotView.cameraClosedStateView.visibility =
            if (value) View.GONE else View.VISIBLE
        // Only the off path clears the renderer's image and requests one redraw before hiding the
        // stream view, so the surface is redrawn empty; the on path leaves the stream view's
        // visibility unchanged.
        if (!value) {
            activity._openGLJpegRenderer.clearImage()
            activity._robotView.streamView.requestRender()
            activity._robotView.streamView.visibility = View.GONE
        }
    }
}
