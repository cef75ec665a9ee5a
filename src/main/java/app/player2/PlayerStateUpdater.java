/*
 * Keeps the play button and the two repeating tickers of a VideoStateHolder in step with the
 * player. When playing starts, the progress ticker and the button ticker are each reposted on
 * their handler when both are set. When playing stops, both are removed, so their self-reposting
 * loops end. Player state changes refresh the button, and state 4 rewinds to position 0 and calls
 * setPlaybackMode(1, false). Button updates are skipped while the holder's seeking flag is set,
 * which ProgressSeekListener raises during a drag.
 */
package app.player2;

import android.os.Handler;
import android.widget.ImageButton;

import androidx.media3.ui.PlayerView;

import com.samsung.android.game.gamehome.R;

import video.VideoStateHolder;

import playback.PlayerListener;

import engine.ServiceEngine;

public final class PlayerStateUpdater implements PlayerListener {
    public final VideoStateHolder controller;
    public final ImageButton playButton;

    public PlayerStateUpdater(VideoStateHolder videoStateHolder, ImageButton imageButton) {
        this.controller = videoStateHolder;
        this.playButton = imageButton;
    }

    @Override // playback.PlayerListener
    public final void onIsPlayingChanged(boolean isPlaying) {
        VideoStateHolder videoStateHolder = this.controller;
        PlayerView playerView = (PlayerView) videoStateHolder.playerView;
        if (!videoStateHolder.seeking) {
            ImageButton imageButton = this.playButton;
            imageButton.setActivated(isPlaying);
            // The content description names the action a tap performs: pause while playing and
            // play otherwise.
            imageButton.setContentDescription(isPlaying ? playerView.getContext().getString(R.string.button_pause) : playerView.getContext().getString(R.string.button_play));
        }
        if (isPlaying) {
            ProgressTicker progressTicker = (ProgressTicker) videoStateHolder.progressTicker;
            if (!(progressTicker == null || videoStateHolder.handler == null)) {
                // Removing before posting leaves a single pending copy of the ticker, so repeated
                // play events cannot start parallel loops.
                videoStateHolder.handler.removeCallbacks(progressTicker);
                videoStateHolder.handler.post(progressTicker);
            }
            ProgressTicker progressTicker2 = (ProgressTicker) videoStateHolder.buttonTicker;
            Handler buttonHandler = (Handler) videoStateHolder.buttonHandler;
            if (progressTicker2 != null && buttonHandler != null) {
                buttonHandler.removeCallbacks(progressTicker2);
                buttonHandler.post(progressTicker2);
                return;
            }
            return;
        }
        ProgressTicker progressTicker3 = (ProgressTicker) videoStateHolder.progressTicker;
        if (!(progressTicker3 == null || videoStateHolder.handler == null)) {
            videoStateHolder.handler.removeCallbacks(progressTicker3);
        }
        ProgressTicker progressTicker4 = (ProgressTicker) videoStateHolder.buttonTicker;
        Handler buttonHandler = (Handler) videoStateHolder.buttonHandler;
        if (progressTicker4 != null && buttonHandler != null) {
            buttonHandler.removeCallbacks(progressTicker4);
        }
    }

    @Override // playback.PlayerListener
    public final void onPlayerState(int state) {
        VideoStateHolder videoStateHolder = this.controller;
        boolean seeking = videoStateHolder.seeking;
        ImageButton imageButton = this.playButton;
        if (!seeking) {
            ServiceEngine serviceEngine = (ServiceEngine) videoStateHolder.engine;
            // Activation follows the engine's actual playing state rather than the incoming state
            // value, and is false when no engine is set.
            imageButton.setActivated(serviceEngine != null && serviceEngine.isPlaying());
        }
        if (state == 4) {
            ServiceEngine serviceEngine2 = (ServiceEngine) videoStateHolder.engine;
            if (serviceEngine2 != null) {
                serviceEngine2.seekTo(5, 0L);
            }
            ServiceEngine serviceEngine3 = (ServiceEngine) videoStateHolder.engine;
            if (serviceEngine3 != null) {
                serviceEngine3.ensureInitialized();
                serviceEngine3.setPlaybackMode(1, false);
            }
            // Set after the rewind so the button shows play at the end regardless of the seeking
            // flag.
            imageButton.setActivated(false);
        }
    }
}
