/*
 * Bridges the remote callback stub to SaTokenCallback. It keeps the callback and the run's
 * JobState from construction. On an access token result, it unpacks the Bundle and passes the
 * values on with that JobState.
 */
package com.samsung.android.mas.internal.dns;

import android.os.Bundle;

/**
 * Only onReceiveAccessToken acts on results and forwards them to the callback; the other overrides do nothing.
 */
public class SaTokenListener extends com.solvalor.sa.aidl.ISACallback2.Stub {
    /**
     * Both are fixed at construction, so one listener reports for exactly one run.
     */
    private final SaTokenCallback callback;
    private final JobState jobState;

    public SaTokenListener(SaTokenCallback callback, JobState jobState) {
        this.callback = callback;
        this.jobState = jobState;
    }

    // Delivers the access token result
    @Override
    public void onReceiveAccessToken(int reqNum, boolean isSuccess, Bundle bundle) {
        // A null bundle is dropped without calling either callback method, so SaAccessTokenJob is
        // not told of that result.
        if (bundle == null) {
            return;
        }
        if (isSuccess) {
            // Reads the "access_token" key; a missing key gives null, which is passed on as is.
            String accessToken = bundle.getString("access_token");
            callback.onAccessToken(accessToken, jobState);
        } else {
            // Error details come from "error_code" and "error_message", and either may be null if
            // absent.
            String errorCode = bundle.getString("error_code");
            String errorMessage = bundle.getString("error_message");
            callback.onAccessTokenError(errorCode, errorMessage, jobState);
        }
    }

    /**
     * The empty bodies satisfy the abstract stub, which requires every callback method to be
     * implemented.
     */
    @Override
    public void onReceiveAuthCode(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceiveRubinRequest(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceiveDisclaimerAgreement(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceiveClearConsentData(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceiveChecklistValidation(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceiveRLControlFMM(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceivePasswordConfirmation(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceiveMarketingReceive(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void onReceiveRequiredConsent(int reqNum, boolean isSuccess, Bundle bundle) {

    }
}
