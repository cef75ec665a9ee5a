/*
 * Holds SDK-wide settings in a lazily created singleton: app identity, channel, orientation, debug
 * flag, extra info and an application context. The device id is derived from that context on first
 * request. setContext must therefore be called before getDeviceId can return anything non-empty.
 */
package com.samsung;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.samsung.utils.DeviceUtils;

/**
 * 该类主要用于sdk配置参数的设置
 */
public class SdkConfig {
	public static final String TAG = "a";
	private String cachedDeviceId = "";
	public String appId;
	public String appKey;
	public String uid = "";
	public String channel = "OTHER";
	private Context context;
	private String extraInfo = "";
	private boolean debugEnabled = true;

	/**
	 * The default is Configuration.ORIENTATION_PORTRAIT (1); ORIENTATION_LANDSCAPE is 2, matching
	 * the setter's note.
	 */
	public int orientation = Configuration.ORIENTATION_PORTRAIT;

	public SdkConfig() {

	}

	/**
	 * volatile, so the double-checked locking in getInstance never hands another thread a partly
	 * built object.
	 */
	private static volatile SdkConfig instance;

	public static SdkConfig getInstance() {
		if (instance == null) {
			synchronized (SdkConfig.class) {
				if (instance == null) {
					instance = new SdkConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * 1：垂直方向 2：水平方向
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * 会自动调用getApplicationContext()
	 */
	public void setContext(Context context) {
		// Keeping only the application context avoids holding on to an Activity past its lifetime.
		// A null argument throws here.
		this.context = context.getApplicationContext();
	}

	/**
	 * 额外参数信息传递
	 */
	public void setExtraInfo(String extraInfo){
		this.extraInfo = extraInfo;
	}
	
	public  void setDebugEnabled(boolean debugEnabled) {
		this.debugEnabled = debugEnabled;
	}
	
	public Context getContext(){
		return this.context;
	}
	
	/**
	 * The id is computed once and then cached. Until a context is set, this returns the empty
	 * string and retries on later calls.
	 */
	public  String getDeviceId(){
		if(TextUtils.isEmpty(cachedDeviceId) && context != null)
			cachedDeviceId = DeviceUtils.getUniqueId(context);
		return cachedDeviceId;
	}
	
	public  boolean isDebugEnabled() {
		return debugEnabled;
	}
	
	public int getOrientation() {
		return this.orientation;
	}
	
	public String getExtraInfo(){
		return this.extraInfo;
	}
}
