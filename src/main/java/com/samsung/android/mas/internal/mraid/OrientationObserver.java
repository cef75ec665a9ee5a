/*
 * Watches the system auto-rotate setting and reports whether rotation is locked. register installs
 * a main-thread ContentObserver on ACCELEROMETER_ROTATION that re-reads the setting on each
 * change. unregister removes the observer and drops the listener.
 */
package com.samsung.android.mas.internal.mraid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class OrientationObserver {

    private final ContentResolver contentResolver;
    private OrientationListener listener;
    private ContentObserver observer;

    public interface OrientationListener {
        void onRotationChanged(boolean isLocked);
    }

    public OrientationObserver(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    public void register(OrientationListener orientationListener) {
        listener = orientationListener;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Read into a local, so a listener cleared between the check and the call is not
                // used.
                OrientationListener receiver = listener;
                if (receiver == null) {
                    return;
                }

                receiver.onRotationChanged(isRotationLocked());
            }
        };

        contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                true,
                observer);
    }

    public boolean isRotationLocked() {
        try {
            // A value of 0 means auto-rotate is off, which counts as locked; 1 gives false.
            return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting is treated as unlocked.
            return false;
        }
    }

    public void unregister() {
        // A second call, or a call made without register, returns here.
        if (observer == null) {
            return;
        }
        contentResolver.unregisterContentObserver(observer);
        observer = null;
        listener = null;
    }

}
