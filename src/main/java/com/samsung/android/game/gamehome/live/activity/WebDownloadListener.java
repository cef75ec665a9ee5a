package com.samsung.android.game.gamehome.live.activity;

import android.content.Context;
import android.webkit.DownloadListener;

/**
 * A download a live or video page starts (the streaming app's package) is handed to the device, which
 * opens the link in the app that takes it.
 */
public class WebDownloadListener implements DownloadListener {
    private final Context context;

    public WebDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        LiveDetailH5Activity.openLiveUrl(context, url);
    }
}
