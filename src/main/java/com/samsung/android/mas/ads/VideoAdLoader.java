package com.samsung.android.mas.ads;

import android.content.Context;

/**
 * Loader for NATIVE_VIDEO_AD placements that asks for one ad per request.
 */
public final class VideoAdLoader extends GenericAdLoader<NativeVideoAd> {

    public VideoAdLoader(Context context, String placementId) {
        super(context, AdTypes.NATIVE_VIDEO_AD, placementId, 1);
    }

    public void setAdListener(NativeVideoAd.NativeVideoAdListener nativeVideoAdListener) {
        super.setAdListener(nativeVideoAdListener);
    }
}
