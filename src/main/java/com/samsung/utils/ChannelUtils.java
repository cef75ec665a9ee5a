package com.samsung.utils;

/**
 * What a pay type's key says about its channel. The keys: ALIPAY (the Alipay app), ALIPAY_WEB,
 * WXPAY (WeChat Pay), WXPAY_MINI (WeChat Pay through a mini program), QQPAY, UPPAY (UnionPay),
 * SAMSUNGPAY (Samsung Pay, through UnionPay), QUICKPAY (bank cards on a web page), GAMECARD,
 * PHONECARD (prepaid game and phone cards) and SCOIN (the coin balance).
 */
public class ChannelUtils {

    private static boolean is(String key, String channel) {
        return channel.equals(key);
    }

    public static boolean isAlipay(String key) {
        return is(key, "ALIPAY");
    }

    /** The app or the web page of Alipay. */
    public static boolean isAlipayType(String key) {
        return isAlipay(key) || is(key, "ALIPAY_WEB");
    }

    public static boolean isWechat(String key) {
        return is(key, "WXPAY") || isMiniWxPay(key);
    }

    public static boolean isWeixinType(String key) {
        return isWechat(key);
    }

    public static boolean isMiniWxPay(String key) {
        return is(key, "WXPAY_MINI");
    }

    public static boolean isQQ(String key) {
        return is(key, "QQPAY");
    }

    public static boolean isUpPay(String key) {
        return is(key, "UPPAY");
    }

    /** Samsung Pay, which the UnionPay channel pays through. */
    public static boolean isUpPayAlt(String key) {
        return isSamsungPay(key);
    }

    public static boolean isSamsungPay(String key) {
        return is(key, "SAMSUNGPAY");
    }

    /** A channel whose own app pays (other than Alipay and WeChat, which a web page may open). */
    public static boolean isAppPayType(String key) {
        return isQQ(key) || isUpPay(key);
    }

    public static boolean isGameCard(String key) {
        return is(key, "GAMECARD");
    }

    public static boolean isGameCardType(String key) {
        return isGameCard(key);
    }

    public static boolean isPhoneCard(String key) {
        return is(key, "PHONECARD");
    }

    public static boolean isMobileCardType(String key) {
        return isPhoneCard(key);
    }

    public static boolean isMobileCardChannel(String key) {
        return isPhoneCard(key);
    }

    /** The game card channel; its other key is the phone card. */
    public static boolean isGamePay(String key) {
        return isGameCard(key);
    }

    public static boolean isGamePayAlt(String key) {
        return isPhoneCard(key);
    }

    /** A prepaid card, whose number and password the user enters. */
    public static boolean isCardPayKey(String key) {
        return isGameCard(key) || isPhoneCard(key);
    }

    public static boolean isQuickCardPayKey(String key) {
        return is(key, "QUICKPAY");
    }

    public static boolean isScoinPayKey(String key) {
        return is(key, "SCOIN");
    }

    /** A web page pays, and returns to the order's callback address. */
    public static boolean requiresCallbackUrl(String key) {
        return is(key, "ALIPAY_WEB") || isQuickCardPayKey(key);
    }
}
