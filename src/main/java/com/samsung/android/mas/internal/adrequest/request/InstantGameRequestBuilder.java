/*
 * Builder for instant-game requests that adds the placement ID, app ID and ad type from the
 * request info to the model made by the base builder.
 */
package com.samsung.android.mas.internal.adrequest.request;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;
import com.samsung.android.mas.internal.model.AdInfo2;

public class InstantGameRequestBuilder extends AdRequestBuilder {
    @Override
    public AdInfo2 toModel(AdRequest adRequest) {
        AdInfo2 model = super.toModel(adRequest);
        model.placementId = requestInfo.getPlacementId();
        model.appId = requestInfo.getAppId();
        // The numeric ad type is stored as its decimal string, for example 7 becomes "7".
        model.adType = String.valueOf(requestInfo.getAdType());
        return model;
    }
}
