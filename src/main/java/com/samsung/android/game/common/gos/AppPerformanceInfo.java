/*
 * Holds one package's tuning settings: a performance mode, a resolution percentage with its normal
 * or low type, and a frame rate. It writes them to a JSON object. Setters clamp values or choose
 * them from fixed ranges, and set a changed flag that initializeProperty clears. The resolution
 * and frame setters do nothing when the matching constructor flag is false. The resolution
 * percentage comes from target short-side pixel counts measured against the display's short side,
 * and falls back to the fixed dss values when either target is -1.
 */
package com.samsung.android.game.common.gos;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.gamehome.utility.WindowUtil;
import com.samsung.android.game.common.utility.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPerformanceInfo {
    public static final String RESOLUTION_TYPE = "resolution_type"; // 0-normal, 1-low
    public static final String MODE = "mode";
    public static final String DSS = "dss";
    public static final String DFS = "dfs"; // target frame rate
    /**
     * Frames are kept within 15..60 and resolution percentages within 5..100.
     */
    private static float maxFrame = 60;
    private static float maxResolution = 100;
    private static float minFrame = 15;
    private static float minResolution = 5;
    private static float stepFrame = 5;
    private static float stepResolution = 5;
    /**
     * -1 marks a value that was never set. resolutionType becomes 0 for normal or 1 for low once a
     * resolution setter runs.
     */
    private int resolutionType = -1;
    private float frame = -1;
    private float resolution = -1;
    private float default_each_mode_dss;
    private float low_each_mode_dss;
    private PerformanceMode performanceLevel;
    private int default_target_short_side;
    private int low_target_short_side;
    private String pkgName;
    private boolean isPerformanceAvailable;
    private boolean isResolutionAvailable;
    private boolean isFrameAvailable;
    private boolean isPerformanceChanged = false;
    private boolean isResolutionChanged = false;
    private boolean isFrameChanged = false;

    public AppPerformanceInfo(String pkgName, int default_target_short_side, int low_target_short_side,
                              float default_each_mode_dss, float low_each_mode_dss,
                              boolean isPerformanceAvailable, boolean isResolutionAvailable, boolean isFrameAvailable) {
        this.pkgName = pkgName;
        this.default_target_short_side = default_target_short_side;
        this.low_target_short_side = low_target_short_side;
        this.default_each_mode_dss = default_each_mode_dss;
        this.low_each_mode_dss = low_each_mode_dss;
        this.isPerformanceAvailable = isPerformanceAvailable;
        this.isResolutionAvailable = isResolutionAvailable;
        this.isFrameAvailable = isFrameAvailable;
    }

    /**
     * The multiply and divide are int arithmetic, so the result is truncated before it becomes a
     * float. A 720 target on a 1080 short side gives 72000 / 1080 = 66, not 66.67. Results are
     * clamped, so a 2160 target on 1080 gives 100.
     */
    private float getLowResolutionByDisplay(Context context) {
        if (default_target_short_side == -1 || low_target_short_side == -1) {
            return low_each_mode_dss;
        }

        int displayShortSide = WindowUtil.getDisplayResolution(context);
        float resolution = 100 * low_target_short_side / displayShortSide;
        if (resolution > maxResolution) {
            resolution = maxResolution;
        }
        if (resolution < minResolution) {
            resolution = minResolution;
        }
        return resolution;
    }

    /**
     * Uses the same scaling and clamping as the low variant, with the default target. Both
     * variants fall back to their dss field whenever either target is -1.
     */
    private float getDefaultResolutionByDisplay(Context context) {
        if (default_target_short_side == -1 || low_target_short_side == -1) {
            return default_each_mode_dss;
        }

        int displayShortSide = WindowUtil.getDisplayResolution(context);
        float resolution = 100 * default_target_short_side / displayShortSide;
        if (resolution > maxResolution) {
            resolution = maxResolution;
        }
        if (resolution < minResolution) {
            resolution = minResolution;
        }
        return resolution;
    }

    public static float getMaxFrame() {
        return maxFrame;
    }

    public static float getMinFrame() {
        return minFrame;
    }

    public static float getStepFrame() {
        return stepFrame;
    }

    /**
     * Turns the stored values into usable ones. A DISABLED mode becomes HIGH. A stored type of 0
     * or -1 picks the default percentage, and any other type picks the low one. A frame outside
     * 15..60, including the initial -1, is reset to 60. When the availability flags are false,
     * resolution and frame can stay -1.
     */
    public void adjustValuesDependsOnCoverage(Context context) {
        if (performanceLevel == PerformanceMode.DISABLED) {
            setPerformanceLevel(PerformanceMode.HIGH);
        }
        int resolutionType = GOSUtil.getResolutionType(context, pkgName);
        if (resolutionType == 0
                || resolutionType == -1) {
            setResolution(context, false);
        } else {
            setResolution(context, true);
        }
        if (frame < minFrame || frame > maxFrame) {
            setFrame(maxFrame);
        }
    }

    public float getFrame() {
        return frame;
    }

    public PerformanceMode getPerformanceLevel() {
        return performanceLevel;
    }

    public String getPkgName() {
        return pkgName;
    }

    public float getResolution() {
        return resolution;
    }

    /**
     * Picks the type by exact float comparison of mode with the computed low percentage. Any other
     * value counts as default. With low 66 and default 100, mode 66 gives type 1 and resolution
     * 66, while mode 80 gives type 0 and resolution 100.
     */
    public void setResolution(Context context, float mode) {
        if (!isResolutionAvailable) {
            return;
        }
        float lowResolutionByDisplay = getLowResolutionByDisplay(context);
        float defaultResolutionByDisplay = getDefaultResolutionByDisplay(context);
        if (lowResolutionByDisplay == defaultResolutionByDisplay) {
            // both levels are equal, so the type comes from the stored setting
            int resolutionType = GOSUtil.getResolutionType(context, pkgName);
            this.resolutionType = resolutionType != -1 && resolutionType != 0
                    ? 1 : 0;
            resolution = defaultResolutionByDisplay;
        } else if (mode == lowResolutionByDisplay) {
            resolutionType = 1;
            resolution = lowResolutionByDisplay;
        } else {
            resolutionType = 0;
            resolution = defaultResolutionByDisplay;
        }
        isResolutionChanged = true;
    }

    public void setResolution(Context context, boolean isLowDSS) {
        if (!isResolutionAvailable) {
            return;
        }
        if (isLowDSS) {
            resolutionType = 1;
            resolution = getLowResolutionByDisplay(context);
        } else {
            resolutionType = 0;
            resolution = getDefaultResolutionByDisplay(context);
        }
        isResolutionChanged = true;
    }

    /**
     * Clears only the change flags and keeps the values, so later flag reads report only changes
     * made after this call.
     */
    public void initializeProperty() {
        isFrameChanged = false;
        isResolutionChanged = false;
        isPerformanceChanged = false;
    }

    public boolean isFrameAvailable() {
        return isFrameAvailable;
    }

    public boolean isFrameChanged() {
        return isFrameChanged;
    }

    public boolean isLowResolution() {
        return resolutionType == 1;
    }

    public boolean isPerformanceAvailable() {
        return isPerformanceAvailable;
    }

    public boolean isPerformanceChanged() {
        return isPerformanceChanged;
    }

    /**
     * The setters check only the constructor flag, but this method also requires
     * WindowUtil.supportFHD.
     */
    public boolean isResolutionAvailable(Context context) {
        return isResolutionAvailable && WindowUtil.supportFHD(context);
    }

    public boolean isResolutionChanged() {
        return isResolutionChanged;
    }

    /**
     * Clamps into 15..60: 90 becomes 60, 10 becomes 15 and 30 stays. The flag is set even when the
     * value doesn't change.
     */
    public void setFrame(float value) {
        if (!isFrameAvailable) {
            return;
        }
        if (value > maxFrame) {
            frame = maxFrame;
        } else if (value < minFrame) {
            frame = minFrame;
        } else {
            frame = value;
        }
        isFrameChanged = true;
    }

    /**
     * A null mode becomes NORMAL. Any call marks the mode as changed, even one that passes the
     * current mode.
     */
    public void setPerformanceLevel(PerformanceMode performanceLevel) {
        if (performanceLevel == null) {
            this.performanceLevel = PerformanceMode.NORMAL;
        } else {
            this.performanceLevel = performanceLevel;
        }
        isPerformanceChanged = true;
    }

    /**
     * The mode is written as its PerformanceMode index. If a put throws JSONException, the error
     * is logged and an empty object is returned.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject data = new JSONObject();
            data.put(MODE, performanceLevel.getIndex());
            data.put(DSS, resolution);
            data.put(DFS, frame);
            data.put(RESOLUTION_TYPE, resolutionType);
            return data;
        } catch (JSONException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return new JSONObject();
    }
}
