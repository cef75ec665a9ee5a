/*
 * Common base for ICAROS response bodies. The public fields receive the server's method, result
 * code, description and function name, while refreshInfo is filled in on the client by
 * IcarosNetworkManager.enqueue. The constants are the result codes that enqueue compares
 * result_code against.
 */
package com.samsung.android.game.common.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class IcarosResultHeader implements Serializable{
	public static final String NETWORK_EXCEPTION = "801";
	public static final String OK = "000";
	public static final String COUNTRY_NOT_SUPPORT_EXCEPTION = "400";
	public static final String CLIENT_FORCE_UPDATE_EXCEPTION = "401";
	public static final String NO_DISPLAY_DATA_EXCEPTION = "402";
	public static final String UNKNOWN = "999";
	public static final String SUCCESS_BUT_NO_DATA = "800";			// success but there is no valid data
	
	/**
	 * Every YTop10 code begins with "21", and enqueue logs such codes and still delivers them
	 * through onSuccess.
	 */
	public static final String YTop10_INPUT_PHONE_NUMBER = "210";
	public static final String YTop10_ALREADY_RESERVED_PHONE = "211";
	public static final String YTop10_INPUT_CORRECT_NUMBER = "212";
	public static final String YTop10_SMS_NOT_AGREED = "213";
	public static final String YTop10_VERIFY_SMS_SENT = "214";
	public static final String YTop10_USER_NOT_EXIST = "215";
	public static final String YTop10_ALREADY_SMS_VERIFIED = "216";
	public static final String YTop10_EVENT_END = "217";
	public static final String YTop10_LIMIT_PARTICIPANT_OVER = "218";
	public static final String YTop10_SERVER_ERROR = "219";
	
	public String method;
	public String result_code;
	public String description;
	public String func;
	public RefreshInfo refreshInfo;

	@Override
	public String toString() {
		// Serialises the object's runtime type, subclass fields included, as indented JSON.
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}
}
