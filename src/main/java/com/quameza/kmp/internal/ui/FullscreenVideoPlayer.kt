/*
 * Shows a video full screen, with a tap-to-toggle overlay, a loading spinner, a play badge and a
 * close button. FullscreenVideoPlayer swaps in the density from LocalOriginalDensity and hands off
 * to PlayerContent. PlayerContent starts looping playback whenever the URL changes, forwards the
 * player's error, and hosts VideoPlayerSurface with PlayerOverlay drawn on top. The overlay reads
 * isLoading and isPlaying on each recomposition to choose what it shows. Taps flow into
 * togglePlayback or closePlayer, which act on the same VideoPlayerState the caller passed in.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_play
import com.quameza.booster_kmp.booster_kmp.generated.resources.icon_back
import io.github.daldelin.composemediaplayer.InitialPlayerState
import io.github.daldelin.composemediaplayer.VideoPlayerError
import io.github.daldelin.composemediaplayer.VideoPlayerState
import io.github.daldelin.composemediaplayer.VideoPlayerSurface

/**
 * 全屏视频播放器。
 *
 * 自管理播放器生命周期。
 *
 * @param videoUrl 视频 URL
 * @param playerState 播放器状态
 * @param modifier 修饰符
 * @param onClose 关闭回调
 * @param onError 错误回调
 */
@Composable
fun FullscreenVideoPlayer(
    videoUrl: String,
    playerState: VideoPlayerState,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onError: ((VideoPlayerError?) -> Unit)? = null,
) {

    // 使用原始密度渲染播放器
    val originalDensity = LocalOriginalDensity.current
    // Only this subtree sees the replaced LocalDensity, so dp sizes inside the player resolve
    // against LocalOriginalDensity rather than the surrounding value.
    CompositionLocalProvider(LocalDensity provides originalDensity) {
        PlayerContent(
            videoUrl = videoUrl,
            playerState = playerState,
            modifier = modifier,
            onClose = onClose,
            onError = onError,
        )
    }
}

@Composable
private fun PlayerContent(
    videoUrl: String,
    playerState: VideoPlayerState,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onError: ((VideoPlayerError?) -> Unit)? = null,
) {
    // Keyed on videoUrl, so the block reruns only when the URL changes, not on every
    // recomposition.
    LaunchedEffect(videoUrl) {
        // Looping is set before the URI is opened.
        playerState.setLoop()
        playerState.openUri(videoUrl, InitialPlayerState.PLAY)
        // play() is called explicitly even though openUri already requests the PLAY initial state.
        playerState.play()
    }

    val error = playerState.error
    // This effect also runs on the first composition, so onError can receive null before any
    // failure, and again each time error changes value.
    LaunchedEffect(error) {
        onError?.invoke(error)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // The null is passed positionally as the surface's third argument; the overlay lambda is
        // composed over the video frame.
        VideoPlayerSurface(
            playerState,
            Modifier.fillMaxSize(),
            null,
            overlay = {
                PlayerOverlay(
                    state = playerState,
                    onClose = onClose,
                )
            },
        )
    }
}

@Composable
private fun PlayerOverlay(
    state: VideoPlayerState,
    onClose: () -> Unit,
) {
    // The full-screen clickable turns any tap outside the close button into a play/pause toggle;
    // indication = null suppresses the press ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
            ) { togglePlayback(state) },
        contentAlignment = Alignment.TopStart,
    ) {
        // While loading, a 20 percent black scrim dims the frame and a centred 36 dp spinner is
        // shown.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp),
                    color = Color.White,
                )
            }
        }

        // A 40 dp box with a 20 dp corner radius gives a circular close button, inset 40 dp from
        // the top and 24 dp from the end.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 40.dp, end = 24.dp)
                .size(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) { closePlayer(state, onClose) },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(Res.drawable.icon_back),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White,
            )
        }

        // The play badge appears only when paused and not loading, so it never overlaps the
        // spinner; with isPlaying false and isLoading true, only the spinner shows.
        if (!state.isPlaying && !state.isLoading) {
            // A 64 dp box with a 32 dp corner radius gives a circle.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(64.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * The branch is chosen from the current isPlaying value, so each tap reverses whatever state the
 * player reports.
 */
private fun togglePlayback(state: VideoPlayerState) {
    if (state.isPlaying) {
        state.pause()
    } else {
        state.play()
    }
}

private fun closePlayer(
    state: VideoPlayerState,
    onClose: () -> Unit,
) {
    // Playback is paused and then stopped before onClose runs, so the player is already halted
    // when the caller dismisses the screen.
    state.pause()
    state.stop()
    onClose()
}
