package com.samsung.android.mas.ads;

import android.content.Context;

/**
 * Loader for NATIVE_MULTI_AD placements: the server picks the kind of each ad.
 */
public final class MultiAdLoader extends GenericAdLoader<NativeAd> {

    public MultiAdLoader(Context context, String placementId, int placementSlot) {
        super(context, AdTypes.NATIVE_MULTI_AD, placementId, placementSlot);
    }

    public void setAdListener(MultiAdListener multiAdListener) {
        super.setAdListener(multiAdListener);
    }
}
