/*
 * Native request body with the placement count, exactly two assets (a title, then an image, both
 * with null sizes) and an optional keyword extension.
 */
package com.samsung.android.mas.internal.request;

import com.samsung.android.mas.internal.util.Logger;

class NativeAdRequest {
    private static final String TAG = "NativeAdRequest";

    private int plcmtcnt;
    private AssetRequest[] assets;
    private NativeExtObject ext;

    void init(int plcmtcnt, String keyword) {
        this.plcmtcnt = plcmtcnt;
        assets = new AssetRequest[2];
        assets[0] = new AssetRequest();
        assets[0].initTitle(null);

        assets[1] = new AssetRequest();
        assets[1].initImage(null, null);

        // With a null keyword, ext stays null.
        if (keyword != null) {
            ext = new NativeExtObject();
            ext.setKeyword(keyword);
            Logger.info(TAG, "Search Keyword : " + keyword);
        }
    }
}
