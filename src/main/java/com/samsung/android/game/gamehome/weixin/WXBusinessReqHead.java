/*
 * Builds the shared "head" of the WeChat business requests. It holds a device block with a fixed
 * manufacturer, the build model and the given OAID, and an extMap with the WeChat API version, the
 * open SDK version and the Android SDK level, all stored as strings.
 */
package com.samsung.android.game.gamehome.weixin;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class WXBusinessReqHead {
    @Expose
    @SerializedName("deviceInfo")
    public DeviceInfo deviceInfo;
    @Expose
    @SerializedName("extMap")
    public Map<String, String> extMap;

    public WXBusinessReqHead(String oaid, String wxApiVersion, String wxOpenSdkVersion) {
        this.deviceInfo = new DeviceInfo(oaid);
        extMap = new HashMap<>();

        extMap.put("wx_api_version", wxApiVersion);
        extMap.put("wx_opensdk_version", wxOpenSdkVersion);
        // SDK_INT is stored as text, so API level 33 becomes "33", because extMap holds only
        // strings.
        extMap.put("c_osver", String.valueOf(Build.VERSION.SDK_INT));
    }

    public class DeviceInfo {
        @Expose
        @SerializedName("manufacturer")
        public String manufacturer = "Samsung";
        @Expose
        @SerializedName("mode")
        public String mode = Build.MODEL;
        @Expose
        @SerializedName("oaid")
        public String oaid;

        public DeviceInfo(String oaid) {
            this.oaid = oaid;
        }
    }
}
