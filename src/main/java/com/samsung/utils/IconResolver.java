package com.samsung.utils;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.ui.util.ResourceHelper;

/** The icon of a pay type's channel (drawable ipay_paytype_&lt;key&gt;), and its card kinds. */
public class IconResolver {

    /** The icon's drawable id; 0 when the app has none for the key. */
    public static int getIconResId(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        return ResourceHelper.getDrawableId(context, "ipay_paytype_" + key.toLowerCase(java.util.Locale.ROOT));
    }

    public static boolean isCardPayKey(String key) {
        return ChannelUtils.isGameCard(key);
    }

    public static boolean isCardRechargeKey(String key) {
        return ChannelUtils.isPhoneCard(key);
    }
}
