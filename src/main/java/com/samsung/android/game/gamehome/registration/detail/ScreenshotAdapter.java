/*
 * Feeds a horizontal strip of screenshot URLs, one image row per entry. Each row's holder loads
 * its image and gets a click listener that knows the row's position. The URL list is used as given
 * and must be non-null, since its size is the row count.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<ScreenshotViewHolder> {
    Context context;
    List<String> urls;

    public ScreenshotAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.urls.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ScreenshotViewHolder screenshotViewHolder, int i) {
        screenshotViewHolder.loadImage(this.urls.get(i));
        // A new listener is made on each bind so that it carries the current position i of the
        // image that was tapped.
        screenshotViewHolder.setClickListener(new ScreenshotClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ScreenshotViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScreenshotViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_pre_detail_screenshot, viewGroup, false));
    }
}
