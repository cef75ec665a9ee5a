/*
 * Builds the "appList" payload of a mini-game exposure report. The constructor turns each
 * MiniGameInfo into one ExposureItem, so the list keeps the input order and length. Every item in
 * one body shares the same card kind, chosen by the isAppCard flag.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.game.gamehome.foundmore.MiniGameInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WXReportMiniGameExposureBusinessReqBody implements Serializable {
    @Expose
    @SerializedName("appList")
    public List<ExposureItem> appList;

    /**
     * A null appInfoList yields an empty appList rather than null. A null element inside the list
     * throws NullPointerException when its ExposureItem reads appID.
     */
    public WXReportMiniGameExposureBusinessReqBody(boolean isAppCard, List<MiniGameInfo> appInfoList) {
        appList = new ArrayList<>();

        if (appInfoList != null) {
            for (MiniGameInfo miniGameInfo : appInfoList) {
                appList.add(new ExposureItem(isAppCard, miniGameInfo));
            }
        }
    }

    public class ExposureItem {
        @Expose
        @SerializedName("appID")
        public String appID;

        @Expose
        @SerializedName("operateTime")
        public long operateTime;

        @Expose
        @SerializedName("recommendID")
        public String recommendID;


        @Expose
        @SerializedName("sceneID")
        public int sceneID;

        @Expose
        @SerializedName("cardID")
        public int cardID;

        @Expose
        @SerializedName("exposureType")
        public int exposureType;


        public ExposureItem(boolean isAppCard, MiniGameInfo appInfo) {
            this.appID = appInfo.appID;
            // Stamped per item at construction in whole seconds, with milliseconds truncated:
            // 12,345 ms becomes 12.
            this.operateTime = System.currentTimeMillis() / 1000;
            this.recommendID = appInfo.getRecommendID();
            // Scene and card ids are fixed pairs picked by isAppCard, and exposureType is always
            // 1.
            this.sceneID = isAppCard ? 20001 : 200030;
            this.cardID = isAppCard ? 1001 : 10060;
            this.exposureType = 1;
        }
    }
}
