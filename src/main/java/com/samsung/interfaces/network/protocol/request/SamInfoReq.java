/*
 * Builds the client id query. It is one of the requests that send no session id, so it works
 * before a cashier session exists.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the Samsung account client id an app holds. */
public class SamInfoReq extends Request {
    private final String appId;
    private final String stType;

    public SamInfoReq(String appId, String stType) {
        // Clearing isNeedSessionID before execute runs means the header holds only Ver and no SID.
        this.isNeedSessionID = false;
        this.appId = appId;
        this.stType = stType;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("AppId", appId);
            args.put("StType", stType);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
