/*
 * Writes a device description into a request object under "TInfo". It collects the Android ID, MAC
 * address, a unique id, model, OS version and the protocol version. readFrom does nothing. The
 * values come from the context held by the NoticeSdk singleton, which must be set before writeTo
 * is called.
 */
package com.samsung.sdk.notice.protocol.model;

import com.samsung.sdk.notice.NoticeSdk;
import com.samsung.sdk.notice.protocol.base.CommonParams;
import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 extends ABSIO{

	@Override
	public void readFrom(org.json.JSONObject jsonObj) throws JSONException {
		
	}

	@Override
	public JSONObject writeTo(JSONObject jsonObj) throws JSONException {

		// A null target returns null without touching the device utilities.
		if (jsonObj == null)
			return null;

		final NoticeSdk noticeSdk = NoticeSdk.getInstance();
		JSONObject infoJsonObject = new JSONObject();
		infoJsonObject.put("AndroidID", DeviceUtils.getAndroidId(noticeSdk.getContext()));
		infoJsonObject.put("Mac", DeviceUtils.getMacAddress(noticeSdk.getContext()));
		// The NetType key carries the value of DeviceUtils.getUniqueId.
		infoJsonObject.put("NetType", DeviceUtils.getUniqueId(noticeSdk.getContext()));
		infoJsonObject.put("Model", DeviceUtils.getModel());
		infoJsonObject.put("OsVer", DeviceUtils.getOsVersion());
		// AppVer is the static CommonParams.Version, so it reflects the last Version read from any
		// response.
		infoJsonObject.put("AppVer", CommonParams.Version);
		jsonObj.put("TInfo", infoJsonObject);
		
		return jsonObj;
	}

}
