package com.solvalor.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the result callback of the Samsung Account (sign-in) service, which is not rebuilt
 * here: the results the app's callbacks receive. The account app's service stand-in
 * (com.solvalor.sa.service.RequestService) sends them for the device's account.
 */
public interface ISACallback extends IInterface {
    void onReceiveAccessToken(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveAuthCode(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveRubinRequest(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveDisclaimerAgreement(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveClearConsentData(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveChecklistValidation(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveRLControlFMM(int reqId, boolean isSuccess, Bundle resultData);

    void onReceivePasswordConfirmation(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveMarketingReceive(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveRequiredConsent(int reqId, boolean isSuccess, Bundle resultData);

    void onReceiveSCloudAccessToken(int reqId, boolean isSuccess, Bundle resultData);

    abstract class Stub extends Binder implements ISACallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
