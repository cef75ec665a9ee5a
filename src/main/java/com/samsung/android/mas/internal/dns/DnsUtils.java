/*
 * Small static helpers: a package name lookup, "Y"/"N" conversion in which only an exact "Y" reads
 * as true, and a boolean resource flag.
 */
package com.samsung.android.mas.internal.dns;

import android.content.Context;

import com.samsung.android.mas.R;

public class DnsUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String toYesNo(boolean val){
        return val ? "Y" : "N";
    }

    public static boolean isYes(String value){
        return "Y".equals(value);
    }

    public static boolean isSeslUsingApp(Context context) {
        // Resources.getBoolean throws if mas_isSeslUsingApp is not defined.
        return context.getResources().getBoolean(R.bool.mas_isSeslUsingApp);
    }
}
