/*
 * Async result callback shared by three targets, where type picks how the result object is cast
 * and delivered.
 */
package com.samsung.android.mas.internal.ui;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.utils.AsyncCallback;

public final class TargetConsumer implements AsyncCallback {

    public final int type;
    public final FrameLayout target;

    public TargetConsumer(FrameLayout target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Type 0 attaches a player to an AbstractVideoAdView, 1 binds one to an
        // InterstitialLightVideoAdView, and any other value sets a blurred bitmap on a
        // MediaTextureView. A mismatched target or result throws ClassCastException.
        switch (type) {
            case 0: {
                ((AbstractVideoAdView) this.target).attachPlayer((VideoPlayer) obj);
                return;
            }
            case 1: {
                ((InterstitialLightVideoAdView) this.target).bindVideoPlayer((VideoPlayer) obj);
                return;
            }
            default: {
                ((MediaTextureView) this.target).setBlurredBitmap((Bitmap) obj);
            }
        }
    }
}
