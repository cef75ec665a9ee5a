/*
 * Keeps the YouTube row's container and thumbnail views, so the detail adapter can pass both to
 * the loader that fills them from the video URL.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class YoutubeViewHolder extends RecyclerView.ViewHolder {
    private ImageView thumbnail;
    private View youtubeView;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        this.youtubeView = itemView.findViewById(R.id.pre_detail_youtube_view);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.pre_detail_youtube_thumbnail);
    }

    public ImageView getThumbnail() {
        return this.thumbnail;
    }

    public View getYoutubeView() {
        return this.youtubeView;
    }
}
