/*
 * Static setter that writes a BigData instance straight into the dialog fragment's bigData field,
 * with no null checks on either argument.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class UsageDataPermissionDialogFragmentInjector {
    public static void injectBigData(UsageDataPermissionDialogFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }

}
