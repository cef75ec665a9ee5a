/*
 * Base for URECA response bodies, whose only field is the result string that isSuccess tests.
 */
package com.samsung.android.game.common.network;

import java.io.Serializable;

public abstract class UrecaResultHeader implements Serializable{
	public static final String SUCCESS = "success";
	public static final String UNKNOWN = "999";							// Unknown
	public static final String NETWORK_EXCEPTION = "801";				// Network error
	public static final String HEADER_OR_BODY_NOT_EXIST = "400";		// Bad Request
	public static final String KEY_IS_INVALID = "406";					// Not Acceptable
	public static final String INTERNAL_SERVER_ERROR = "500";			// Server Error
	
	public String result;

	/**
	 * Compares against "success" without regard to case; a null result counts as failure.
	 */
	public boolean isSuccess() {
		return UrecaResultHeader.SUCCESS.equalsIgnoreCase(result);
	}
}
