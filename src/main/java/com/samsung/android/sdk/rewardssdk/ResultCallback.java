package com.samsung.android.sdk.rewardssdk;

/** The account state SamsungAccountHelper.register reports (STATUS_LOGGED_IN or STATUS_NOT_LOGGED_IN). */
interface ResultCallback {
    void onResult(int status);
}
