/*
 * Adapts a WeChat mini-game record into a GameInfo so mini-games can sit in the same lists as
 * ordinary games. Identity, and so equals and hashCode, comes from the mini-game's user name,
 * which is stored as gameID.
 */
package com.samsung.android.game.gamehome.foundmore;

import com.samsung.android.game.gamehome.weixin.WXMiniGameInfo;

import org.jetbrains.annotations.NotNull;

public class MiniGameInfo extends GameInfo{
    public String appID;
    private String wechatAppPath;
    private String extData;
    private String recommendID;
    public MiniGameInfo(@NotNull WXMiniGameInfo info) {
        // Every mini-game gets the same fixed package name, with empty strings for rating, size
        // and version and a null validCount; a null detailInfo throws a NullPointerException here.
        super(info.detailInfo.userName, "weixin.minigame", info.detailInfo.logo, info.detailInfo.appName, "", "","");
        appID = info.appID;
        wechatAppPath = info.detailInfo.wechatAppPath;
        extData = info.detailInfo.extData;
        recommendID = info.recommendID;
    }

    public String getAppID() {
        return appID;
    }

    public String getWechatAppPath() {
        return wechatAppPath;
    }

    public String getExtData() {
        return extData;
    }

    public String getRecommendID() {
        return recommendID;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
