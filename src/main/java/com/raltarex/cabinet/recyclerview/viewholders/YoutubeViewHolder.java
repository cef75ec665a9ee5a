/*
 * Binds one video row: thumbnail, duration, live badge, title, channel, publish time and view
 * count are set from a YoutubeRowModel. A click on the row opens the video by its id and sends a
 * log event. Live items hide the duration and publish time, show the live badge and pass a
 * time-based identifier to the thumbnail loader.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.samsung.android.game.gamehome.dex.base.BaseViewHelper;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.YoutubeRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.YouTubeUtil;

import java.util.Locale;

public class YoutubeViewHolder extends ChildViewHolder {
    @BindView(R.id.cabinet_youtube_item_thumbnail)
    ImageView mThumbnailView;

    @BindView(R.id.cabinet_youtube_item_live_wrapper)
    View mLiveView;

    @BindView(R.id.cabinet_youtube_item_duration)
    TextView mDurationView;

    @BindView(R.id.cabinet_youtube_item_title)
    TextView mTitleView;

    @BindView(R.id.cabinet_youtube_item_published_at)
    TextView mPublishedAtView;

    @BindView(R.id.cabinet_youtube_item_channel_title)
    TextView mChannelTitleView;

    @BindView(R.id.cabinet_youtube_item_view_count)
    TextView mCountView;

    private Context mContext;

    public YoutubeViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;

        ButterKnife.bind(this, itemView);
    }

    public void setModel(final YoutubeRowModel videoInfo) {
        // Thumbnail
        String identifier = "";
        // Live videos get the current time as their identifier, which differs on every bind, so
        // each thumbnail load is told apart from earlier ones.
        if (videoInfo.isLive()) {
            identifier = String.valueOf(System.currentTimeMillis());
        }
        BaseViewHelper.load(mContext,
                mThumbnailView,
                videoInfo.getThumbnail(),
                identifier,
                Priority.HIGH);

        // Duration
        mDurationView.setText(videoInfo.getDuration());
        // INVISIBLE rather than GONE keeps the hidden views' space, so the row layout is the same
        // for live and recorded videos.
        mDurationView.setVisibility(videoInfo.isLive() ? View.INVISIBLE : View.VISIBLE);

        // 'Live' shown only for live videos
        mLiveView.setVisibility(videoInfo.isLive() ? View.VISIBLE : View.INVISIBLE);

        // Title
        mTitleView.setText(videoInfo.getTitle());

        // Channel Title
        mChannelTitleView.setText(videoInfo.getChannelTitle());

        // Published at
        mPublishedAtView.setText(videoInfo.getPublishedAt());
        mPublishedAtView.setVisibility(videoInfo.isLive() ? View.INVISIBLE : View.VISIBLE);

        // View Count
        String count = String.format(Locale.getDefault(),
                "%,d",
                videoInfo.getViewCount());
        mCountView.setText(count);

        // The listener is replaced on each bind and captures the current videoInfo, so a recycled
        // row opens the video it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YouTubeUtil.watchYoutubeVideo(mContext, videoInfo.getId());
                SAUtilDeX.sendSALog("407", "4029");
            }
        });
    }
}
