package com.samsung.android.game.gamehome.mypage.push;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The push page's web client: web links load in the page; other schemes go to the app that handles
 * them, as PushActivity.initUrl does for the first URL.
 */
public class PushWebViewClient extends WebViewClient {
    private final PushActivity activity;

    public PushWebViewClient(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        String lowerCase = url.toLowerCase();
        if (lowerCase.startsWith("http") || lowerCase.startsWith("file")) {
            return false;
        }
        activity.openExternalApp(url);
        return true;
    }
}
