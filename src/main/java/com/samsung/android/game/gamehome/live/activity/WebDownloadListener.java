package com.samsung.android.game.gamehome.live.activity;

import android.webkit.DownloadListener;

/**
 * A download the live page starts (the streaming app's package) is handed to the device, which
 * opens the link in the app that takes it.
 */
class WebDownloadListener implements DownloadListener {
    private final LiveDetailH5Activity activity;

    WebDownloadListener(LiveDetailH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        LiveDetailH5Activity.openLiveUrl(activity, url);
    }
}
