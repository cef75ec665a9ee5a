/*
 * Lists the third-party payment channels; each constant pairs a channel package name with the
 * fully qualified class name of its handler.
 */
package com.samsung.interfaces.network.protocol.schemas;

/**
 * 功能描述:三方支付入口管理类.
 */
public enum PayChannelShema {
    /**
     * 支付宝渠道入口.
     */
    ALIPAY("com.samsung.pay.channel.alipay", "com.samsung.pay.channel.alipay.AliPayHandler"),

    /**
     * 银联渠道入口.
     */
    UPPAY("com.samsung.pay.channel.uppay", "com.samsung.pay.channel.uppay.UpPayHandler"),

    /**
     * 游戏币渠道入口.
     */
    GAMEPAY("com.samsung.pay.channel.gamepay", "com.samsung.pay.channel.gamepay.GamePayHandler"),

    /**
     * 小程序微信渠道入口
     */
    MiniWXPay("com.samsung.service.pay.channel.wxpay", "com.samsung.service.pay.channel.wxpay.WxPayHandler");

    /**
     * 支付渠道名称.
     */
    private String payChannelName;

    private String payChannelEntry;

    /**
     * Both strings are fixed per constant and have no setters, so getChannelName and
     * getChannelEntry always return the values given here.
     */
    PayChannelShema(String channelName, String channelEntry) {
        this.payChannelName = channelName;
        this.payChannelEntry = channelEntry;
    }

    public String getChannelEntry() {
        return this.payChannelEntry;
    }

    public String getChannelName() {
        return this.payChannelName;
    }
}
