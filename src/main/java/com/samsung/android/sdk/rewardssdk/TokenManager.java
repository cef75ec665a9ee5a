/*
 * getAccessToken binds the account app's request service. Once connected, it registers a callback
 * under cpName, uses the returned code to request the token, and reports through the listener.
 * Every path through the connected handler unbinds before calling the listener: when the token
 * arrives, when the service refuses, and when a remote call throws. The singleton holds no state,
 * and each call makes its own connection.
 */
package com.samsung.android.sdk.rewardssdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.android.game.gamehome.account.manager.SimpleISACallback;
import com.solvalor.sa.aidl.ISAService;

/**
 * Gets a service's access token from the account app's request service (ISAService): binds it,
 * registers a callback under the service's client id and asks for the token.
 */
class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private static final int REQUEST_ID_ACCESS_TOKEN = 1;

    private TokenManager() {
    }

    static TokenManager getInstance() {
        return INSTANCE;
    }

    void getAccessToken(String serviceName, final String cpName, final AccountAccessTokenListener listener) {
        final Context context = RewardsSDK.getContext();
        Intent intent = new Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.solvalor.sa.service.RequestService");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                ISAService service = ISAService.Stub.asInterface(binder);
                // Kept so the nested callback can unbind this connection, since inside that
                // callback, this means the callback itself.
                ServiceConnection self = this;
                try {
                    String code = service.registerCallback(cpName, "", context.getPackageName(), new SimpleISACallback() {
                        @Override
                        public void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle data) {
                            context.unbindService(self);
                            // Success needs both the flag and an access_token string in the
                            // bundle. Otherwise the bundle's error_message is passed on, or "no
                            // token" when no bundle came.
                            if (isSuccess && data != null && data.getString("access_token") != null) {
                                listener.onSuccess(data.getString("access_token"), cpName);
                            } else {
                                listener.onFail(data == null ? "no token" : data.getString("error_message"), cpName);
                            }
                        }
                    });
                    // A null code means registration failed, so no token request is sent.
                    if (code == null || !service.requestAccessToken(REQUEST_ID_ACCESS_TOKEN, code, new Bundle())) {
                        context.unbindService(this);
                        listener.onFail("the account service refused the " + serviceName + " token request", cpName);
                    }
                } catch (RemoteException e) {
                    context.unbindService(this);
                    listener.onFail(e.toString(), cpName);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // When bindService returns false, no connection will ever arrive, so the failure is
        // reported at once.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onFail("no account service", cpName);
        }
    }
}
