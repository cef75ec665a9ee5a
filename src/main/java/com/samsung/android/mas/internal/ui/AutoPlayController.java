/*
 * Wraps a VideoPlayer and an AudioFocusManager so that play, pause, mute and unmute keep audio
 * focus and the player's auto-play flag consistent. Focus is requested only when sound will be
 * heard, and it is abandoned whenever playback pauses or the player is muted.
 */
package com.samsung.android.mas.internal.ui;

import com.samsung.android.mas.ads.VideoPlayer;

class AutoPlayController {

    private final AudioFocusManager controller;

    private final VideoPlayer player;

    public AutoPlayController(VideoPlayer mediaPlayer,
                              AudioFocusManager audioFocusController) {
        this.player = mediaPlayer;
        this.controller = audioFocusController;
    }

    public void pauseIfPlaying() {
        if (player.isPlaying()) {
            // Passing true keeps auto-play allowed, so a later playIfAllowed can resume playback.
            pauseWithAutoPlay(true);
        }
    }

    public void playIfAllowed(Runnable block) {
        if (player.isAutoPlayAllowed()) {
            playIfNotPlaying(block);
        }
    }

    public void playIfNotPlaying(Runnable block) {
        if (!player.isPlaying()) {
            startPlayback(block);
        }
    }

    public void disableAutoPlay() {
        player.setAutoPlayAllowed(false);
        controller.abandonFocus();
    }

    public void toggleMute() {
        boolean mute = player.isMute();
        if (mute) {
            unmutePlayer();
        } else {
            mutePlayer();
        }
    }

    public void restoreVolume() {
        player.duckVolume(false);
    }

    public void lowerVolume() {
        player.duckVolume(true);
    }

    public void togglePlayback(Runnable block) {
        boolean isPlaying = player.isPlaying();
        if (isPlaying) {
            // A toggled pause clears auto-play, so playIfAllowed will not restart playback until
            // startPlayback sets the flag again.
            pauseWithAutoPlay(false);
        } else {
            startPlayback(block);
        }
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean isUnmuted() {
        return !player.isMute();
    }

    public void resetController() {
        controller.release();
    }

    public void stopPlayer() {
        player.stop();
    }

    private void startPlayback(Runnable block) {
        // The flag is set before the focus check, so it stays true even when focus is refused and
        // nothing plays.
        player.setAutoPlayAllowed(true);
        boolean hasAudioFocus = true;
        // A muted player starts without asking for focus. An unmuted one runs block and then plays
        // only if focus is granted.
        if (!player.isMute()) {
            hasAudioFocus = controller.requestFocus();
        }
        if (hasAudioFocus) {
            if (block != null) {
                block.run();
            }
            player.play();
        }
    }

    public void pauseWithAutoPlay(boolean autoPlayAllowed) {
        player.setAutoPlayAllowed(autoPlayAllowed);
        player.pause();
        controller.abandonFocus();
    }

    private void mutePlayer() {
        player.mute();
        controller.abandonFocus();
    }

    private void unmutePlayer() {
        // If focus is refused the player simply stays muted.
        if (controller.requestFocus()) {
            player.unMute();
        }
    }
}
