/*
 * Builds the string "appId&packageName" and signs it with an RSA private key using PKCS#1. It
 * returns an empty string when any input is empty or signing throws, so callers must treat "" as
 * failure.
 */
package com.samsung.sdk.notice.main;

import android.text.TextUtils;

import com.samsung.utils.Logger;
import com.samsung.utils.RSAHelper;

/**
 * 公告模块请求参数签名加密
 */

public class SamsungNoticeSignUtils {

    public static final String TAG = "SamsungNoticeSignUtils";

    /**
     * 将参数加密
     */
    public static String getNoticeParams(String appId, String packageName, String privateKey){
        // Each empty input is logged and returns "" rather than null.
        if (TextUtils.isEmpty(appId)) {
            Logger.log(TAG, "appid == null");
            return "";
        }

        if (TextUtils.isEmpty(privateKey)) {
            Logger.log(TAG, "privateKey == null");
            return "";
        }

        if (TextUtils.isEmpty(packageName)) {
            Logger.log(TAG, "packageName == null");
            return "";
        }
        try {
            // For example, appId "123" and package "com.example.game" give "123&com.example.game".
            String noticeJson = appId + "&" + packageName;
            Logger.log(TAG, "appid和包名的json串 ==" + noticeJson);

            return RSAHelper.signForPKCS1(noticeJson, privateKey);
        } catch (Exception e) {
            Logger.log(TAG, "数据加密失败。。。。：" + e.toString());
            return "";
        }
    }

}
