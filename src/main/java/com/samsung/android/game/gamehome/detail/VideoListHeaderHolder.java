/*
 * Holds the header row of the video list, finding its clickable header and its title text view
 * once so the adapter can set the title and the click action.
 */
package com.samsung.android.game.gamehome.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class VideoListHeaderHolder extends RecyclerView.ViewHolder {

    View header;
    TextView title;

    public VideoListHeaderHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.detail_second_video_header);
        title = itemView.findViewById(R.id.video_list_title);
    }

    /**
     * Each call replaces the previous listener on the header view.
     */
    public void setHeaderClickListener(View.OnClickListener clickListener) {
        header.setOnClickListener(clickListener);
    }

    public void setTitle(String titleString) {
        title.setText(titleString);
    }
}
