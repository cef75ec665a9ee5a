/*
 * Describes one mini game in the list reply: its appID, a recommendID and a nested DetailInfo.
 * DetailInfo carries the logos, the names, extData and the path inside WeChat.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXMiniGameInfo implements Serializable {

    @Expose
    @SerializedName("appID")
    public String appID;
    @Expose
    @SerializedName("detailInfo")
    public DetailInfo detailInfo;
    @Expose
    @SerializedName("recommendID")
    public String recommendID;

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing WXMiniGameInfo.
     * It repeats appID at this level.
     */
    public class DetailInfo {
        @Expose
        @SerializedName("logo")
        public String logo;
        @Expose
        @SerializedName("logoSquare")
        public String logoSquare;
        @Expose
        @SerializedName("userName")
        public String userName;
        @Expose
        @SerializedName("appID")
        public String appID;
        @Expose
        @SerializedName("appName")
        public String appName;
        @Expose
        @SerializedName("extData")
        public String extData;
        @Expose
        @SerializedName("wechatAppPath")
        public String wechatAppPath;
    }
}
