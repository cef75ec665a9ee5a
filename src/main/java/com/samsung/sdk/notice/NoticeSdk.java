package com.samsung.sdk.notice;

import android.content.Context;

import com.samsung.utils.DeviceUtils;

/** What the notice SDK holds: the app's context (set on each notice call) and the device's id. */
public class NoticeSdk {

    private static final NoticeSdk instance = new NoticeSdk();

    private Context context;

    public static NoticeSdk getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The device's id, which the notice requests carry as the terminal id. */
    public String getTerminalId() {
        return context == null ? "" : DeviceUtils.getUniqueId(context);
    }
}
