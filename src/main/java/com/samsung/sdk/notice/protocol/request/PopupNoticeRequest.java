/*
 * Builds the body of the popup notice request. The body holds the notice type, an App object (id,
 * package, signature), the device info from DeviceInfo2, the SDK uid and the model, and it is
 * stored under the data key of the outer request object. Per its log message, type 1 means login
 * and type 2 means logout.
 */
package com.samsung.sdk.notice.protocol.request;

import com.samsung.SdkConfig;
import com.samsung.sdk.notice.protocol.base.BaseRequest;
import com.samsung.sdk.notice.protocol.model.DeviceInfo2;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupNoticeRequest extends BaseRequest {
    private final String tag = PopupNoticeRequest.class.getSimpleName();
	private int type;
	
	private String appId;
	private String packageName;
	private String sign;
	
	private DeviceInfo2 deviceInfo = new DeviceInfo2();
	
    public PopupNoticeRequest(int type, String appId, String packageName, String sign) {
		this.type = type;
		this.appId = appId;
		this.packageName = packageName;
		this.sign = sign;
    }
    
	@Override
	protected JSONObject buildBody(JSONObject jsonObj) {
		
		// A null outer object makes the method return null before anything is built.
		if (jsonObj == null)
			return null;
		
		JSONObject body = new JSONObject();
		
		try {
			body.put("Type", type);
			
			JSONObject appObj = new JSONObject();
			appObj.put("ID", appId);
			appObj.put("Package", packageName);
			appObj.put("Sign", sign);
			body.put("App", appObj);
			
			// writeTo adds "TInfo" to body and returns that same object, so the lines below extend
			// body itself.
			JSONObject newObj = deviceInfo.writeTo(body);
			newObj.put("AppId", SdkConfig.getInstance().uid);
			// Model is written a second time here, at the top level of the body, in addition to
			// the copy inside TInfo.
			newObj.put("Model", DeviceUtils.getModel());
			jsonObj.put(dataKey, newObj);
			
		} catch (JSONException e) {
			// If a put fails, the trace is printed and the outer object is still returned. It may
			// lack the data entry, or hold only part of it.
			e.printStackTrace();
		}
		
		Logger.log(tag, "弹窗公告接口，弹窗公告类型：1-登录，2-登出,type = " + type + jsonObj.toString());
		return jsonObj;
	}
}
