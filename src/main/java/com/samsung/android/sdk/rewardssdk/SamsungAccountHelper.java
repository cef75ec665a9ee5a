package com.samsung.android.sdk.rewardssdk;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/** Whether a Samsung account is signed in on the device, and the account app's sign-in screen. */
class SamsungAccountHelper {
    static final int STATUS_NOT_LOGGED_IN = 0;
    static final int STATUS_LOGGED_IN = 1;
    static final String ACCOUNT_TYPE = "com.sybebex.app.signin";

    private SamsungAccountHelper() {
    }

    static void register(ResultCallback callback) {
        boolean loggedIn = AccountManager.get(RewardsSDK.getContext()).getAccountsByType(ACCOUNT_TYPE).length > 0;
        callback.onResult(loggedIn ? STATUS_LOGGED_IN : STATUS_NOT_LOGGED_IN);
    }

    /** Opens the account app's sign-in; the result comes back to the activity under requestCode. */
    static void startLogin(Activity activity, int requestCode) {
        Intent intent = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
        intent.putExtra("client_id", RewardsSDK.RewardsConfig.cpName);
        intent.putExtra("mypackage", activity.getPackageName());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.error("no account app: " + e.getMessage());
        }
    }
}
