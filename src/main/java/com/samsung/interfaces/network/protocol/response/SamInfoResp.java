/*
 * Reads a State number and the Cid and Ckey strings from Data; isHasSamInfo reports whether State
 * equals 1.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.Response;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SamInfoResp extends Response {

	private static final String TAG = SamInfoResp.class.getSimpleName();
	private int state;
	private String cid;
	private String ckey;
	@Override
	public void bodyReadFrom(JSONObject json) {
		if(json == null)
			return;
		if(!json.has("Data"))
			return;
		try {
			JSONObject data = json.getJSONObject("Data");
			// The logged body omits Cid and Ckey.
			Logger.log(TAG, "body State :" + data.optInt("State"));
			state = data.optInt("State");
			cid = data.optString("Cid");
			ckey = data.optString("Ckey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public boolean isHasSamInfo() {
		// A missing State reads as 0 through optInt, giving false.
		return state == 1;
	}
	public String getCid() {
		return cid;
	}
	public String getCkey() {
		return ckey;
	}
}
