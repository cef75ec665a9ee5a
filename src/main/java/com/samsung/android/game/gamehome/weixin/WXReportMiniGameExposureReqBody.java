/*
 * Wraps a WXBusinessReqHead and an exposure business body so Gson serializes them as the "head"
 * and "body" members of a single exposure report request.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WXReportMiniGameExposureReqBody {
    @Expose
    @SerializedName("head")
    public WXBusinessReqHead head;

    @Expose
    @SerializedName("body")
    public WXReportMiniGameExposureBusinessReqBody body;


    public WXReportMiniGameExposureReqBody(WXBusinessReqHead head, WXReportMiniGameExposureBusinessReqBody body) {
        this.head = head;
        this.body = body;
    }
}
