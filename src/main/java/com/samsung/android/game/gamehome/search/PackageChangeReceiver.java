package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.intent.PackageIntentReceiver;

/**
 * Installs and removals while the search screen is open: the recommend rows drop installed games
 * and the result rows redraw their open/download buttons.
 */
class PackageChangeReceiver extends PackageIntentReceiver {
    private final SearchActivityCHN activity;

    PackageChangeReceiver(SearchActivityCHN activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (activity.recommendController != null) {
            activity.recommendController.update();
        }
        RecyclerView.Adapter<?> results = activity.resultRecyclerView.getAdapter();
        if (results != null) {
            results.notifyDataSetChanged();
        }
    }
}
