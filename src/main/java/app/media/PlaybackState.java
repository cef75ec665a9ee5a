/*
 * Holds playback state as three final values: a muted flag, a boxed volume that may be null and an
 * enabled flag.
 */
package app.media;

public final class PlaybackState {
    public final boolean isMuted;
    public final Float volume;
    public final boolean enabled;

    public PlaybackState(boolean isMuted, Float volume, boolean enabled) {
        this.isMuted = isMuted;
        this.volume = volume;
        this.enabled = enabled;
    }
}
