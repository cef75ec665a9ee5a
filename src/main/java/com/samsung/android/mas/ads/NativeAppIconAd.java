/*
 * Native ad that supplies app icons and records impressions for the icons shown; its listener
 * delivers either the loaded ad or an error code.
 */
package com.samsung.android.mas.ads;

import java.util.List;

public abstract class NativeAppIconAd extends NativeAd {
    public abstract AppIcon[] getAppIcons();

    public abstract boolean setImpressionEvent(List<AppIcon> displayedAppIcons);

    public interface NativeAppIconAdListener extends ErrorListener {
        void onAdLoaded(NativeAppIconAd nativeAd);
    }
}
