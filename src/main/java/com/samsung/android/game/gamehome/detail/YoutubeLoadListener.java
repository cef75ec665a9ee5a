/*
 * Receives the outcome of a YouTube video search and rebuilds the YouTube block from it. Both
 * callbacks first clear the adapter's youtubeLoading flag and hide the loading view. Then they
 * either fill the list with one inflated row per video or switch to the empty-result view.
 */
package com.samsung.android.game.gamehome.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;

import java.util.List;

/**
 * Fills the YouTube block when the search answers: one row per video (thumbnail, title, channel;
 * a tap plays it on YouTube). With no result the empty view shows and the more button hides.
 */
class YoutubeLoadListener implements YouTubeUtil.OnYouTubeVideoListListener {
    private final DetailAdapter adapter;
    private final View loadingView;
    private final View emptyResultView;
    private final View moreButton;
    private final LinearLayout listLayout;

    YoutubeLoadListener(DetailAdapter adapter, View loadingView, View emptyResultView, View moreButton, LinearLayout listLayout) {
        this.adapter = adapter;
        this.loadingView = loadingView;
        this.emptyResultView = emptyResultView;
        this.moreButton = moreButton;
        this.listLayout = listLayout;
    }

    @Override
    public void onReceived(List<YouTubeUtil.VideoInfo> videoInfoList) {
        adapter.youtubeLoading = false;
        loadingView.setVisibility(View.GONE);
        emptyResultView.setVisibility(View.GONE);
        // Old rows are removed first, so a repeated answer replaces the list instead of appending
        // to it; an empty list leaves the block with no rows.
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(adapter.context);
        for (final YouTubeUtil.VideoInfo videoInfo : videoInfoList) {
            // Inflated with listLayout as parent for layout params but not attached, since addView
            // attaches each row after its views and click listener are set.
            View row = inflater.inflate(R.layout.view_discovery_game_details_youtube_item, listLayout, false);
            Glide.with(adapter.context).load(videoInfo.thumbnail).into((ImageView) row.findViewById(R.id.thumbnail));
            ((TextView) row.findViewById(R.id.title)).setText(videoInfo.title);
            ((TextView) row.findViewById(R.id.channel_title)).setText(videoInfo.channelTitle);
            // videoInfo is final and captured by the listener, so each row logs and opens its own
            // video id.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigData.sendFBLog(FirebaseKey.GameDetails.Youtube, videoInfo.id);
                    YouTubeUtil.watchYoutubeVideo(adapter.context, videoInfo.id);
                }
            });
            listLayout.addView(row);
        }
    }

    @Override
    public void onFailed() {
        adapter.youtubeLoading = false;
        loadingView.setVisibility(View.GONE);
        // Failure also hides the more button, whose visibility onReceived does not change.
        moreButton.setVisibility(View.GONE);
        emptyResultView.setVisibility(View.VISIBLE);
    }
}
