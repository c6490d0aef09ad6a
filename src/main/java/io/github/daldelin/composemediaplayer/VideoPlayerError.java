package io.github.daldelin.composemediaplayer;

/**
 * Has no members; VideoPlayerState.getError returns an instance of it.
 */
public abstract class VideoPlayerError {
}
