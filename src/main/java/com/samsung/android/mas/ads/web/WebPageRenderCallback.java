package com.samsung.android.mas.ads.web;

/**
 * Told whether a banner's web page rendered.
 */
public interface WebPageRenderCallback {
    void onPageRenderSuccess();

    void onPageRenderFail(String errorMsg);
}
