package com.samsung.android.game.common.stub;

/**
 * The answer of the store's stub API (update check or download URL): each value is the text of the
 * response element of the same name; a value the response lacks stays null.
 */
public class StubData {
    private String resultCode;
    private String appId;
    private String versionCode;
    private String versionName;
    private String downloadURI;
    private String contentSize;
    private String deltaContentSize;
    private String signature;

    /** Keeps the value of the response element name, if it is one of the answer's values. */
    public void put(String name, String value) {
        switch (name) {
            case "resultCode": resultCode = value; break;
            case "appId": appId = value; break;
            case "versionCode": versionCode = value; break;
            case "versionName": versionName = value; break;
            case "downloadURI": downloadURI = value; break;
            case "contentSize": contentSize = value; break;
            case "deltaContentSize": deltaContentSize = value; break;
            case "signature": signature = value; break;
            default: break;
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadURI() {
        return downloadURI;
    }

    public String getContentSize() {
        return contentSize;
    }

    public String getDeltaContentSize() {
        return deltaContentSize;
    }

    public String getSignature() {
        return signature;
    }
}
