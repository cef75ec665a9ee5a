/*
 * Stand-in for the RePlugin plugin host framework's event callbacks
 * (com.qihoo360.replugin.RePluginEventCallbacks); see RePlugin.java. The host overrides what it needs.
 */
package com.qihoo360.replugin;

import android.app.Activity;
import android.content.Context;

public class RePluginEventCallbacks {
    protected final Context context;

    public RePluginEventCallbacks(Context context) {
        this.context = context;
    }

    /** Called when a plugin activity is destroyed. */
    public void onActivityDestroyed(Activity activity) {
    }
}
