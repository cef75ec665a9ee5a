/*
 * Stores one app's requested mode, resolution and frame settings for the older data model, where
 * resolution is a dss percentage derived from the display and target short sides and kept
 * alongside a type code. Setters respect fixed availability flags and raise changed flags that
 * initializeProperty clears. toJSONObject serializes mode, dss, dfs and resolution_type.
 * adjustValuesDependsOnCoverage rewrites the stored values from the current coverage type,
 * promoting a DISABLED mode to HIGH and re-clamping the frame.
 */
package com.samsung.android.game.gamehome.gos.response;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.gos.define.PerformanceMode;
import com.samsung.android.game.gamehome.gos.util.GosUtil;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.RangeUtil;
import com.samsung.android.game.gamehome.utility.WindowUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LegacyAppPerformanceInfoImpl implements AppPerformanceInfo {
    private String packageName;
    private PerformanceMode performanceLevel;
    private float resolution;
    private float frame;
    private int resolutionType;
    /**
     * Target short-side lengths for the default and low levels; -1 in either one switches both
     * levels to the fixed dss values below.
     */
    private int defaultTargetShortSide;
    private int lowTargetShortSide;
    /**
     * Fixed dss percentages used when a target short side is -1.
     */
    private float defaultEachModeDss;
    private float lowEachModeDss;
    private boolean isPerformanceChanged;
    private boolean isResolutionChanged;
    private boolean isFrameChanged;

    private final boolean isPerformanceAvailable;
    private final boolean isResolutionAvailable;
    private final boolean isFrameAvailable;

    /**
     * Bounds applied to a dss percentage computed from the display.
     */
    private static final float MIN_RESOLUTION = 5;
    private static final float MAX_RESOLUTION = 100;

    public LegacyAppPerformanceInfoImpl(@NonNull String packageName, int defaultTargetShortSide, int lowTargetShortSide, float defaultEachModeDss, float lowEachModeDss, boolean isPerformanceAvailable, boolean isResolutionAvailable, boolean isFrameAvailable) {
        this.performanceLevel = PerformanceMode.NORMAL;
        // -1 means unset until a setter or coverage adjustment runs.
        this.resolution = -1;
        this.frame = -1;
        this.resolutionType = -1;
        this.isPerformanceChanged = false;
        this.isResolutionChanged = false;
        this.isFrameChanged = false;

        this.packageName = packageName;

        this.defaultTargetShortSide = defaultTargetShortSide;
        this.lowTargetShortSide = lowTargetShortSide;
        this.defaultEachModeDss = defaultEachModeDss;
        this.lowEachModeDss = lowEachModeDss;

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
        if(performanceLevel == null){
            this.performanceLevel = PerformanceMode.NORMAL;
        } else {
            this.performanceLevel = performanceLevel;
        }

        this.isPerformanceChanged = true;
    }

    /**
     * 3 is the low type code; the default 1 and the unset -1 both read false.
     */
    public boolean isLowResolution() {
        if(resolutionType == 3){
            return true;
        } else {
            return false;
        }
    }


    public void setResolution(Context context, boolean isLowResolution) {
        if(!isResolutionAvailable){
            return;
        }

        // Type 3 pairs with the low dss and type 1 with the default dss, keeping the code and the
        // percentage consistent.
        if(isLowResolution){
            this.resolutionType = 3;
            this.resolution = (this.getLowResolutionByDisplay(context));
        } else {
            this.resolutionType = 1;
            this.resolution = (this.getDefaultResolutionByDisplay(context));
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

        // Clamped to 15..60, so 120 becomes 60 and the frame changed flag is raised.
        this.frame = RangeUtil.clamp(frame,15f,60f).floatValue();
        this.isFrameChanged = true;
    }

    public boolean isPerformanceAvailable() {
        return isPerformanceAvailable;
    }

    /**
     * Requires both the flag and FHD display support, whereas the setters test the flag alone.
     */
    public boolean isResolutionAvailable(Context context) {
        return isResolutionAvailable && WindowUtil.supportFHD(context);
    }

    public boolean isFrameAvailable() {
        return isFrameAvailable;
    }

    @Override
    public void adjustValuesDependsOnCoverage(Context context) {
        // A DISABLED mode is promoted to HIGH through the setter, which also raises the
        // performance changed flag.
        if(performanceLevel == PerformanceMode.DISABLED){
            setPerformanceLevel(PerformanceMode.HIGH);
        }
        int coverageType = GosUtil.getResolutionType(context, packageName);
        // Coverage type -1 or 1 selects the default level and anything else the low level; a
        // coverage of 3 gives type 3 with the low dss. setResolution still returns early when
        // resolution is unavailable.
        if(coverageType == -1 || coverageType == 1){
            setResolution(context,false);
        } else {
            setResolution(context,true);
        }
        // Clamps the stored frame directly without raising the frame changed flag; an unset -1
        // becomes 15.
        this.frame = RangeUtil.clamp(this.frame,15f,60f).floatValue();
    }

    public float getResolution() {
        return resolution;
    }

    /**
     * Maps an arbitrary percentage onto one of the two display-derived levels: an exact match with
     * the low level selects low, and any other value selects the default.
     */
    public void setResolution(Context context, float resolution) {
        if(!isResolutionAvailable){
            return;
        }

        float lowResolution = this.getLowResolutionByDisplay(context);
        float maxResolution = this.getDefaultResolutionByDisplay(context);
        // When both levels are equal the requested value cannot tell them apart, so the coverage
        // type decides the type code and the shared value is stored.
        if(lowResolution == maxResolution){
            int coverageType = GosUtil.getResolutionType(context, packageName);
            if(coverageType == -1 || coverageType == 1){
                this.resolutionType = 1;
            } else {
                this.resolutionType = 3;
            }
            this.resolution = maxResolution;
        } else if(resolution == lowResolution){
            this.resolutionType = 3;

            this.resolution = lowResolution;
        } else {
            this.resolutionType = 1;
            this.resolution = maxResolution;
        }

        this.isResolutionChanged = true;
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
     * Clears the changed flags only; the stored values stay.
     */
    public void initializeProperty(){
        isFrameChanged = false;
        isResolutionChanged = false;
        isPerformanceChanged = false;
    }

    @NonNull
    public JSONObject toJSONObject() {
        // Returns an empty object if any put fails; JSONObject.put rejects NaN or infinite
        // doubles, so a NaN dss or dfs would give an empty object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mode", performanceLevel.getValue());
            jsonObject.put("dss", resolution);
            jsonObject.put("dfs", frame);
            jsonObject.put("resolution_type", resolutionType);
            return jsonObject;
        } catch (JSONException e) {
            GLog.e(Log.getStackTraceString(e));
            return new JSONObject();
        }
    }

    private float getDefaultResolutionByDisplay(Context context) {
        // If either target short side is -1, the fixed default dss is used instead of a display
        // computation.
        if(defaultTargetShortSide == -1 || lowTargetShortSide == -1){
            return defaultEachModeDss;
        }

        int displayResolution = WindowUtil.getDisplayResolution(context);
        // Integer math runs before the cast: a target of 1080 on a 1440 display gives 108000/1440
        // = 75, which is then clamped to 5..100. Fractions are truncated, so 1000*100/1440 gives
        // 69, not 69.44.
        return RangeUtil.clamp((float) (defaultTargetShortSide * 100 / displayResolution), MIN_RESOLUTION,MAX_RESOLUTION).floatValue();
    }

    private float getLowResolutionByDisplay(Context context) {
        // Same fallback as the default level, returning the fixed low dss.
        if(defaultTargetShortSide == -1 || lowTargetShortSide == -1){
            return lowEachModeDss;
        }

        int displayResolution = WindowUtil.getDisplayResolution(context);
        // Same formula with the low target: 720*100/1440 = 50, and a result above 100 or below 5
        // is clamped.
        return RangeUtil.clamp( (float) (lowTargetShortSide * 100 / displayResolution), MIN_RESOLUTION,MAX_RESOLUTION).floatValue();
    }
}
