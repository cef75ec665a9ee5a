/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx (not served by any registry). Billing through
 * UnionPay and Samsung Pay is not rebuilt: no payment app is found, so nothing is paid.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startSEPay(Context context, String spId, String sysProvider, String tn,
                                 String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }
}
