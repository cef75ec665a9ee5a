package com.samsung.android.game.gamehome.mypage.push;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The push page's chrome client: the page shows, and the loading spinner goes, once it has loaded.
 */
public class PushWebChromeClient extends WebChromeClient {
    private final PushActivity activity;

    public PushWebChromeClient(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
