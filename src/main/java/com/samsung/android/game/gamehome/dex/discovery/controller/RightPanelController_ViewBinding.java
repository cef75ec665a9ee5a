/*
 * Copies two pixel dimensions, the tile size and the carousel height, onto a RightPanelController.
 * No views or listeners are involved, so unbind has nothing to release.
 */
package com.samsung.android.game.gamehome.dex.discovery.controller;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;

public class RightPanelController_ViewBinding implements Unbinder {
    @Deprecated
    public RightPanelController_ViewBinding(RightPanelController target, View source) {
        // Uses only the view's context to reach the resources, then delegates.
        this(target, source.getContext());
    }

    public RightPanelController_ViewBinding(RightPanelController target, Context context) {
        Resources resources = context.getResources();
        target.mTileSize = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_width_with_borders);
        target.mCarrouselHeight = resources.getDimensionPixelSize(R.dimen.dex_carrousel_container_height);
    }

    @Override
    public void unbind() {
    }
}
