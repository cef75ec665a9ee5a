/*
 * Group header view holder whose expand and collapse hooks are empty, leaving only the base
 * GroupViewHolder behaviour.
 */
package com.raltarex.launcher.view;

import android.view.View;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;

public class LauncherGroupHeaderVH extends GroupViewHolder {

    public LauncherGroupHeaderVH(View itemView) {
        super(itemView);
    }

    @Override
    protected void expand() {

    }

    @Override
    protected void collapse() {

    }
}
