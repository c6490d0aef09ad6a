/*
 * Shows the camera stream in a black rounded card sized to the decoded video's aspect ratio, with
 * a spinner overlay while no JPEG frames arrive and a guide overlay during the Prepare phase. A
 * remembered JPEG renderer draws into a GLSurfaceView. The renderer reports each decoded frame
 * size from the GL thread, and that size is posted to the main thread as Compose state, which
 * triggers the resize. The view created by AndroidView is also stored in state, so an effect can
 * pause or resume the GL thread as the stream starts and stops.
 */
package com.quameza.boosterpilot.features.about.handeye

import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.R
import kotlinx.coroutines.flow.SharedFlow

// Stream card: sizes the camera preview to the video aspect ratio, hosts the GL
// surface that draws the JPEG frames, and shows the progress or prepare overlays.
@Composable
private fun HandEyeStreamCard(
    phase: HandEyeCalibrationViewModel.HandEyePhase,
    receivingJpegFrames: Boolean,
    jpegFrames: SharedFlow<ByteArray>,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered without keys, so the renderer is built once and takes only the first value of
    // receivingJpegFrames. Later changes reach it through the first DisposableEffect.
    val jpegRenderer = remember {
        HandEyeJpegGLRenderer(context.assets, jpegFrames).apply {
            onStreamStateChanged = receivingJpegFrames
        }
    }
    val handler = remember { Handler(Looper.getMainLooper()) }
    var glSurfaceView by remember { mutableStateOf<GLSurfaceView?>(null) }
    // The 1x1 starting size marks the video as not started, which gives a square card until a real
    // frame size arrives.
    var videoWidth by remember { mutableIntStateOf(1) }
    var videoHeight by remember { mutableIntStateOf(1) }
    // Re-runs once the factory assigns the view and whenever the stream flag flips. With no view
    // yet it does nothing and waits for that re-run. While frames are arriving, disposal pauses
    // the view, so the GL thread stops when the stream ends or the card leaves composition.
    DisposableEffect(glSurfaceView, jpegRenderer, receivingJpegFrames) {
        val view = glSurfaceView
        if (!receivingJpegFrames) {
            jpegRenderer.resetStreamStateForNextConnection()
            view?.onPause()
            view?.requestRender()
            onDispose {}
        } else if (view != null) {
            jpegRenderer.onStreamStateChanged = true
            view.onResume()
            view.requestRender()
            onDispose { view.onPause() }
        } else {
            onDispose {}
        }
    }
    // Keyed on the video size, so the listener is cleared and set again after each size change.
    DisposableEffect(jpegRenderer, videoWidth, videoHeight) {
        val renderer = jpegRenderer
        // The renderer reports the decoded frame size from the GL thread.
        renderer.setListener { width, height ->
            if (width > 0 && height > 0) {
                // The listener runs on the GL thread, so the state writes are posted to the main
                // looper. Zero or negative sizes are dropped.
                handler.post {
                    videoWidth = width
                    videoHeight = height
                }
            }
        }
        onDispose {
            renderer.setListener(null)
        }
    }
    val cardRadius = 12.dp
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // Clamps each dimension to at least 1 so the aspect division below never divides by zero.
        val w = if (videoWidth < 1) {
            1
        } else {
            videoWidth
        }
        val h = if (videoHeight < 1) {
            1
        } else {
            videoHeight
        }
        // A real 1x1 video would also count as not started.
        val videoIsUnstarted = w == 1 && h == 1

        val byWidth: Pair<Dp, Dp>
        if (videoIsUnstarted) {
            val side = minOf(maxWidth, maxHeight)
            byWidth = side to side
        } else {
            // Fits the card inside the bounds. For example, 1280x720 gives an aspect of about
            // 1.78. Within 400x300 dp the width is min(400, 533) = 400 and the height is 225.
            // Within 400x200 dp the width is about 356 and the height is 200.
            val aspect = w.toFloat() / h.toFloat()
            val width = minOf(maxWidth, maxHeight * aspect)
            byWidth = width to (width / aspect)
        }
        val (contentWidth, contentHeight) = byWidth

        val maxOverlayWidth = dimensionResource(R.dimen.d_1dp) * 112
        // The overlay width is capped by the content width, by the scaled content height, and by
        // 112 units of d_1dp.
        val fittedOverlayWidth = minOf(contentWidth, contentHeight * 1.2987013f)
        val overlayWidth = minOf(maxOverlayWidth, fittedOverlayWidth)
        // The gesture guide is 77% of the overlay width.
        val gestureGuideSize = overlayWidth * 0.77f
        // This flag feeds only the debug log below.
        val needsContentScale = contentWidth > maxWidth || contentHeight > maxHeight
        LaunchedEffect(videoWidth, videoHeight, maxWidth, maxHeight, contentWidth, contentHeight, videoIsUnstarted) {
            Log.d(
                "HandEyeStreamCard",
                "video=${videoWidth}x$videoHeight max=${maxWidth}x$maxHeight " +
                    "content=${contentWidth}x$contentHeight unstarted=$videoIsUnstarted scaled=$needsContentScale"
            )
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(contentWidth, contentHeight)
                    .clip(RoundedCornerShape(cardRadius))
                    .background(colorResource(R.color.black)),
                contentAlignment = Alignment.TopStart
            ) {
                // The factory runs once. It sets GLES 2 and the renderer before the view is
                // attached. RENDERMODE_WHEN_DIRTY means the view draws only when requestRender is
                // called.
                AndroidView(
                    factory = { context ->
                        GLSurfaceView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            setEGLContextClientVersion(2)
                            setRenderer(jpegRenderer)
                            renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
                            glSurfaceView = this
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        if (glSurfaceView != view) {
                            glSurfaceView = view
                        }
                    }
                )
                // A half-transparent black layer with a spinner covers the surface while no frames
                // arrive.
                if (!receivingJpegFrames) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.black_alpha_50)),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = colorResource(R.color.white))
                    }
                }
                // Declared last, so this overlay draws on top of the spinner layer.
                if (phase == HandEyeCalibrationViewModel.HandEyePhase.Prepare) {
                    HandEyeCalibrationPreparePhaseOverlay(
                        Modifier.fillMaxSize(),
                        cardRadius,
                        overlayWidth,
                        gestureGuideSize
                    )
                }
            }
        }
    }
}
