/*
 * Builds the body of a click report: a list holding exactly one ClickItem for the given game.
 * WXMiniGameUtils wraps this body with a request head and serializes it.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WXReportMiniGameClickBusinessReqBody implements Serializable {
    @Expose
    @SerializedName("appList")
    public List<ClickItem> appList;

    /**
     * The constructor always produces a single-item list, so several clicks need several bodies.
     */
    public WXReportMiniGameClickBusinessReqBody(boolean isDebug, String appID, String recommendID) {
        appList = new ArrayList<>();
        ClickItem item = new ClickItem(isDebug, appID, recommendID);
        appList.add(item);
    }

    /**
    * 需要上报的小游戏点击item
    */
    public class ClickItem {
        @Expose
        @SerializedName("sceneID")
        public int sceneID;
        @Expose
        @SerializedName("cardID")
        public int cardID;
        @Expose
        @SerializedName("clickType")
        // 小游戏点击类型.
        public int clickType;
        @Expose
        @SerializedName("operateTime")
        public long operateTime;
        @Expose
        @SerializedName("appID")
        public String appID;
        @Expose
        @SerializedName("recommendID")
        public String recommendID;

        /**
         * Stores the time in whole seconds, so 12345 ms becomes 12. It takes the same debug or
         * release scene and card pair as the list request body, here as ints, and clickType is
         * always 200.
         */
        public ClickItem(boolean isDebug, String appID, String recommendID) {
            this.appID = appID;
            this.operateTime = System.currentTimeMillis() / 1000;
            this.recommendID = recommendID;
            this.sceneID = isDebug ? 20001 : 200030;
            this.cardID = isDebug ? 1001 : 10060;
            this.clickType = 200;
        }
    }
}
