/*
 * Watches the system auto-rotate setting and tells a listener whether rotation is locked each time
 * it changes. startObserving stores the listener and registers a content observer for the
 * accelerometer rotation setting. On each change the observer reads the current value through
 * isAutoRotateDisabled. stopObserving unregisters the observer and drops the listener, and returns
 * at once if nothing is registered.
 */
package com.samsung.android.mas.internal.mraid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class RotationObserver {
    private final ContentResolver resolver;
    private ContentObserver observer;
    private RotationListener listener;

    public interface RotationListener {
        void onRotationChanged(boolean isLocked);
    }

    public RotationObserver(Context context) {
        this.resolver = context.getContentResolver();
    }

    public void startObserving(RotationListener listener) {
        this.listener = listener;
        // Change callbacks are posted to the main looper, so the listener runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                // The listener is read at callback time, so a change arriving after stopObserving
                // finds null and is ignored.
                RotationListener l = RotationObserver.this.listener;
                if (l == null) return;
                l.onRotationChanged(isAutoRotateDisabled());
            }
        };
        resolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                true, observer);
    }

    public boolean isAutoRotateDisabled() {
        try {
            return Settings.System.getInt(resolver,
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting is reported as unlocked.
            return false;
        }
    }

    public void stopObserving() {
        if (observer == null) return;
        resolver.unregisterContentObserver(observer);
        observer = null;
        listener = null;
    }
}
