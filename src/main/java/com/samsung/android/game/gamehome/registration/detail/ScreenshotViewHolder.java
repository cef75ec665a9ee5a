/*
 * Shows one screenshot: it finds the image view once, loads a URL into it with Glide and takes a
 * click listener from the adapter.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.game.gamehome.R;

public class ScreenshotViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;

    public ScreenshotViewHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView.findViewById(R.id.pre_detail_screenshot_item);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.imageView.setOnClickListener(clickListener);
    }

    public void loadImage(String url) {
        // Glide takes the image view's own context, and DATA caching keeps the downloaded file on
        // disk for later loads.
        Glide.with(this.imageView.getContext()).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(this.imageView);
    }
}
