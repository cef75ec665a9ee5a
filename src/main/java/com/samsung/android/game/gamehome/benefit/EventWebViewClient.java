/*
 * Decides for each navigation whether the WebView keeps the URL. Returning false lets the WebView
 * load it, and returning true means this client has handled it.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.game.common.utility.LogUtil;

/**
 * Kind 4: the event page's web client: web links load in the page, other schemes go to the app
 * that handles them.
 */
class EventWebViewClient extends WebViewClient {
    private final BenefitEventDetailActivity activity;

    EventWebViewClient(int kind, BenefitEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Lower-casing first makes "HTTP" and "http" match alike. Every scheme that starts with
        // http, https included, stays in the page.
        if (url.toLowerCase().startsWith("http")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the handling app start in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("no app for " + url);
        }
        return true;
    }
}
