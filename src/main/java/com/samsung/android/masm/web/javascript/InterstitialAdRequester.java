package com.samsung.android.masm.web.javascript;

import com.samsung.android.mas.ads.InterstitialAdLoader;

/**
 * Contract for an ad platform back end that loads and shows interstitial ads for a named instance,
 * reports its platform type and manages its listeners.
 */
public interface InterstitialAdRequester {
    void dispatchLoadAd(InterstitialAdLoader adLoader, String instanceId, String instanceName, String adUnitId, InterstitialStoreDebuggingData jsInterfaceDebugEvent);

    void dispatchShowAd(String instanceId, String instanceName, String adUnitId);

    int getAdPlatformType();

    void clearListeners();

    void setOnAdFailedToShowListener(String instanceId);
}
