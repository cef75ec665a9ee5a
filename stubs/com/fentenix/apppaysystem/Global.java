/*
 * Stand-in for the pay SDK's process-wide state (com.fentenix.apppaysystem.Global); not in the tree
 * and not served. Holds the application context the SDK is started with, the terminal id, and the
 * time of the last installed-apps collection; files go under the app's files directory.
 */
package com.fentenix.apppaysystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.File;

public final class Global {
    private static final String PREFERENCES = "statistics_preference";
    private static final String LAST_SOFT_TIME = "last_soft_time";
    private static final Global INSTANCE = new Global();

    private volatile Context context;
    private volatile String terminalId = "";

    private Global() {
    }

    public static Global getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isIsInit() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public File getFilesDir() {
        return context == null ? null : context.getFilesDir();
    }

    public Object getSystemService(String name) {
        return context == null ? null : context.getSystemService(name);
    }

    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    /** The device's last known network location, or null without one or without the permission. */
    public Location getLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public long getLastSoftTime() {
        return preferences().getLong(LAST_SOFT_TIME, 0L);
    }

    public void saveSoftTime() {
        preferences().edit().putLong(LAST_SOFT_TIME, System.currentTimeMillis()).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
