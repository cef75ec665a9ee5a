package com.samsung.android.game.gamehome.benefit;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Kind 1: the event page's chrome client; the loading spinner goes once the page has loaded.
 */
class EventWebChromeClient extends WebChromeClient {
    private final BenefitEventDetailActivity activity;

    EventWebChromeClient(BenefitEventDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
