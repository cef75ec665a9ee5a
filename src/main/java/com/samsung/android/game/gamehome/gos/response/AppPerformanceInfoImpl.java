/*
 * Holds one app's requested performance settings (mode, resolution choice and frame value)
 * together with fixed flags saying which of them may be set. Each setter stores its value and
 * raises a matching changed flag, so a caller can read back only the settings that were touched
 * and then clear the flags with initializeProperty. Unlike the legacy variant, resolution is kept
 * only as a type code, not a percentage, and coverage adjustment changes nothing.
 */
package com.samsung.android.game.gamehome.gos.response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.gos.define.PerformanceMode;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.RangeUtil;
import com.samsung.android.game.gamehome.utility.WindowUtil;

public class AppPerformanceInfoImpl implements AppPerformanceInfo{
    private String packageName;
    private PerformanceMode performanceLevel;
    private float frame;
    private int resolutionType;
    private boolean isPerformanceChanged = false;
    private boolean isResolutionChanged = false;
    private boolean isFrameChanged = false;

    private final boolean isPerformanceAvailable;
    private final boolean isResolutionAvailable;
    private final boolean isFrameAvailable;

    public AppPerformanceInfoImpl(@NonNull String packageName, boolean isPerformanceAvailable, boolean isResolutionAvailable, boolean isFrameAvailable) {
        this.performanceLevel = PerformanceMode.NORMAL;
        // -1 marks frame and resolution type as unset; setFrame can never store -1 because it
        // clamps to 15..60.
        this.frame = -1;
        this.resolutionType = -1;

        this.packageName = packageName;

        this.isPerformanceAvailable = isPerformanceAvailable;
        this.isResolutionAvailable = isResolutionAvailable;
        this.isFrameAvailable = isFrameAvailable;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public PerformanceMode getPerformanceLevel() {
        return performanceLevel;
    }

    public void setPerformanceLevel(PerformanceMode performanceLevel) {
        // Null falls back to NORMAL, and the changed flag is raised either way.
        if(performanceLevel == null){
            this.performanceLevel = PerformanceMode.NORMAL;
        } else {
            this.performanceLevel = performanceLevel;
        }

        this.isPerformanceChanged = true;
    }

    /**
     * Type code 3 means low resolution; the default 1 and the unset -1 both read as not low.
     */
    public boolean isLowResolution() {
        if(resolutionType == 3){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setResolution(Context context, boolean isLowResolution) {
        // When resolution is unavailable the call is ignored and the changed flag keeps its
        // previous state.
        if(!isResolutionAvailable){
            return;
        }

        if(isLowResolution) {
            this.resolutionType = 3;
        } else {
            this.resolutionType = 1;
        }

        this.isResolutionChanged = true;
    }

    public float getFrame() {
        return frame;
    }

    public void setFrame(float frame) {
        if(!isFrameAvailable){
            return;
        }

        // Clamped to 15..60: a request of 90 stores 60 and 10 stores 15, and the changed flag is
        // raised even when the value is unchanged.
        this.frame = RangeUtil.clamp(frame,15f,60f).floatValue();
        this.isFrameChanged = true;
    }

    public boolean isPerformanceAvailable() {
        return isPerformanceAvailable;
    }

    /**
     * Needs both the constructor flag and FHD display support, while setResolution checks only the
     * flag, so it can still store a value when this returns false.
     */
    public boolean isResolutionAvailable(Context context) {
        return isResolutionAvailable && WindowUtil.supportFHD(context);
    }

    public boolean isFrameAvailable() {
        return isFrameAvailable;
    }

    @Override
    public void adjustValuesDependsOnCoverage(Context context) {
        // Only logs an error-level message; no stored value or flag changes.
        GLog.e("No need to adjust values after P OS");
    }


    public boolean isPerformanceChanged() {
        return isPerformanceChanged;
    }

    public boolean isResolutionChanged() {
        return isResolutionChanged;
    }

    public boolean isFrameChanged() {
        return isFrameChanged;
    }

    /**
     * Clears all three changed flags without touching the stored values, so the next round of
     * setters starts from a clean state.
     */
    public void initializeProperty(){
        isPerformanceChanged = false;
        isResolutionChanged = false;
        isFrameChanged = false;
    }
}
