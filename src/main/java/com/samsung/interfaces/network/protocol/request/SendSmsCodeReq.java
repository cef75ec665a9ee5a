/*
 * Builds the body of a request that sends an SMS verification code. It puts the phone number under
 * Phone in an args object, stores that under argTag and logs the result.
 */
package com.samsung.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.samsung.interfaces.network.framwork.Request;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送短信验证码
 */
public class SendSmsCodeReq extends Request {
	private String phone;// 手机号码

	public SendSmsCodeReq(String phoneNo) {
		super();
		this.phone = phoneNo;
	}

	@Override
	protected JSONObject writeBody(JSONObject json) {
		if(json == null){
			return null;
		}
		JSONObject args = new JSONObject();
        try {
        	
            // 手机号码
            if(!TextUtils.isEmpty(phone)) {
                args.put("Phone", phone);
            }
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("SendSmsCodeReq", "请求数据：" + json.toString());
		return json;
	}
}
