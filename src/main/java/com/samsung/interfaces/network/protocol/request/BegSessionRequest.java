package com.samsung.interfaces.network.protocol.request;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.authentactor.LoginBean;
import com.samsung.interfaces.network.protocol.schemas.TerminalInfoSchema;
import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a cashier session for an app, its signed-in user and the transaction the app asked to
 * pay; the cashier answers with the transaction, its pay types and the user.
 */
public class BegSessionRequest extends Request {
    private final String appId;
    private final LoginBean loginBean;

    public BegSessionRequest(String appId, LoginBean loginBean) {
        this.isNeedSessionID = false;
        this.appId = appId;
        this.loginBean = loginBean;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new TerminalInfoSchema().writeTo(new JSONObject());
            args.put("AppId", appId);
            args.put("Trans", AppContextHolder.getInstance().payParams);
            if (loginBean != null) {
                args.put("Name", loginBean.getName());
                args.put("Type", loginBean.getType());
                args.put("Sign", loginBean.getSign());
            }
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
