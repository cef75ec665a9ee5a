/*
 * Holds the arguments of one ad call so the controller can post it to its main-thread handler and
 * run it later against the captured loader and ids.
 */
package com.samsung.android.mas.internal.web;

import com.samsung.android.mas.ads.InterstitialAdLoader;

public final class AdLoadTask implements Runnable {
    private final int type;
    private final WebAdController controller;
    private final InterstitialAdLoader loader;
    private final String adId;
    private final String contentId;

    public AdLoadTask(WebAdController controller, InterstitialAdLoader loader, String adId, String contentId, int type) {
        this.type = type;
        this.controller = controller;
        this.loader = loader;
        this.adId = adId;
        this.contentId = contentId;
    }

    @Override
    public final void run() {
        // Type 0 runs the cache-filling fetch. Every other value, such as the 1 posted by
        // onRequest, runs a request that shows the ad.
        switch (type) {
            case 0:  WebAdController.runFetch(controller, loader, adId, contentId);
                     break;
            default: WebAdController.runRequest(controller, loader, adId, contentId);
                     break;
        }
    }
}
