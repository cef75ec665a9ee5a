/*
 * Describes one key by a numeric code, a name, a short name and an int of capability flags, all
 * held in mutable fields set by the constructor.
 */
package com.selvato.sdk.ble.bean;

/**
 * 键值对应表
 */

public class SelvatoKey {

	/**
	 * Each flag is a distinct bit, 1, 2, 4 or 8, with SUPPORT_MULTI_KEY at 2 and
	 * SUPPORT_FPS_SWITCH at 4 despite their order here, so they combine with |. For example, flags
	 * 3 means copy plus multi-key, and a check is (getFlag() & SUPPORT_MULTI_KEY) != 0.
	 */
	public static final int SUPPORT_COPY = 1;  //支持复制键值
	public static final int SUPPORT_FPS_SWITCH = 1 << 2; //支持FPS快捷键开关
	public static final int SUPPORT_MULTI_KEY = 1 << 1; //支持多功能键
	public static final int SUPPORT_ROCKER_SWITCH = 1 << 3; //摇杆方向键开关

	private int code;
	private String name;
	private String simpleName;
	private int flag;

	public SelvatoKey(int code, String name, String simpleName, int flags) {
		this.code = code;
		this.name = name;
		this.simpleName = simpleName;
		this.flag = flags;
	}

	public int getCode() {
		return code;
	}

	public int getFlag() {
		return flag;
	}

	public String getName() {
		return name;
	}

	public String getSimpleName() {
		return simpleName;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}
}
