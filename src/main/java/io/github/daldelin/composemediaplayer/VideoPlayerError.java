/*
 * Base error type whose constructor is package-private, so code outside this package cannot add
 * cases. The four nested final cases differ only by type.
 */
package io.github.daldelin.composemediaplayer;

/**
 * VideoPlayerState.getError returns an instance of one of its cases, each with a message.
 */
public abstract class VideoPlayerError {
    /**
     * Stored exactly as passed, with no null check.
     */
    public final String message;

    VideoPlayerError(String message) {
        this.message = message;
    }

    public static final class CodecError extends VideoPlayerError {
        public CodecError(String message) { super(message); }
    }

    public static final class NetworkError extends VideoPlayerError {
        public NetworkError(String message) { super(message); }
    }

    public static final class SourceError extends VideoPlayerError {
        public SourceError(String message) { super(message); }
    }

    public static final class UnknownError extends VideoPlayerError {
        public UnknownError(String message) { super(message); }
    }
}
