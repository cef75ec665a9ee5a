package com.samsung.android.mas.ads;

/**
 * Provides ad metadata of Ad after completed request
 * Called by {@link android.app.Activity} that received onAdLoaded() callback
 *
 * @deprecated Use {@link AppIcon} instead.
 */
@Deprecated
public abstract class NativeIconAd extends AppIcon {
}
