/*
 * Holds one package's requested performance mode, resolution choice and frame cap, and accepts
 * each change only when the matching capability flag given at construction allows it. Each setter
 * that accepts a value also raises a changed flag. Package-level callers read these flags through
 * the isXChanged methods and clear all three together with initializeProperty. Resolution is kept
 * only as a type code, with no numeric scale, and adjustValuesDependsOnCoverage does nothing but
 * log.
 */
package com.samsung.android.game.common.gos;

import android.content.Context;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;

public class AppPerformanceInfoImpl implements AppPerformanceInfo {
	private String pkgName;

	private final boolean isPerformanceAvailable;
	private final boolean isResolutionAvailable;
	private final boolean isFrameAvailable;
	private PerformanceMode performanceLevel;

	/**
	 * -1 marks that no frame has been set yet, because setFrame only ever stores values from 15 to
	 * 60.
	 */
	private float frame = -1.0f;
	
	private int resolutionType = RESOLUTION_TYPE_NONE;

	/**
	 * These type codes differ from those in LegacyAppPerformanceInfoImpl, where low is 1 and
	 * default is 0, so the two classes' values must not be mixed.
	 */
	public static final int RESOLUTION_TYPE_NONE = -1;
	public static final int RESOLUTION_TYPE_LOW = 3;
	public static final int RESOLUTION_TYPE_DEFAULT = 1;
	
	private boolean isPerformanceChanged = false;
	private boolean isResolutionChanged = false;
	private boolean isFrameChanged = false;
	
	AppPerformanceInfoImpl(String pkgName, boolean isPerformanceAvailable, boolean isResolutionAvailable, boolean isFrameAvailable) {
		this.pkgName = pkgName;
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
		// A null mode is stored as NORMAL, so after any call getPerformanceLevel is non-null;
		// before the first call it still returns null.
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
		// When resolution is unavailable the call is ignored and the changed flag keeps its
		// previous value.
		if (isResolutionAvailable) {
			if(toLow) {
				resolutionType = RESOLUTION_TYPE_LOW;
			} else {
				resolutionType = RESOLUTION_TYPE_DEFAULT;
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
			// Clamps to 15–60; for example, 90 becomes 60, 10 becomes 15 and 30 is kept.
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
		// Requires both the constructor flag and FHD support, while setResolution checks only the
		// flag.
		return isResolutionAvailable && DeviceUtil.supportFHD(context);
	}
	
	@Override
	public boolean isFrameAvailable() {
		return isFrameAvailable;
	}
	
	@Override
	public void adjustValuesDependsOnCoverage(Context context) {
		LogUtil.e("No need to adjust values after P OS");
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
}
