package com.samsung.android.mas.ads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.mas.utils.DeviceInfo;

public class DeviceUtils {

    /**
     * Check if device is registered in Korea MCC
     *
     * @param context the context
     * @return Boolean if device is in Korea MCC or not, false if mcc is null or empty
     */
    public static Boolean isKoreaMcc(Context context) {
        String mcc = DeviceInfo.getNetworkMcc(context);
        // The operator code begins with the three-digit MCC, so only its first three characters
        // are compared; a null or empty code returns false.
        if (!TextUtils.isEmpty(mcc)) {
            if ("450".equals(mcc.substring(0, 3))) {
                return true;
            }
            return false;
        }
        return false;
    }
}
