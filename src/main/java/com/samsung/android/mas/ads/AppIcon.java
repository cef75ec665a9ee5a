package com.samsung.android.mas.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.om.NativeDisplayOmSession;

import java.util.List;

/**
 * App-icon ad content. The image is exposed both as a Bitmap and as a URL.
 */
public abstract class AppIcon implements AdInfo {

    public abstract String getAdLandingUrl();

    public abstract String getDeveloper();

    public abstract Bitmap getImage();

    public abstract String getImageURL();

    public abstract String getPackageName();

    public abstract String getTitle();

    public abstract void setClickEvent(boolean click);

    public abstract void setOmSession(NativeDisplayOmSession session);

    public abstract void startOmSession(View adView);

    public abstract void finishOmSession();

    public abstract void addObstructionViews(List<View> views);

    /** CCPA's "do not sell" applies where the ad config's country is the US, as the consent popup rules. */
    public boolean isCcpaRequired(Context context) {
        return "us".equals(AdConfigLoader.getInstance().getConfigVersion());
    }

    /** Stand-in: the ad service's "hide this ad" request is not rebuilt, so nothing is sent. */
    public void hideThisAd() {
    }
}
