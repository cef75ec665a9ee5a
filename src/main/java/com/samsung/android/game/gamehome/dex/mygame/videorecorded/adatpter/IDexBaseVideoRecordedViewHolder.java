/*
 * Declares what a recorded-video item holder exposes: checkbox visibility, root view and hover
 * state.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.adatpter;

import android.view.View;

public interface IDexBaseVideoRecordedViewHolder {
    void setCheckBoxVisibility(boolean visible);

    View getRootView();

    boolean isHover();
}
