/*
 * A single click listener class for the media controller's buttons; the type given at construction
 * picks which static handler on MediaControllerView receives the click.
 */
package com.samsung.android.mas.internal.ui;

import android.view.View;

public final class MediaControllerClickListener implements View.OnClickListener {

    public final int type;
    public final MediaControllerView controller;

    public MediaControllerClickListener(MediaControllerView mediaControllerView, int i) {
        this.type = i;
        this.controller = mediaControllerView;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 is play/pause, 1 is focus, and any other value falls through to the sound
        // handler.
        switch (type) {
            case 0: {
                MediaControllerView.invokeOnPlayPauseClick(this.controller, view);
                break;
            }
            case 1: {
                MediaControllerView.invokeOnFocusClick(this.controller, view);
                break;
            }
            default: {
                MediaControllerView.invokeOnSoundClick(this.controller, view);
                break;
            }
        }
    }
}
