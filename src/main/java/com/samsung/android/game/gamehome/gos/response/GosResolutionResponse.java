/*
 * Holds resolution, fps and mode settings for one package and serializes them to JSON. computeDss
 * and computeDfs turn the stored width or height into a percentage of the display's resolution
 * bucket, or fall back to the defaults. The two resolution setters choose a type (3 high, 1
 * normal) and the matching scale. The fps and resolution setters do nothing when their allow flag
 * is false. Each setter that runs raises a set flag that reset clears.
 */
package com.samsung.android.game.gamehome.gos.response;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.gamehome.gos.define.PerformanceMode;
import com.samsung.android.game.gamehome.gos.util.PackageDataStore;
import com.samsung.android.game.gamehome.log.logger.AppLogger2;
import com.samsung.android.game.gamehome.utility.DisplayUtils2;
import com.samsung.android.game.gamehome.utility.MathUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GosResolutionResponse implements GosResponse {

    public String packageName;

    public int widthPx;
    public int heightPx;
    public float defaultDss;
    public float defaultDfs;

    public PerformanceMode performanceMode = PerformanceMode.NORMAL;
    /**
     * Scale picked by the resolution setters, returned by getDss and written as "dss"; -1 until
     * one runs.
     */
    public float resolutionScale = -1f;
    /**
     * Filled by setFps with the clamped fps, not by computeDfs; getDfs and the "dfs" JSON key
     * report it.
     */
    public float dfs = -1f;
    public int resolutionType = -1;

    public boolean modeSet = false;
    public boolean resolutionSet = false;
    public boolean fpsSet = false;

    public final boolean performanceAllowed;
    public final boolean resolutionAllowed;
    public final boolean fpsAllowed;

    public GosResolutionResponse(String packageName, int widthPx, int heightPx, float defaultDss, float defaultDfs,
                                 boolean performanceAllowed, boolean resolutionAllowed, boolean fpsAllowed) {
        this.packageName = packageName;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.defaultDss = defaultDss;
        this.defaultDfs = defaultDfs;
        this.performanceAllowed = performanceAllowed;
        this.resolutionAllowed = resolutionAllowed;
        this.fpsAllowed = fpsAllowed;
    }

    public final float computeDss(Context context) {

        // -1 means no explicit resolution; fall back to the default scale
        if (this.widthPx != -1 && this.heightPx != -1) {
            int currentWidth = DisplayUtils2.getResolutionBucket(context);
            // Integer division runs before the float cast, so the result is truncated: width 1000
            // on a 2160 bucket gives 46, and 1080 on 1440 gives 75. The bucket must be nonzero.
            return (Float) MathUtils.clamp((float) (this.widthPx * 100 / currentWidth), 5.0F, 100.0F);
        }
        return this.defaultDss;
    }

    public float getDfs() {

        return this.dfs;
    }

    public final float computeDfs(Context context) {

        if (this.widthPx != -1 && this.heightPx != -1) {
            int currentWidth = DisplayUtils2.getResolutionBucket(context);
            // Divides height by the same width bucket: height 720 on a 1440 bucket gives 50.
            return (Float) MathUtils.clamp((float) (this.heightPx * 100 / currentWidth), 5.0F, 100.0F);
        }
        return this.defaultDfs;
    }

    public String getPackageName() {

        return this.packageName;
    }

    public PerformanceMode getPerformanceMode() {

        return this.performanceMode;
    }

    public float getDss() {

        return this.resolutionScale;
    }

    /**
     * Only the set flags drop; scale, fps, mode and type stay.
     */
    public void reset() {
        this.fpsSet = false;
        this.resolutionSet = false;
        this.modeSet = false;
    }

    public boolean isFpsSet() {

        return this.fpsSet;
    }

    public boolean isModeSet() {

        return this.modeSet;
    }

    public boolean isResolutionSet() {

        return this.resolutionSet;
    }

    public void setFps(float newFps) {
        if(!fpsAllowed) {
            return;
        }

        // clip fps value for 15~60
        this.dfs = (Float) MathUtils.clamp(newFps, 15.0F, 60.0F);
        // setFps(120f) stores 60 in dfs.
        this.fpsSet = true;
    }

    public void setPerformanceMode(PerformanceMode mode) {

        if (null == mode) {
            this.performanceMode = PerformanceMode.NORMAL;
        } else {
            this.performanceMode = mode;
        }

        this.modeSet = true;
    }

    public void setDssWithFallback(Context context, float inputDss) {
        if(!resolutionAllowed) {
            return;
        }

        // Both candidate scales are computed first and then compared as exact floats.
        float dfs = computeDfs(context);
        float dss = computeDss(context);

        // resolution type 3: high resolution, 1: normal resolution
        if (dfs == dss) {
            // Equal scales cannot tell the input apart, so the stored package type decides:
            // anything other than -1 or 1 means high.
            int resolution = PackageDataStore.getResolutionType(context, this.packageName);

            if (resolution != -1 && resolution != 1)
            {
                this.resolutionType = 3;
            } else
            {
                this.resolutionType = 1;
            }

            this.resolutionScale = dss;

        }
        else if(inputDss == dfs)
        {
            // With width 1080, height 720 and a 1440 bucket, dss is 75 and dfs is 50, so an input
            // of 50 selects high with scale 50.
            this.resolutionType = 3;
            this.resolutionScale = dfs;

        } else {
            // Any other input, such as 75 there, selects normal with the width-based scale.
            this.resolutionType = 1;
            this.resolutionScale = dss;
        }

        this.resolutionSet = true;
    }

    public void setResolutionType(Context context, boolean isHighResolution) {
        if(!resolutionAllowed) {
            return;
        }

        if (isHighResolution) {
            this.resolutionType = 3;
            // With both dimensions at -1, high uses defaultDfs and normal uses defaultDss.
            this.resolutionScale = computeDfs(context);
        } else {
            this.resolutionType = 1;
            this.resolutionScale = computeDss(context);
        }

        this.resolutionSet = true;
    }

    public JSONObject toJson() {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("mode", this.performanceMode.getValue());
            // Widening to double selects JSONObject's put(String, double), which throws
            // JSONException for NaN or infinity.
            jsonObject.put("dss", (double)this.resolutionScale);
            jsonObject.put("dfs", (double)this.dfs);
            jsonObject.put("resolution_type", this.resolutionType);
        } catch (JSONException e) {
            AppLogger2.error(Log.getStackTraceString(e));
            // A failure returns an empty object instead of a partly filled one.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
