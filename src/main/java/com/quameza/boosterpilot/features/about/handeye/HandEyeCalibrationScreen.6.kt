package com.quameza.boosterpilot.features.about.handeye

import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.model.RobotModeUi
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel.HandEyePhase
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel.HandEyePhaseProgress
import com.quameza.boosterpilot.utils.robot.isPendingEquivalentTo
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
private fun HandEyePhaseBottomSection(
    phase: HandEyePhase,
    progress: HandEyePhaseProgress,
    ui: RobotModeUi?,
    onClick: () -> Unit,
    isActive: Boolean,
    modifier: Modifier = Modifier,
) {
    when (phase) {
        HandEyeCalibrationViewModel.HandEyePhase.Prepare -> {
            val isPending = ui?.currentMode?.isPendingEquivalentTo(
                booster.proto.Entity.RobotMode.WALKING
            ) == true
            val isSwitching = ui?.isSwitching == true
            // The start button is enabled only when the current mode counts as pending WALKING and
            // no switch is in progress; a null ui leaves it disabled.
            val isEnabled = isPending && !isSwitching
            val bgColor = if (isEnabled) {
                colorResource(R.color.color_text_main_black)
            } else {
                // Disabled state uses the same color at 35% alpha, so the button stays visible but
                // reads as inactive.
                colorResource(R.color.color_text_main_black).copy(alpha = 0.35f)
            }
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.d_200dp))
                        .height(dimensionResource(R.dimen.d_48dp))
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.d_24dp)))
                        .background(
                            color = bgColor,
                            shape = RectangleShape
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = isEnabled,
                            onClick = onClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.eh_calibration_start),
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        HandEyeCalibrationViewModel.HandEyePhase.PathPlanning,
        HandEyeCalibrationViewModel.HandEyePhase.DataCapture -> {
            Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // PathPlanning and DataCapture share the progress indicator, which receives the
                // phase.
                HandEyeCalibrationStepProgress(phase, progress, isActive)
            }
        }
    }
}

@Composable
private fun HandEyeStreamCard(
    phase: HandEyePhase,
    isActive: Boolean,
    flow: SharedFlow<ByteArray>,
    modifier: Modifier = Modifier
) {
    // The renderer is remembered so the GLSurfaceView keeps the same instance across
    // recompositions.
    val renderer = remember { HandEyeJpegGLRenderer() }
    val glViewRef = remember { mutableStateOf<GLSurfaceView?>(null) }
    val phaseState = rememberUpdatedState(phase)
    val isActiveState = rememberUpdatedState(isActive)
    val pendingFrames = remember { mutableIntStateOf(1) }
    val drawnFrames = remember { mutableIntStateOf(1) }
    val handler = remember { Handler(Looper.getMainLooper()) }

    // 绘制线程回调：切回 UI 线程更新计数
    DisposableEffect(renderer) {
        // onFrameDrawn is called from the renderer; posting to the main looper keeps the counter
        // write on the UI thread.
        renderer.onFrameDrawn = {
            handler.post { drawnFrames.intValue += 1 }
        }
        // Clearing the callback and dropping queued posts stops counter updates after the card
        // leaves composition.
        onDispose {
            renderer.onFrameDrawn = {}
            handler.removeCallbacksAndMessages(null)
        }
    }

    LaunchedEffect(Unit) {
        flow.collectLatest { frame ->
            renderer.enqueueFrame(frame)
            // The view renders only when dirty, so each frame needs requestRender; before the
            // factory runs the ref is null and no render is requested.
            glViewRef.value?.requestRender()
        }
    }

    val cornerRadius = dimensionResource(R.dimen.d_12dp)
    return Box(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        contentAlignment = Alignment.Center
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val targetWidth = maxWidth
            // 逆时针转 90 度，居中显示
            val scale = 2.125f
            val rotate = -90f

            Box(modifier = Modifier.fillMaxSize()) {
                AndroidView(
                    factory = { ctx ->
                        android.opengl.GLSurfaceView(ctx).apply {
                            preserveEGLContextOnPause = true
                            // The GLES 2.0 context version must be set before setRenderer.
                            setEGLContextClientVersion(2)
                            setRenderer(renderer)
                            // renderMode may only be set after setRenderer has been called.
                            renderMode = android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY
                            // Publishes the view so the frame collector can request renders.
                            glViewRef.value = this
                        }
                    },
                    update = { glView ->
                        glViewRef.value = glView
                    },
                    modifier = Modifier
                        .width(targetWidth)
                        .aspectRatio(1f)
                        .align(Alignment.Center)
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            rotationZ = rotate
                            clip = true
                            shape = RoundedCornerShape(cornerRadius)
                            // An alpha just under 1 makes the layer composite offscreen under the
                            // default compositing strategy.
                            this.alpha = 0.99f
                        }
                        .background(
                            color = colorResource(R.color.black),
                            shape = RoundedCornerShape(cornerRadius)
                        )
                )
            }
        }
    }
}
