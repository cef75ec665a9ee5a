/*
 * Reacts to player state changes for the fullscreen video activity. On state 3 it resumes playback
 * through setPlaybackMode(1, true), but only if the activity's wasPlaying flag is set. On state 4
 * it finishes the activity with a result.
 */
package app.player2;

import com.samsung.android.game.gamehome.app.instantdetail.FullscreenVideoActivity;

import playback.PlayerHandle;
import playback.PlayerListener;

import engine.ServiceEngine;

public final class FullscreenStateListener implements PlayerListener {
    public final FullscreenVideoActivity activity;
    public final PlayerHandle player;

    public FullscreenStateListener(FullscreenVideoActivity fullscreenVideoActivity, PlayerHandle playerHandle) {
        this.activity = fullscreenVideoActivity;
        this.player = playerHandle;
    }

    @Override // playback.PlayerListener
    public final void onPlayerState(int state) {
        FullscreenVideoActivity fullscreenVideoActivity = this.activity;
        if (state == 3 && fullscreenVideoActivity.wasPlaying) {
            // The handle is cast to ServiceEngine, so the player passed in must be of that type
            // for the state 3 path.
            ServiceEngine serviceEngine = (ServiceEngine) this.player;
            serviceEngine.ensureInitialized();
            serviceEngine.setPlaybackMode(1, true);
        }
        if (state == 4) {
            int value = FullscreenVideoActivity.initialValue;
            fullscreenVideoActivity.finishWithResult();
        }
    }
}
