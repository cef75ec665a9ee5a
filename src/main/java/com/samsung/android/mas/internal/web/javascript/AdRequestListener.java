/*
 * Lets a JS bridge hand a configured loader and its ids to a controller, either to show or to
 * prefetch.
 */
package com.samsung.android.mas.internal.web.javascript;

import com.samsung.android.mas.ads.InterstitialAdLoader;

public interface AdRequestListener {
    void onRequest(InterstitialAdLoader loader, String adId, String contentId);
    void onPrefetch(InterstitialAdLoader loader, String adId, String contentId);
}
