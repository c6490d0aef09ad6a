// Stand-in for part of ComposeMediaPlayer (io.github.kdroidfilter:composemediaplayer, not served by
// any registry), under the tree's package: a VideoPlayerState played by media3's ExoPlayer and the
// surface that shows it. Only the members the app calls.
package io.github.daldelin.composemediaplayer

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

/** Width, height and length of the media open, as far as the player knows them. */
class VideoMetadata(val width: Int?, val height: Int?, val durationMs: Long?)

class ExoVideoPlayerState(context: Context) : VideoPlayerState {
    val player: ExoPlayer = ExoPlayer.Builder(context).build()
    private var playing by mutableStateOf(false)
    private var loading by mutableStateOf(false)
    private var lastError by mutableStateOf<VideoPlayerError?>(null)
    private var videoSize by mutableStateOf(VideoSize.UNKNOWN)
    private var fullscreen by mutableStateOf(false)

    init {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing = isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                loading = playbackState == Player.STATE_BUFFERING
            }

            override fun onVideoSizeChanged(size: VideoSize) {
                videoSize = size
            }

            override fun onPlayerError(e: PlaybackException) {
                val message = e.message ?: e.errorCodeName
                lastError = when (e.errorCode / 1000) {
                    2 -> VideoPlayerError.NetworkError(message)
                    3 -> VideoPlayerError.SourceError(message)
                    4 -> VideoPlayerError.CodecError(message)
                    else -> VideoPlayerError.UnknownError(message)
                }
                loading = false
            }
        })
    }

    override fun clearError() {
        lastError = null
    }

    override fun dispose(): Unit = player.release()

    override fun getAspectRatio(): Float =
        if (videoSize.height == 0) 16f / 9f else videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height

    override fun getCurrentSubtitleTrack() {}

    override fun getError(): VideoPlayerError? = lastError

    override fun getHasMedia(): Boolean = player.mediaItemCount > 0

    override fun getMetadata(): VideoMetadata = VideoMetadata(
        videoSize.width.takeIf { it > 0 },
        videoSize.height.takeIf { it > 0 },
        player.duration.takeIf { it >= 0 },
    )

    override fun getSubtitlesEnabled(): Boolean = false

    override fun isFullscreen(): Boolean = fullscreen

    override fun isLoading(): Boolean = loading

    override fun isPipActive(): Boolean = false

    override fun isPipEnabled(): Boolean = false

    override fun isPlaying(): Boolean = playing

    override fun openUri(str: String, initialPlayerState: InitialPlayerState) {
        lastError = null
        loading = true
        player.setMediaItem(MediaItem.fromUri(str))
        player.playWhenReady = initialPlayerState == InitialPlayerState.PLAY
        player.prepare()
    }

    override fun pause(): Unit = player.pause()

    override fun play(): Unit = player.play()

    override fun setLoop() {
        player.repeatMode = Player.REPEAT_MODE_ONE
    }

    override fun stop(): Unit = player.stop()

    override fun toggleFullscreen() {
        fullscreen = !fullscreen
    }
}

/** A player state kept across recompositions and released when it leaves the composition. */
@Composable
fun rememberVideoPlayerState(): VideoPlayerState {
    val context = LocalContext.current
    val state = remember { ExoVideoPlayerState(context) }
    DisposableEffect(state) { onDispose { state.dispose() } }
    return state
}

/** Shows the video of [playerState] on a view of [surfaceType] (a SurfaceView when null), [overlay] on top. */
@Composable
fun VideoPlayerSurface(
    playerState: VideoPlayerState,
    modifier: Modifier = Modifier,
    surfaceType: SurfaceType? = null,
    overlay: @Composable () -> Unit = {},
) {
    val player = (playerState as ExoVideoPlayerState).player
    Box(modifier) {
        AndroidView(
            factory = { context ->
                if (surfaceType == SurfaceType.TextureView) {
                    TextureView(context).also { player.setVideoTextureView(it) }
                } else {
                    SurfaceView(context).also { player.setVideoSurfaceView(it) }
                }
            },
            modifier = Modifier.matchParentSize(),
        )
        overlay()
    }
}

/**
 * Enters picture-in-picture when the app leaves the screen while [state] plays; the app calls it
 * with its composer. This player reports picture-in-picture as not enabled, so it does nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun AutoPipEffect(state: VideoPlayerState, composer: Composer, changed: Int) {}
