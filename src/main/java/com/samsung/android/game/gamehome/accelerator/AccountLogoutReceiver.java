/*
 * Reacts to the broadcast named by signOutAction by turning off the XunYou setting, clearing
 * AcceleratorUtil state and marking the logout; any other action is only logged.
 */
package com.samsung.android.game.gamehome.accelerator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;

public class AccountLogoutReceiver extends BroadcastReceiver {

    private static String signOutAction = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("AccountLogoutBroadcastReceiver receive!");
        String action = intent.getAction();
        LogUtil.i("AccountLogoutBroadcastReceiver receive! action = " + action);
        // A null action is checked first so that equals is never called on null.
        if (action != null) {
            if (action.equals(signOutAction)) {
                SettingData.setXunYouEnabled(context, false);
                AcceleratorUtil.clear(context);
                AcceleratorUtil.setLogout(context,true);
            }
        }
    }
}
