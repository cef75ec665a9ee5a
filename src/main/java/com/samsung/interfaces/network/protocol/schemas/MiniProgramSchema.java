/*
 * Holds the settings for paying through a mini program: prompt texts for downloading the required
 * app, the store chooser title, and that app's download link, package name, version and signature.
 * ClientCfgSchema decodes it from its own flat config object.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:小程序支付参数.
 */
public class MiniProgramSchema extends ABSIO {

    /**
     * 小程序支付提示*1.
     */
    public String downloadTipsContent;

    /**
     * 小程序支付提示*2.
     */
    public String downloadTipsPositive;

    /**
     * 小程序支付提示*3.
     */
    public String downloadTipsNegative;

    /**
     * 应用商店选择框标题.
     */
    public String downloadChooserTitle;

    /**
     * 下载URL.
     */
    public String appDownloadUrl;

    /**
     * 包名.
     */
    public String appPackageName;

    /**
     * 版本号.
     */
    public String appPackageVersion;

    /**
     * 签名.
     */
    public String appPackageSign;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // The four prompt fields drop the "app" prefix of their JSON keys; for example,
        // "appDownloadTipsContent" fills downloadTipsContent. Each absent key gives an empty
        // string.
        downloadTipsContent = jsonObject.optString("appDownloadTipsContent");
        downloadTipsPositive = jsonObject.optString("appDownloadTipsPositive");
        downloadTipsNegative = jsonObject.optString("appDownloadTipsNegative");
        downloadChooserTitle = jsonObject.optString("appDownloadChooserTitle");
        appDownloadUrl = jsonObject.optString("appDownloadUrl");
        appPackageName = jsonObject.optString("appPackageName");
        // Version and signature stay plain strings, and no comparison or check happens here.
        appPackageVersion = jsonObject.optString("appPackageVersion");
        appPackageSign = jsonObject.optString("appPackageSign");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
