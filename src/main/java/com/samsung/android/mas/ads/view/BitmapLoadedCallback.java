/*
 * Receives an async result as a Bitmap and hands it to the blur handler of the layout it was built
 * with. Code 0 treats the layout as a CommonBannerAdMediaView and any other code treats it as a
 * SingleAppIconAdView.
 */
package com.samsung.android.mas.ads.view;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.samsung.android.mas.utils.AsyncCallback;

public final class BitmapLoadedCallback implements AsyncCallback {
    public final int action;
    public final FrameLayout layout;

    public BitmapLoadedCallback(FrameLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.action) {
            case 0:
                ((CommonBannerAdMediaView) this.layout).onBlurGenerated((Bitmap) result);
                break;
            default:
                ((SingleAppIconAdView) this.layout).onBlurGenerated((Bitmap) result);
                break;
        }
    }
}
