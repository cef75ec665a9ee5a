/*
 * Shifts the game layout away from the notch on Lenovo devices running API 26 or 27 whose system
 * resources report a notch and its height. create checks the device, then attaches a new instance
 * that applies padding at once and again on every orientation sensor callback. release stops the
 * sensor listener and drops all references, after which padding updates do nothing.
 */
package com.netease.android.cloudgame.corelibrary.display;

import android.app.Activity;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.cloudgame.corelibrary.R;

/**
 * 联想异形屏排版
 */
public final class NotchPadding {

    @Nullable
    private Activity activity;
    @Nullable
    private OrientationEventListener orientationListener;
    @Nullable
    private View gameLayout;
    private int notchHeight;

    @Nullable
    public static NotchPadding create(Activity activity) {
        if (activity.isFinishing()) {
            return null;
        }
        if (((Build.VERSION.SDK_INT == 26) || (Build.VERSION.SDK_INT == 27)) && "lenovo".equalsIgnoreCase(Build.BRAND)) {
            Resources resources = activity.getResources();
            // getIdentifier returns 0 when a system resource is absent, so both ids must be
            // non-zero before their values are read.
            int notchResId = resources.getIdentifier("config_screen_has_notch", "bool", "android");
            int notchHResId = resources.getIdentifier("notch_h", "integer", "android");
            if (notchResId != 0 && notchHResId != 0 && resources.getBoolean(notchResId)
                    && resources.getInteger(notchHResId) > 0) {
                return new NotchPadding().attach(activity, resources.getInteger(notchHResId));
            }
        }
        return null;
    }

    public final void release() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        activity = null;
        orientationListener = null;
        gameLayout = null;
    }

    private NotchPadding attach(@NonNull final Activity activity, int notchHeight) {
        this.notchHeight = notchHeight;
        this.activity = activity;
        // If the layout has no view with this id, updatePadding returns early and no padding is
        // ever applied.
        this.gameLayout = activity.findViewById(R.id.game_layout);
        this.orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                updatePadding();
            }
        };
        // Without an orientation sensor, padding is set only once below and does not follow later
        // rotations.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        updatePadding();
        return this;
    }

    private void updatePadding() {

        if (activity == null) {
            return;
        }
        if (gameLayout == null) {
            return;
        }
        if (activity.isFinishing()) {
            release();
            return;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // The notch height is used as pixels: ROTATION_90 puts it on the left and any other
        // rotation on the right. notch_h 80 gives padding (80,0,0,0) at 90 degrees and (0,0,80,0)
        // otherwise.
        gameLayout.setPadding(
                rotation == Surface.ROTATION_90 ? notchHeight : 0,
                0,
                rotation == Surface.ROTATION_90 ? 0 : notchHeight,
                0);
    }
}
