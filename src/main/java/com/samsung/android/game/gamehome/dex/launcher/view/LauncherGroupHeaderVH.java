/*
 * Header view holder for a launcher group that keeps the base group holder's behaviour and does
 * nothing when shown or hidden.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import android.view.View;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;

public class LauncherGroupHeaderVH extends GroupViewHolder {

    public LauncherGroupHeaderVH(View itemView) {
        super(itemView);
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }
}
