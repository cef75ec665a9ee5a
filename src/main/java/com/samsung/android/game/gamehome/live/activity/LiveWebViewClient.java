package com.samsung.android.game.gamehome.live.activity;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView client of the live and video pages: web links stay in the page; a link to the
 * streaming app (its own scheme) is handed to the device. Once a live page is loaded the follow
 * guide may show.
 */
public class LiveWebViewClient extends WebViewClient {
    private final Context context;

    public LiveWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        LiveDetailH5Activity.openLiveUrl(context, url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (context instanceof LiveDetailH5Activity) {
            LiveDetailH5Activity.showFollowBubble((LiveDetailH5Activity) context, true);
        }
    }
}
