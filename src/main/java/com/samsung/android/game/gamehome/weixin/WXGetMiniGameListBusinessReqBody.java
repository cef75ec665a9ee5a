/*
 * Builds the "body" of the mini-game list request: the page index and size as given, a fixed
 * dataType of 1, and an extMap whose sceneID and cardID pair depends on the debug flag.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class WXGetMiniGameListBusinessReqBody {
    @Expose
    @SerializedName("pageIndex")
    public int pageIndex;
    @Expose
    @SerializedName("pageSize")
    public int pageSize;
    @Expose
    @SerializedName("dataType")
    public int dataType = 1;
    @Expose
    @SerializedName("extMap")
    public Map<String, String> extMap;

    public WXGetMiniGameListBusinessReqBody(boolean isDebug, int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

        extMap = new HashMap<>();
        // These string pairs match the int pairs in ClickItem, so change both together.
        extMap.put("sceneID", isDebug? "20001" : "200030");
        extMap.put("cardID", isDebug? "1001" :"10060");
    }
}
