/*
 * Callbacks AdsHelper uses to build, recognize, inject and clear ad models of type T and to report
 * load completion or failure.
 */
package com.samsung.android.game.common.ssads;

import com.samsung.android.mas.ads.NativeIconAd;

import java.util.List;

public interface IAdsInjector<T> {
    void injectModel(List<T> items);

    void clearAdsModel();

    boolean isSameModel(String uri, T item);

    T createModel(NativeIconAd nativeIconAd);

    boolean isAdsModel(T item);

    void onAdsLoadDone();

    void onAdFailedToLoad();
}
