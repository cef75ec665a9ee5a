package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in (see SeMobileServiceSession): builds a session for the named services. */
public class SeMobileServiceSessionFactory {

    private final Context context;
    private final SeMobileServiceSession.ConnectionResultCallback callback;
    private final Set<String> services = new LinkedHashSet<>();
    private String appId;

    public SeMobileServiceSessionFactory(Context context, SeMobileServiceSession.ConnectionResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public SeMobileServiceSessionFactory addService(String serviceName) {
        services.add(serviceName);
        return this;
    }

    public SeMobileServiceSessionFactory setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SeMobileServiceSession build() {
        return new SeMobileServiceSession(context, callback, services, appId);
    }
}
