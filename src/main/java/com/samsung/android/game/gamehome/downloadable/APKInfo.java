/*
 * Read-only record of one downloadable APK lookup result: app and product identity, a result code
 * and message, the download location and size, version, signature, and timing, cache and server
 * details. No constructor or setter here assigns the fields, so each getter returns the Java
 * default (null or 0) unless the instance is filled from outside this class.
 */
package com.samsung.android.game.gamehome.downloadable;

public class APKInfo {

    private String appId;
    private int resultCode;
    private String resultMsg;
    private String downloadURI;
    private long contentSize;
    private long versionCode;
    private String versionName;
    private String productId;
    private String productName;
    private String signature;
    private String timeInfo;
    private String cacheInfo;
    private String serverType;

    public String getAppId() {
        return appId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getDownloadURI() {
        return downloadURI;
    }

    public long getContentSize() {
        return contentSize;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public String getCacheInfo() {
        return cacheInfo;
    }

    public String getServerType() {
        return serverType;
    }
}
