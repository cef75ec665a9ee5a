package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;

import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the Samsung mobile service SDK's session (the Samsung account agent's profile and
 * auth services). That agent is not on this machine, so connect() always reports a failed
 * connection through the callback and the session never becomes connected.
 */
public class SeMobileServiceSession {

    /** The connection result: which services connected, or the failure reason. */
    public interface ConnectionResultCallback {
        void onSuccess(HashMap<String, Integer> serviceStatus, boolean allServiceConnected);

        void onFailure(int reason);
    }

    /** The reason connect() reports: the mobile service agent is not installed. */
    public static final int REASON_AGENT_NOT_INSTALLED = -1;

    private final ConnectionResultCallback callback;
    private final Set<String> services;
    private final String appId;

    SeMobileServiceSession(Context context, ConnectionResultCallback callback, Set<String> services, String appId) {
        this.callback = callback;
        this.services = services;
        this.appId = appId;
    }

    public void connect() {
        callback.onFailure(REASON_AGENT_NOT_INSTALLED);
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isSupportedApi(String apiName) {
        return false;
    }

    public boolean isServiceConnected(String serviceName) {
        return false;
    }

    /** Every API call goes through this; without a connection it throws. */
    public void checkConnected() throws NotConnectedException {
        if (!isConnected()) {
            throw new NotConnectedException("mobile service session is not connected");
        }
    }
}
