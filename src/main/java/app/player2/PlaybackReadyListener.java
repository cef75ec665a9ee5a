/*
 * Listens for player state 3 and then asks VideoStateHolder to update the button state for its
 * holder; every other state is ignored.
 */
package app.player2;

import playback.PlayerListener;

import video.VideoStateHolder;

public final class PlaybackReadyListener implements PlayerListener {
    public final VideoStateHolder controller;

    public PlaybackReadyListener(VideoStateHolder videoStateHolder) {
        this.controller = videoStateHolder;
    }

    @Override // playback.PlayerListener
    public final void onPlayerState(int state) {
        if (state == 3) {
            VideoStateHolder.updateButtonState(this.controller);
        }
    }
}
