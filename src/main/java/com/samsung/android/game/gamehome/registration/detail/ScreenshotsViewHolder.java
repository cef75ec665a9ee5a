/*
 * Holds the row that hosts the nested screenshot RecyclerView; the detail adapter gives that list
 * its layout manager, decoration and adapter on bind.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class ScreenshotsViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView screenshotList;

    public ScreenshotsViewHolder(View itemView) {
        super(itemView);
        this.screenshotList = (RecyclerView) itemView.findViewById(R.id.pre_detail_screenshots);
    }

    public RecyclerView getScreenshotList() {
        return this.screenshotList;
    }
}
