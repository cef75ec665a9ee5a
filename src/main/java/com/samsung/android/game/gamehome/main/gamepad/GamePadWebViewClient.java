package com.samsung.android.game.gamehome.main.gamepad;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The gamepad screen's shop page: web pages load in its WebView, any other link (an app's scheme)
 * opens in the app that handles it, as on the pad's detail page.
 */
class GamePadWebViewClient extends WebViewClient {
    private final GamePadActivity activity;

    GamePadWebViewClient(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        GamePadSelDetail.launchUrl(activity, url);
        return true;
    }
}
