/*
 * Keeps the progress bar of a loading row, found once when the holder is built, so the adapter can
 * reach it without a lookup.
 */
package com.samsung.android.game.gamehome.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class LoadingItemHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadingItemHolder(View view) {
        super(view);
        this.progressBar = view.findViewById(R.id.progress_bar);
    }
}
