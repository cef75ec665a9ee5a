package com.samsung.android.mas.internal.ui;

import android.annotation.SuppressLint;

import textutil.StringUtils;
import com.samsung.android.mas.internal.adformats.HtmlAdFormat;
import com.samsung.android.mas.internal.model.AdMetadata;
import com.samsung.android.mas.internal.utils.AdRegistry;

/**
 * Test variant: it builds an HTML ad from intent extras and registers it under the given id
 * instead of looking one up.
 */
public class InterstitialHtmlTestAdActivity extends InterstitialHtmlAdActivity {

    @SuppressLint("VisibleForTests")
    @Override
    public void setPlacementId(String placementId) {
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        // TEST_IS_REWARDED defaults to false when absent.
        boolean isRewarded = getIntent().getBooleanExtra("TEST_IS_REWARDED", false);
        String testData = getIntent().getStringExtra("TEST_DATA");

        HtmlAdFormat interstitialHtmlAd = new HtmlAdFormat(this);
        interstitialHtmlAd.setRewardType(isRewarded);

        // The mraid.js tag is placed before the test markup so the markup can use the MRAID API.
        String testHtml = wrapHtml(testData);
        interstitialHtmlAd.setHtmlString(testHtml);

        interstitialHtmlAd.setMetadata(new AdMetadata());

        // The ad is registered before the view model gets the id, so a lookup by that id finds
        // this ad.
        AdRegistry.getInstance().register(placementId, interstitialHtmlAd);
        viewModel.setPlacementId(placementId);
    }

    @Override
    public boolean validatePlacement(String placementId) {
        // Any placement id is accepted.
        return true;  // Test shortcut
    }

    private String wrapHtml(String htmlData) {
        return StringUtils.concat(new StringBuilder(), getMraidScriptTag(), htmlData);
    }

    private String getMraidScriptTag() {
        return "<script src= \"mraid.js\"></script>";
    }

}
