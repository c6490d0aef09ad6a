/*
 * Contract that a media player implements for opening, playing and querying media. Errors come
 * from getError and are reset by clearError.
 */
package io.github.daldelin.composemediaplayer;

import io.github.daldelin.composemediaplayer.util.PipResult;
import kotlin.coroutines.Continuation;

public interface VideoPlayerState {
    /**
     * Returns PipResult.NotSupported.INSTANCE at once without using the continuation, so
     * implementations must override it to report any other result.
     */
    default Object enterPip(Continuation<? super PipResult> continuation) {
        return PipResult.NotSupported.INSTANCE;
    }

    void clearError();

    void dispose();

    float getAspectRatio();

    void getCurrentSubtitleTrack();

    VideoPlayerError getError();

    boolean getHasMedia();

    VideoMetadata getMetadata();

    boolean getSubtitlesEnabled();

    boolean isFullscreen();

    boolean isLoading();

    boolean isPipActive();

    boolean isPipEnabled();

    boolean isPlaying();

    void openUri(String str, InitialPlayerState initialPlayerState);

    void pause();

    void play();

    void setLoop();

    void stop();

    void toggleFullscreen();
}
