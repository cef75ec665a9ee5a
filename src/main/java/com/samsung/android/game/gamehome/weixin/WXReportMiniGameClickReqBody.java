/*
 * Pairs a WXBusinessReqHead with a click business body so Gson writes them as the "head" and
 * "body" members of one JSON request object.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WXReportMiniGameClickReqBody {
    @Expose
    @SerializedName("head")
    public WXBusinessReqHead head;

    @Expose
    @SerializedName("body")
    public WXReportMiniGameClickBusinessReqBody body;


    public WXReportMiniGameClickReqBody(WXBusinessReqHead head, WXReportMiniGameClickBusinessReqBody body) {
        this.head = head;
        this.body = body;
    }
}
