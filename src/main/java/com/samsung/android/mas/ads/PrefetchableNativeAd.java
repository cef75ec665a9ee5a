/*
 * Native ad base whose subclasses record when they loaded; isExpired compares that mark against
 * SystemClock.elapsedRealtime, so getLoadedAtMillis must use the same clock.
 */
package com.samsung.android.mas.ads;

import android.os.SystemClock;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;

public abstract class PrefetchableNativeAd extends NativeAd implements Prefetchable {
    public abstract long getLoadedAtMillis();

    public abstract void markLoaded();

    @Override
    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - getLoadedAtMillis() + 120000 > AdConfigLoader.getInstance().getMaxRetries();
    }
}
