package com.samsung.android.game.gamehome.live.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The live page's WebView client: web links stay in the page; a link to the streaming app (its own
 * scheme) is handed to the device. Once the page is loaded the follow guide may show.
 */
class LiveWebViewClient extends WebViewClient {
    private final LiveDetailH5Activity activity;

    LiveWebViewClient(LiveDetailH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        LiveDetailH5Activity.openLiveUrl(activity, url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LiveDetailH5Activity.showFollowBubble(activity, true);
    }
}
