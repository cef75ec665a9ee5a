/*
 * Puts a WXBusinessReqHead and a list request body under the "head" and "body" keys.
 * WXMiniGameUtils serializes this wrapper to produce the list request JSON.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WXGetMiniGameListReqBody {
    @Expose
    @SerializedName("head")
    public WXBusinessReqHead head;
    @Expose
    @SerializedName("body")
    public WXGetMiniGameListBusinessReqBody body;

    public WXGetMiniGameListReqBody(WXBusinessReqHead head, WXGetMiniGameListBusinessReqBody body) {
        this.head = head;
        this.body = body;
    }
}
