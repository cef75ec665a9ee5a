/*
 * Click handler for video controls held in a VideoStateHolder, with the action picked by kind.
 * Kind 0 toggles mute on the ServiceEngine and refreshes the holder. Any other kind snapshots the
 * url, position, playing flag and volume and passes them to the holder's BranchInvoker. Both kinds
 * do nothing when the engine is null.
 */
package app.player2;

import android.view.View;

import app.dispatch.BranchInvoker;

import video.VideoStateHolder;

import engine.ServiceEngine;

public final class ControllerClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoStateHolder controller;

    public ControllerClickListener(VideoStateHolder videoStateHolder, int kind) {
        this.kind = kind;
        this.controller = videoStateHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                VideoStateHolder videoStateHolder = this.controller;
                ServiceEngine serviceEngine = (ServiceEngine) videoStateHolder.engine;
                if (serviceEngine != null) {
                    serviceEngine.ensureInitialized();
                    // Any volume above zero becomes 0, while zero becomes 0.5, so an unmuted
                    // player comes back at half volume rather than its earlier level.
                    serviceEngine.setVolume(serviceEngine.volume > 0.0f ? 0.0f : 0.5f);
                    videoStateHolder.refresh();
                    return;
                }
                return;
            default:
                VideoStateHolder videoStateHolder2 = this.controller;
                ServiceEngine serviceEngine2 = (ServiceEngine) videoStateHolder2.engine;
                String str;
                if (serviceEngine2 != null && (str = (String) videoStateHolder2.url) != null) {
                    // Position and playing flag are read before ensureInitialized and volume after
                    // it; nothing is sent when the url or invoker is null.
                    long currentPosition = serviceEngine2.getCurrentPosition();
                    boolean playing = serviceEngine2.isPlaying();
                    serviceEngine2.ensureInitialized();
                    float f = serviceEngine2.volume;
                    BranchInvoker branchInvoker = (BranchInvoker) videoStateHolder2.invoker;
                    if (branchInvoker != null) {
                        branchInvoker.invoke(str, currentPosition, playing, f);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
