/*
 * Builds the body of a login request that is sent without a session ID. writeBody fills one args
 * object with terminal info, then the login fields from the LoginSchema built in the constructor,
 * then an App object. It stores that object under argTag in the JSON it is given.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.authentactor.LoginBean;
import com.samsung.interfaces.network.framwork.Request;
import com.samsung.interfaces.network.protocol.schemas.LoginSchema;
import com.samsung.interfaces.network.protocol.schemas.TerminalInfoSchema;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SamLoginReq extends Request {
	private static final String TAG = SamLoginReq.class.getSimpleName();
    String packageName;
    String sign;

    LoginSchema loginSchema;
    /**
     * Static, so every login request writes terminal info from this one shared TerminalInfoSchema
     * instance.
     */
    static TerminalInfoSchema terminalInfo = new TerminalInfoSchema();
	
	public SamLoginReq(LoginBean loginBean, String packageName,
			String sign) {
        this.isNeedSessionID = false;
        loginSchema = new LoginSchema(loginBean);
        this.sign = sign;
        this.packageName = packageName;

    }
	
	@Override
	protected JSONObject writeBody(JSONObject json) {
		// A null input gives null rather than a fresh body.
		if(json == null){
			return null;
		}
        JSONObject args = new JSONObject();
        try {
            // 终端信息
            args = terminalInfo.writeTo(args);
            // 登录信息
            args = loginSchema.writeTo(args);

            // 应用信息
            JSONObject appInfo = new JSONObject();
            appInfo.put("ID", AppContextHolder.getInstance().appId);// 应用ID
            appInfo.put("Package", packageName);// 应用包名
            appInfo.put("Sign", sign);// 应用签名
            args.put("App", appInfo);

            json.put(argTag, args);
            Logger.log(TAG,"OAuth接口请求-----");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
	}
	
	
}
