/*
 * Keeps per-package performance settings and, unlike the newer class, computes a numeric
 * resolution scale next to the resolution type. toJSONObject serialises mode, scale, frame and
 * type. The scale comes from fixed per-mode values, or, when both target short sides are set, from
 * the target short side as a percentage of the display resolution, clamped to 5–100.
 * adjustValuesDependsOnCoverage pulls stored values back into valid ranges and re-derives the
 * resolution from the type GOSUtil records for the package. Each accepted setter raises a changed
 * flag, and initializeProperty clears all three flags.
 */
package com.samsung.android.game.common.gos;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LegacyAppPerformanceInfoImpl implements AppPerformanceInfo {
	private String pkgName;

	private final boolean isPerformanceAvailable;
	private final boolean isResolutionAvailable;
	private final boolean isFrameAvailable;
	private PerformanceMode performanceLevel;

	/**
	 * Scale in percent, -1 until a resolution is chosen; after that it always comes from one of
	 * the two ByDisplay helpers.
	 */
	private float resolution = -1.0f;
	private float frame = -1.0f;
	
	/**
	 * Target short sides; -1 in either one makes both helpers return the fixed
	 * default_each_mode_dss or low_each_mode_dss instead.
	 */
	private int default_target_short_side;
	private int low_target_short_side;
	
	private float default_each_mode_dss;
	private float low_each_mode_dss;
	
	private int resolutionType = RESOLUTION_TYPE_NONE;

	/**
	 * Clamp bounds apply only to scales computed from the display; the fixed fallback values are
	 * returned unclamped.
	 */
	private final static float MIN_RESOLUTION = 5.0f;
	private final static float MAX_RESOLUTION = 100.0f;
	private final static float STEP_RESOLUTION = 5.0f;
	
	/**
	 * Here low is 1 and default is 0, unlike AppPerformanceInfoImpl's 3 and 1; results of
	 * GOSUtil.getResolutionType are compared against these values.
	 */
	public static final int RESOLUTION_TYPE_NONE = -1;
	public static final int RESOLUTION_TYPE_LOW = 1;
	public static final int RESOLUTION_TYPE_DEFAULT = 0;
	
	private boolean isPerformanceChanged = false;
	private boolean isResolutionChanged = false;
	private boolean isFrameChanged = false;
	
	LegacyAppPerformanceInfoImpl(String pkgName, int default_target_short_side, int low_target_short_side,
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

	@Override
	public String getPkgName() {
		return pkgName;
	}

	@Override
	public PerformanceMode getPerformanceLevel() {
		return performanceLevel;
	}

	@Override
	public void setPerformanceLevel(PerformanceMode performanceLevel) {
		if (performanceLevel == null) {
			this.performanceLevel = PerformanceMode.NORMAL;
		} else {
			this.performanceLevel = performanceLevel;
		}
		isPerformanceChanged = true;
	}

	@Override
	public boolean isLowResolution() {
		return resolutionType == RESOLUTION_TYPE_LOW;
	}

	@Override
	public void setResolution(Context context, boolean toLow) {
		if (isResolutionAvailable) {
			if(toLow) {
				resolutionType = RESOLUTION_TYPE_LOW;
				// Type and numeric scale are updated together, so toJSONObject reports a matching
				// pair.
				resolution = getLowResolutionByDisplay(context);
			} else {
				resolutionType = RESOLUTION_TYPE_DEFAULT;
				resolution = getDefaultResolutionByDisplay(context);
			}
			isResolutionChanged = true;
		}
	}

	@Override
	public float getFrame() {
		return frame;
	}

	@Override
	public void setFrame(float frame) {
		if (isFrameAvailable) {
			if (frame > 60.0f) {
				this.frame = 60.0f;
			} else if (frame < 15.0f) {
				this.frame = 15.0f;
			} else {
				this.frame = frame;
			}
			isFrameChanged = true;
		}
	}

	@Override
	public boolean isPerformanceAvailable() {
		return isPerformanceAvailable;
	}
	
	@Override
	public boolean isResolutionAvailable(Context context) {
		return isResolutionAvailable && DeviceUtil.supportFHD(context);
	}
	
	@Override
	public boolean isFrameAvailable() {
		return isFrameAvailable;
	}
	
	@Override
	public void adjustValuesDependsOnCoverage(Context context) {
		
		// DISABLED is promoted to HIGH; every other level, including null, is left as it is.
		if (performanceLevel == PerformanceMode.DISABLED) {
			setPerformanceLevel(PerformanceMode.HIGH);
		}
		
		// Any recorded type other than NONE or DEFAULT selects the low scale. The scale is
		// recomputed from the current display either way.
		int exResolutionType = GOSUtil.getResolutionType(context, pkgName);
		if (exResolutionType != RESOLUTION_TYPE_NONE && exResolutionType != RESOLUTION_TYPE_DEFAULT) {
			setResolution(context, true);
		} else {
			setResolution(context, false);
		}

		// Catches the initial -1 as well as any out-of-range value and resets it to 60; a valid
		// frame is left untouched.
		if(frame < 15.0f || frame > 60.0f) {
			setFrame(60.0f);
		}
	}
	
	float getResolution() {
		return resolution;
	}
	
	/**
	 * Maps an arbitrary scale onto one of the two targets. A value exactly equal to the low target
	 * gives LOW; any other value, including one close to the low target, gives DEFAULT with the
	 * default scale.
	 */
	void setResolution(Context context, float resolution) {
		if (isResolutionAvailable) {
			float lowTargetResolution = getLowResolutionByDisplay(context);
			float defaultTargetResolution = getDefaultResolutionByDisplay(context);
			// When both targets compute to the same scale, the value cannot show which one is
			// meant, so the type is taken from GOSUtil's recorded type. For example, both targets
			// at 75 with a recorded LOW give type LOW and scale 75.
			if(lowTargetResolution == defaultTargetResolution) {
				int exResolutionType = GOSUtil.getResolutionType(context, pkgName);
				if(exResolutionType != RESOLUTION_TYPE_NONE && exResolutionType != RESOLUTION_TYPE_DEFAULT) {
					this.resolutionType = RESOLUTION_TYPE_LOW;
				} else {
					this.resolutionType = RESOLUTION_TYPE_DEFAULT;
				}
				this.resolution = defaultTargetResolution;
			} else {
				if(resolution == lowTargetResolution) {
					this.resolutionType = RESOLUTION_TYPE_LOW;
					this.resolution = lowTargetResolution;
				} else {
					this.resolutionType = RESOLUTION_TYPE_DEFAULT;
					this.resolution = defaultTargetResolution;
				}
			}
			isResolutionChanged = true;
		}
	}
	
	boolean isPerformanceChanged() {
		return isPerformanceChanged;
	}
	
	boolean isResolutionChanged() {
		return isResolutionChanged;
	}
	
	boolean isFrameChanged() {
		return isFrameChanged;
	}
	
	void initializeProperty() {
		isFrameChanged = false;
		isResolutionChanged = false;
		isPerformanceChanged = false;
	}
	
	JSONObject toJSONObject() {
		JSONObject gosObjForSetting = null;
		// On a JSONException an empty object is returned rather than a partly filled one.
		try {
			gosObjForSetting = new JSONObject();
			gosObjForSetting.put("mode", performanceLevel.getIndex());
			gosObjForSetting.put("dss", resolution);
			gosObjForSetting.put("dfs", frame);
			gosObjForSetting.put("resolution_type", resolutionType);
		} catch (JSONException e) {
			LogUtil.e(Log.getStackTraceString(e));
			gosObjForSetting = new JSONObject();
		}
		return gosObjForSetting;
	}

	private float getDefaultResolutionByDisplay(Context context) {
		float retResolution = 0;
		if(default_target_short_side == -1 || low_target_short_side == -1) {
			retResolution = default_each_mode_dss;
		} else {
			int displayResolution = DeviceUtil.getDisplayResolution(context);
			// The division is done in integers before the float assignment, so the result is
			// truncated: 1080 * 100 / 1440 gives 75, but 1000 * 100 / 1440 gives 69 rather than
			// 69.4.
			retResolution = default_target_short_side * 100 / displayResolution;
			// Upper Limit
			if (retResolution > MAX_RESOLUTION) {
				retResolution = MAX_RESOLUTION;
			}
			// Lower Limit
			if (retResolution < MIN_RESOLUTION) {
				retResolution = MIN_RESOLUTION;
			}
		}
		
		return retResolution;
	}
	
	private float getLowResolutionByDisplay(Context context) {
		float retResolution = 0;
		if(default_target_short_side == -1 || low_target_short_side == -1) {
			retResolution = low_each_mode_dss;
		} else {
			int displayResolution = DeviceUtil.getDisplayResolution(context);
			// Same calculation as the default helper, using the low target side; for example, 720
			// on a 1440 display gives 50.
			retResolution = low_target_short_side * 100 / displayResolution;
			// Upper Limit
			if (retResolution > MAX_RESOLUTION) {
				retResolution = MAX_RESOLUTION;
			}
			// Lower Limit
			if (retResolution < MIN_RESOLUTION) {
				retResolution = MIN_RESOLUTION;
			}
		}
		
		return retResolution;
	}
}
