/*
 * A Runnable that runs one of three MediaControllerView visibility actions, chosen by type, so the
 * action can be posted or scheduled.
 */
package com.samsung.android.mas.internal.ui;

public final class MediaControllerRunnable implements Runnable {

    public final int type;
    public final MediaControllerView controller;

    public MediaControllerRunnable(MediaControllerView mediaControllerView, int i) {
        this.type = i;
        this.controller = mediaControllerView;
    }

    @Override
    public final void run() {
        // Type 0 hides at once, 1 hides the controls, and any other value shows them.
        switch (type) {
            case 0: {
                MediaControllerView.invokeHideImmediately(this.controller);
                return;
            }
            case 1: {
                MediaControllerView.invokeHideControls(this.controller);
                return;
            }
            default: {
                MediaControllerView.invokeShowControls(this.controller);
                return;
            }
        }
    }
}
