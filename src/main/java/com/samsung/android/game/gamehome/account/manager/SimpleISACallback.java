/*
 * Gives an empty body for each of the eleven ISACallback methods. A subclass then overrides only
 * the results it cares about, and every other incoming callback is silently ignored.
 */
package com.samsung.android.game.gamehome.account.manager;

import android.os.Bundle;

import com.solvalor.sa.aidl.ISACallback;

public class SimpleISACallback extends ISACallback.Stub {

    /**
     * Its first argument is named resultCode here but reqId in the other methods. Either way it is
     * passed through unchanged by subclasses that forward it.
     */
    @Override
    public void onReceiveAccessToken(int resultCode, final boolean isSuccess, Bundle data) {

    }

    @Override
    public void onReceiveAuthCode(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceiveRubinRequest(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceiveDisclaimerAgreement(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceiveClearConsentData(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceiveChecklistValidation(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceiveRLControlFMM(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceivePasswordConfirmation(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceiveMarketingReceive(int reqId, boolean isSuccess, Bundle resultData) {

    }

    @Override
    public void onReceiveRequiredConsent(int reqId, boolean isSuccess, Bundle resultData) {

    }

    /**
     * This is the only callback here without a counterpart in ISACallback2, which declares the
     * other ten.
     */
    @Override
    public void onReceiveSCloudAccessToken(int reqId, boolean isSuccess, Bundle resultData) {

    }

}
