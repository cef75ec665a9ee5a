package com.samsung.android.mas.ads;

import android.graphics.Bitmap;
import android.view.View;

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
}
