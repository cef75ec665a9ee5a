/*
 * Service that, when created, binds to the sign-in app's request service, registers a callback,
 * and asks for an access token if the device has a signed-in account. onCreate starts the bind;
 * onServiceConnected registers mSACallback to get a registration code and calls requestAccessToken
 * with it. onReceiveAccessToken then writes the token and user ID to the SAPref preferences. The
 * service cannot be bound from outside, because onBind throws. Of the callback methods, only
 * onReceiveAccessToken does any work.
 */
package com.samsung.android.game.common.samsungaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.samsung.android.game.gamehome.account.manager.SimpleISACallback;
import com.solvalor.sa.aidl.ISACallback;
import com.solvalor.sa.aidl.ISAService;
import com.samsung.android.game.common.utility.LogUtil;

public class SamsungAccountService extends Service {

    private static final String SA_PREF = "SAPref";
    ISAService mISaService;
    /**
     * Returned by registerCallback and passed back with requestAccessToken; it stays null if both
     * registration attempts return null.
     */
    String mRegistrationCode;

    // Request Id for callback method
    static final int ID_REQUEST_ACCESSTOKEN = 0;

    private ISACallback.Stub mSACallback = new SimpleISACallback() {
        @Override
        public void onReceiveAccessToken(int requestId, boolean result, Bundle bundle) {
            LogUtil.d(">>>>>");
            if (result) {
                String accessToken = bundle.getString("access_token");
                String userId = bundle.getString("user_id");
                LogUtil.d(">>>>> userId: " + userId);

                SharedPreferences spref = getSharedPreferences(SA_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spref.edit();
                editor.putString("user_id", userId);
                editor.putString("access_token", accessToken);
                editor.apply();

            } else {
                LogUtil.d(">>>>> errorCode: " + bundle.getString("error_code") + " errorMessage: " + bundle.getString("error_message"));
            }
        }

        @Override
        public void onReceiveAuthCode(int requestId, boolean result, Bundle bundle) {
        }

        @Override
        public void onReceiveSCloudAccessToken(int requestId, boolean result, Bundle bundle) {
        }

        @Override
        public void onReceiveChecklistValidation(int requestId, boolean result, Bundle bundle) {
        }

        @Override
        public void onReceiveDisclaimerAgreement(int requestId, boolean result, Bundle bundle) {
        }

        @Override
        public void onReceivePasswordConfirmation(int requestId, boolean result, Bundle bundle) {
        }
    };

    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("onServiceConnected");
            // asInterface returns null for a null binder, in which case nothing is registered.
            mISaService = ISAService.Stub.asInterface(service);

            if (null == mISaService) {
                return;
            }

            try {
                mRegistrationCode = mISaService.registerCallback(SamsungAccountManager.CLIENT_ID, SamsungAccountManager.CLIENT_SECRET,
                        SamsungAccountManager.PACKAGE_NAME,
                        mSACallback);

                LogUtil.d("mRegistrationCode: " + mRegistrationCode);

                // Retry the registration once if no code was returned
                if (mRegistrationCode == null) {
                    mRegistrationCode = mISaService.registerCallback(SamsungAccountManager.CLIENT_ID, SamsungAccountManager.CLIENT_SECRET,
                            SamsungAccountManager.PACKAGE_NAME,
                            mSACallback);
                }

                LogUtil.d("mRegistrationCode: " + mRegistrationCode);

                // Uses the same account type as SamsungAccountManager.SA_PACKAGE_NAME; with no
                // such account, the token request is skipped.
                Account[] list = AccountManager.get(SamsungAccountService.this).getAccountsByType("com.sybebex.app.signin");
                LogUtil.d("Login account number: " + list.length);

                if (list.length > 0) {
                    Bundle bundle = new Bundle();
                    // Extra fields requested along with the token; of these, onReceiveAccessToken
                    // stores only user_id.
                    String[] additional = {"user_id", "birthday", "refresh_token"};
                    bundle.putStringArray("additional", additional);

                    mISaService.requestAccessToken(ID_REQUEST_ACCESSTOKEN, mRegistrationCode, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("...");
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        LogUtil.d("onCreate");
        super.onCreate();

        Intent intent = new Intent();
        intent.setAction("com.solvalor.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin","com.solvalor.sa.service.RequestService");

        // Binding in onCreate starts the connection, and through it the token request, as soon as
        // the service is created.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }
}
