/*
 * Web view client for the MRAID end card of LightVideoMediaSurfaceView. When a page finishes, it
 * hooks the end card's view-change callback so the interstitial placement is set again on each
 * change, then signals the bridge. Link navigations become click events on the end card ad.
 */
package com.samsung.android.mas.internal.ui;

import android.webkit.WebView;

import com.samsung.android.mas.internal.mraid.MraidBridge;
import com.samsung.android.mas.internal.mraid.MraidWebViewClient;

class EndCardWebViewClient extends MraidWebViewClient {

    final LightVideoMediaSurfaceView surfaceView;

    public EndCardWebViewClient(LightVideoMediaSurfaceView parent) {
        this.surfaceView = parent;
    }

    @Override
    public void handleRenderFail(String failingUrl) {
        // Not support
    }

    @Override
    public void handlePageFinished() {
        // Each view change calls refreshEndCard, which runs initialize("interstitial") on the
        // bridge again.
        LightVideoMediaSurfaceView.getEndCardView(surfaceView).setOnViewChanged(this::refreshEndCard);
        MraidBridge mraidController = LightVideoMediaSurfaceView.getMraidController(surfaceView);
        if (mraidController != null) {
            mraidController.fireNativeCallFinished();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL stops the web view from navigating by itself; a non-empty
        // URL is recorded as a click only while an end card ad is still set.
        if (LightVideoMediaSurfaceView.getEndCardAd(surfaceView) != null && url != null && !url.isEmpty()) {
            LightVideoMediaSurfaceView.getEndCardAd(surfaceView).setClickEvent(url, true);
        }
        return true;
    }

    private void refreshEndCard() {
        LightVideoMediaSurfaceView.applyInterstitialPlacement(surfaceView);
    }

}
