package com.samsung.android.game.gamehome.registration.detail;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.YouTubeUtil;

import java.util.List;

/**
 * Loads the event's YouTube video row off the main thread: the video id from the URL ("v" of a
 * watch URL, else the last path segment, as in youtu.be links), the video's details from the
 * YouTube Data API, then on the main thread its thumbnail into the row, and a tap that opens the
 * video. With no id or no video the row is hidden.
 */
class YoutubeInfoLoader extends Thread {
    private final PreRegistrationDetailAdapter adapter;
    private final String youtubeUrl;
    private final View rootView;
    private final ImageView thumbnail;

    YoutubeInfoLoader(PreRegistrationDetailAdapter adapter, String name, String youtubeUrl, View rootView, ImageView thumbnail) {
        super(name);
        this.adapter = adapter;
        this.youtubeUrl = youtubeUrl;
        this.rootView = rootView;
        this.thumbnail = thumbnail;
    }

    static String videoIdOf(String url) {
        if (TextUtil.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        return TextUtil.isEmpty(id) ? uri.getLastPathSegment() : id;
    }

    @Override
    public void run() {
        final String videoId = videoIdOf(youtubeUrl);
        List<Video> videos = TextUtil.isEmpty(videoId) ? null : YouTubeUtil.getVideoInfo(videoId);
        final String thumbnailUrl = videos == null || videos.isEmpty() ? null : thumbnailUrlOf(videos.get(0));
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (thumbnailUrl == null) {
                    rootView.setVisibility(View.GONE);
                    return;
                }
                rootView.setVisibility(View.VISIBLE);
                Glide.with(adapter.context).load(thumbnailUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(thumbnail);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YouTubeUtil.watchYoutubeVideo(adapter.context, videoId);
                    }
                });
            }
        });
    }

    private static String thumbnailUrlOf(Video video) {
        ThumbnailDetails details = video.getSnippet() == null ? null : video.getSnippet().getThumbnails();
        if (details == null) {
            return null;
        }
        Thumbnail best = details.getHigh() != null ? details.getHigh() : details.getDefault();
        return best == null ? null : best.getUrl();
    }
}
