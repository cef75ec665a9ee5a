/*
 * Routes the access-token, marketing-receive and required-consent results into the one abstract
 * handleData, so a subclass handles all three in one place. Every other callback keeps the empty
 * body inherited from SimpleISACallback.
 */
package com.samsung.android.game.gamehome.account.manager;

import android.os.Bundle;

public abstract class SamsungAccountDataHandleCallback extends SimpleISACallback{

    public abstract void handleData(int resultCode, final boolean isSuccess, Bundle data);

    @Override
    public void onReceiveAccessToken(int resultCode, final boolean isSuccess, Bundle data) {
        handleData(resultCode, isSuccess, data);
    }

    @Override
    public void onReceiveMarketingReceive(int resultCode, final boolean isSuccess, Bundle data) {
        handleData(resultCode, isSuccess, data);
    }

    @Override
    public void onReceiveRequiredConsent(int resultCode, final boolean isSuccess, Bundle data) {
        handleData(resultCode, isSuccess, data);
    }
}
