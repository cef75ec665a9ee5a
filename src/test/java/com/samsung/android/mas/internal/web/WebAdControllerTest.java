/*
 * Calls WebAdController's static runFetch and runRequest on one controller with two hand-made
 * loaders: the first for ad-1 as a prefetch, the second for ad-2 as a page request.
 * RecordingLoader overrides the listener, load and loading-state calls so nothing goes to the
 * network, and it looks busy from its first load on. The test requires the request loader to start
 * exactly one load, and the prefetch loader's listener to still be the controller's
 * CacheFillListener.
 */
package com.samsung.android.mas.internal.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.mas.ads.InterstitialAd;
import com.samsung.android.mas.ads.InterstitialAdLoader;
import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's request for one ad while a prefetch of another runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAdControllerTest {

    @Test
    public void requestForAnotherAdLoadsItAndLeavesThePrefetchFillingTheCache() {
        WebAdController controller = new WebAdController(new PageListener(), false);
        RecordingLoader prefetch = new RecordingLoader();
        RecordingLoader request = new RecordingLoader();

        // Order matters: the prefetch is started first so it is still loading when the request for
        // a different ad arrives.
        WebAdController.runFetch(controller, prefetch, "ad-1", "content");
        WebAdController.runRequest(controller, request, "ad-2", "content");

        assertEquals(1, request.loads);
        // The prefetch's listener is still the cache-filling one, so the request for ad-2 did not
        // take the prefetch over.
        assertTrue(prefetch.listener instanceof WebAdController.CacheFillListener);
    }

    /** Records the listener it is given and the loads it starts; a started load keeps running. */
    private static class RecordingLoader extends InterstitialAdLoader {
        /**
         * Holds only the last listener set; an earlier one is overwritten.
         */
        InterstitialAd.InterstitialAdListener listener;
        int loads;

        RecordingLoader() {
            // Passes the application context; the test checks neither the number nor the placement
            // string.
            super(ApplicationProvider.getApplicationContext(), 0, "placement");
        }

        @Override
        public void setAdListener(InterstitialAd.InterstitialAdListener adListener) {
            listener = adListener;
        }

        /**
         * Only counts, so a load never finishes and no listener callback ever fires.
         */
        @Override
        public void loadAd() {
            loads++;
        }

        @Override
        public boolean isAdLoading() {
            return loads > 0;
        }
    }

    /**
     * Ignores every lifecycle callback; the controller only needs a listener to hold.
     */
    private static class PageListener implements WebAdLifecycleListener {
        @Override
        public void setOnClosedListener(OnClosedListener onClosedListener) {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int code, String message) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onAdPlaybackError() {
        }

        @Override
        public void onAdSkipTimeElapsed() {
        }

        @Override
        public void onAdCompleted() {
        }

        @Override
        public void onAdClosed() {
        }
    }
}
