/*
 * Routes the access-token, marketing and required-consent callbacks into one abstract handler. A
 * subclass handles all three results in one place and must tell them apart by request code or
 * bundle contents.
 */
package com.samsung.android.game.gamehome.account.manager;

import android.os.Bundle;

public abstract class AccountCallbackDispatcher extends AccountCallbackBase {

    @Override
    public void onReceiveAccessToken(int requestCode, boolean success, Bundle bundle) {
        handleCallbackResult(requestCode, success, bundle);
    }

    @Override
    public void onReceiveMarketingReceive(int requestCode, boolean success, Bundle bundle) {
        handleCallbackResult(requestCode, success, bundle);
    }

    @Override
    public void onReceiveRequiredConsent(int requestCode, boolean success, Bundle bundle) {
        handleCallbackResult(requestCode, success, bundle);
    }

    /**
     * Receives each of the three routed results with its arguments unchanged.
     */
    public abstract void handleCallbackResult(int requestCode, boolean success, Bundle bundle);
}
