/*
 * Self-reposting Runnable that drives one of two refresh loops for a VideoStateHolder. Kind 0
 * updates the button state every 100 ms on buttonHandler, but only while playing and not seeking.
 * Any other kind pushes position and duration to updateProgress every 1000 ms on handler. Each
 * loop keeps running until PlayerStateUpdater removes it or its handler is null.
 */
package app.player2;

import android.os.Handler;

import video.VideoStateHolder;

import engine.ServiceEngine;

public final class ProgressTicker implements Runnable {
    public final int kind;
    public final VideoStateHolder controller;

    public ProgressTicker(VideoStateHolder videoStateHolder, int kind) {
        this.kind = kind;
        this.controller = videoStateHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        VideoStateHolder videoStateHolder = this.controller;
        switch(kind) {
            case 0:
                if (!videoStateHolder.seeking) {
                    ServiceEngine serviceEngine = (ServiceEngine) videoStateHolder.engine;
                    if (serviceEngine != null && serviceEngine.isPlaying()) {
                        VideoStateHolder.updateButtonState(videoStateHolder);
                    }
                }
                Handler buttonHandler = (Handler) videoStateHolder.buttonHandler;
                if (buttonHandler != null) {
                    // Reposts even when nothing was updated, so the loop survives seeking and
                    // paused spells; it ends only when removed or when buttonHandler is null.
                    buttonHandler.postDelayed(this, 100);
                    return;
                }
                return;
            default:
                ServiceEngine serviceEngine2 = (ServiceEngine) videoStateHolder.engine;
                if (serviceEngine2 != null) {
                    long currentPosition = serviceEngine2.getCurrentPosition();
                    videoStateHolder.updateProgress(currentPosition, serviceEngine2.getDuration());
                }
                // Progress is pushed on each tick regardless of the seeking flag.
                if (videoStateHolder.handler != null) {
                    videoStateHolder.handler.postDelayed(this, 1000);
                    return;
                }
                return;
        }
    }
}
