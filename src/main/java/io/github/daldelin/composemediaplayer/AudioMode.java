/*
 * Immutable pair of an interruption mode and a silent-mode flag. The only constructor fixes them
 * at DoNotMix and true, so every instance equals every other.
 */
package io.github.daldelin.composemediaplayer;

public final class AudioMode {
    public final InterruptionMode interruptionMode;
    public final boolean playsInSilentMode;

    public AudioMode() {
        InterruptionMode interruptionMode = InterruptionMode.DoNotMix;
        interruptionMode.getClass();
        this.interruptionMode = interruptionMode;
        this.playsInSilentMode = true;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AudioMode) && this.interruptionMode == ((AudioMode) obj).interruptionMode && this.playsInSilentMode == ((AudioMode) obj).playsInSilentMode;
        }
        return true;
    }

    public final int hashCode() {
        // Computed as the mode's hash times 31 plus the flag's hash, so it agrees with equals,
        // which compares the same two fields.
        return Boolean.hashCode(this.playsInSilentMode) + (this.interruptionMode.hashCode() * 31);
    }

    public final String toString() {
        return "AudioMode(interruptionMode=" + this.interruptionMode + ", playsInSilentMode=" + this.playsInSilentMode + ')';
    }
}
