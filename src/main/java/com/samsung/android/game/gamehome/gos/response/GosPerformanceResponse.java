/*
 * Collects performance mode, fps limit and resolution type for one package, behind allow flags
 * fixed at construction. Each setter records its value and raises a matching set flag, so callers
 * can tell which fields changed. reset lowers the flags but keeps the values. Fps is clamped to
 * 15..60. Resolution type is stored as 3 for high and 1 for normal.
 */
package com.samsung.android.game.gamehome.gos.response;

import android.content.Context;

import com.samsung.android.game.gamehome.gos.define.PerformanceMode;
import com.samsung.android.game.gamehome.utility.MathUtils;

public class GosPerformanceResponse implements GosResponse {
    /**
     * When resolutionAllowed or fpsAllowed is false, the matching setter returns without changing
     * anything.
     */
    public final boolean performanceAllowed;
    public final boolean resolutionAllowed;

    public PerformanceMode performanceMode = PerformanceMode.NORMAL;
    public String packageName;

    /**
     * A value of -1 means never set; isHighResolution is false for -1.
     */
    public float fps = -1f;
    public int resolutionType = -1;

    /**
     * Set flags record which setters ran since construction or the last reset.
     */
    public boolean modeSet = false;
    public boolean resolutionSet = false;
    public boolean fpsSet = false;
    public final boolean fpsAllowed;

    public GosPerformanceResponse(String packageName, boolean performanceAllowed, boolean resolutionAllowed, boolean fpsAllowed) {
        this.packageName = packageName;
        this.performanceAllowed = performanceAllowed;
        this.resolutionAllowed = resolutionAllowed;
        this.fpsAllowed = fpsAllowed;
    }

    public float getFps() {
        return fps;
    }

    public String getPackageName() {
        return packageName;
    }

    public PerformanceMode getPerformanceMode() {
        return performanceMode;
    }

    /**
     * Only the flags are cleared; fps, mode and resolution type keep their last values.
     */
    public void reset() {
        this.modeSet = false;
        this.resolutionSet = false;
        this.fpsSet = false;
    }

    public boolean isFpsSet() {
        return this.fpsSet;
    }

    public boolean isHighResolution() {
        // resolution type 3 means high resolution
        return this.resolutionType == 3;
    }

    public boolean isModeSet() {
        return modeSet;
    }

    public boolean isResolutionSet() {
        return resolutionSet;
    }

    public void setFps(float newFps) {
        if(!fpsAllowed) {
            return;
        }

        // clip fps value for 15~60
        this.fps = (Float) MathUtils.clamp(newFps, 15.0F, 60.0F);
        // Example: setFps(90f) stores 60 and setFps(10f) stores 15; both mark fps as set.
        this.fpsSet = true;
    }

    public void setPerformanceMode(PerformanceMode mode) {
        // A null mode becomes NORMAL; modeSet is raised in both cases.
        if (mode == null) {
            this.performanceMode = PerformanceMode.NORMAL;
        } else {
            this.performanceMode = mode;
        }

        this.modeSet = true;
    }

    public void setResolutionType(Context context, boolean isHighResolution) {
        if(!resolutionAllowed) {
            return;
        }

        // 3: high resolution, 1: normal resolution
        if (isHighResolution) {
            this.resolutionType = 3;
        } else {
            this.resolutionType = 1;
        }
        this.resolutionSet = true;
    }
}
