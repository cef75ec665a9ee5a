/*
 * Tracks the display rotation and reports each change to one listener. The constructor reads the
 * current rotation and reports it at once. start enables sensor callbacks, which reread the
 * display rotation and notify only when it differs; stop disables them, and release drops the
 * listener.
 */
package com.samsung.android.game.gamehome.mobile.ui;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

public class RotationController {
    /**
     * Static, so getRotation and isLandscape return whatever the most recently active instance
     * saw, shared across all instances.
     */
    private static int mCurrRotation;
    private final WindowManager mWindowManager;
    private final OrientationEventListener mOrientationEventListener;
    private IOrientationChangedListener mOrientationChangedListener;

    public static int getRotation() {
        return mCurrRotation;
    }

    public static boolean isLandscape() {
        // True for a quarter turn either way from the display's natural orientation; ROTATION_0
        // and ROTATION_180 give false.
        return mCurrRotation == Surface.ROTATION_90 || mCurrRotation == Surface.ROTATION_270;
    }

    public RotationController(Context appContext, IOrientationChangedListener orientationChangedListener) {
        mOrientationChangedListener = orientationChangedListener;

        mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        mCurrRotation = mWindowManager.getDefaultDisplay().getRotation();

        mOrientationChangedListener.orientationChanged(mCurrRotation);
        mOrientationEventListener = new OrientationEventListener(appContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor angle itself is ignored; only the display rotation is compared.
                checkRotation();
            }
        };
    }

    private void checkRotation() {
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        // Example: turning from ROTATION_0 to ROTATION_90 fires many sensor callbacks, but only
        // the first one that sees ROTATION_90 notifies the listener.
        if (mCurrRotation != rotation) {
            mCurrRotation = rotation;
            mOrientationChangedListener.orientationChanged(mCurrRotation);
        }
    }

    public void start() {
        // Catches any rotation change that happened while stopped, before the callbacks resume.
        checkRotation();
        mOrientationEventListener.enable();
    }

    public void stop() {
        mOrientationEventListener.disable();
    }

    public void release() {
        // Call stop before this, because a later rotation change would call the listener, which is
        // now null.
        mOrientationChangedListener = null;
    }

    public interface IOrientationChangedListener {
        void orientationChanged(int rotation);
    }
}
