/*
 * Test variant of the HTML interstitial activity that builds its ad from intent extras instead of
 * a served ad. It accepts any placement id, prefixes the TEST_DATA markup with an mraid.js script
 * tag and registers the ad under that id. It then asks the view model to load it.
 */
package com.samsung.android.mas.internal.ui;

import android.annotation.SuppressLint;

import com.samsung.android.mas.internal.adformats.InterstitialHtmlAdImpl;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.utils.AdObjectRegistry;

public class InterstitialHtmlTestAdActivity extends InterstitialHtmlAdActivity {

    @SuppressLint("VisibleForTests")
    @Override
    public void loadHtml(String placementId) {
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        boolean isRewarded = getIntent().getBooleanExtra("TEST_IS_REWARDED", false);
        String testData = getIntent().getStringExtra("TEST_DATA");

        InterstitialHtmlAdImpl interstitialHtmlAd = new InterstitialHtmlAdImpl(this);
        // TEST_IS_REWARDED defaults to false, so an intent without it yields a non-rewarded ad.
        interstitialHtmlAd.setRewardType(isRewarded);

        String testHtml = wrapHtml(testData);
        interstitialHtmlAd.setHtmlString(testHtml);

        interstitialHtmlAd.setAdModel(new AdInfo2());

        // The ad is stored under the same id that is passed to loadAd next.
        AdObjectRegistry.getInstance().put(placementId, interstitialHtmlAd);
        viewModel.loadAd(placementId);
    }

    @Override
    public boolean isPlacementValid(String placementId) {
        return true;  // Test shortcut
    }

    private String wrapHtml(String htmlData) {
        // If TEST_DATA is absent, string concatenation appends the text "null" after the script
        // tag.
        return getMraidScriptTag() + htmlData;
    }

    private String getMraidScriptTag() {
        return "<script src= \"mraid.js\"></script>";
    }

}
