/*
 * Exposes the internal mini video view under a public type, and every constructor and the focus
 * override forward their arguments unchanged to the superclass.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.mas.internal.ui.BaseVideoMiniView;

public class VideoAdMiniView extends BaseVideoMiniView {

    public VideoAdMiniView(Context context) {
        super(context);
    }

    public VideoAdMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAdMiniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Because this override adds no logic, the superclass behaviour for the forced focus case
     * stays exactly as it is.
     */
    @Override
    public void onWindowFocusTrueForced(boolean showBannerAd) {
        super.onWindowFocusTrueForced(showBannerAd);
    }
}
