/*
 * Stand-in for the mini-game platform SDK's launch settings (com.cocos.game.platform.config.CocosConfig);
 * the SDK's config class is not in the tree and no registry serves it. A builder whose values the SDK
 * hands to its plugin when it starts; the user fields are set by no caller here and stay null.
 */
package com.cocos.game.platform.config;

public final class CocosConfig {
    private String channelId;
    private String deviceId;
    private String gameId;
    private String barHeight;
    private String paySourceType;
    private String isLoginState;
    private String openId;
    private String token;
    private String headPortraitUrl;
    private String userName;
    private String userSex;
    private String userAge;
    private String userAddress;
    private boolean showTestAd;

    public CocosConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public CocosConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public CocosConfig setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CocosConfig setBarHeight(String barHeight) {
        this.barHeight = barHeight;
        return this;
    }

    public CocosConfig setPaySourceType(String paySourceType) {
        this.paySourceType = paySourceType;
        return this;
    }

    public CocosConfig setIsLoginState(String isLoginState) {
        this.isLoginState = isLoginState;
        return this;
    }

    public CocosConfig build() {
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getBarHeight() {
        return barHeight;
    }

    public String getPaySourceType() {
        return paySourceType;
    }

    public String getIsLoginState() {
        return isLoginState;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public boolean getShowTestAd() {
        return showTestAd;
    }
}
