package com.samsung.android.game.gamehome.rewards;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.samsung.android.sdk.rewardssdk.WebRewardsWebViewClient;

/**
 * The rewards SDK's web client for the rewards pages; with handleUrls false every link loads in
 * the page instead of going to the app its scheme names.
 */
public class RewardsWebViewClient extends WebRewardsWebViewClient {
    public boolean handleUrls = true;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrls && super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrls && super.shouldOverrideUrlLoading(view, request);
    }
}
