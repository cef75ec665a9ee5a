package com.samsung.android.game.gamehome.main.gamepad;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The game pad detail page's web client: web pages load in the page's WebView, any other link
 * (an app's scheme) opens in the app that handles it.
 */
public class SelDetailWebViewClient extends WebViewClient {
    private final GamePadSelDetail activity;

    public SelDetailWebViewClient(GamePadSelDetail activity) {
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
