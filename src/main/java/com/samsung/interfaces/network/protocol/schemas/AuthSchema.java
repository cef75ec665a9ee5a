/*
 * Captures the session ID under "SID" and its expiry under "Expire" from an authentication JSON
 * object, and keeps both as raw strings.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用户鉴权信息（包括sessionID）.
 */
public class AuthSchema extends ABSIO {
    /**
     * 服务器下发SessionId.
     */
    public String sessionID;
    /**
     * 到期时间.
     */
    public String expire;


    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        sessionID = jsonObject.optString("SID");
        // The expiry is kept as text exactly as sent, and no date parsing happens here, so callers
        // must interpret it themselves.
        expire = jsonObject.optString("Expire");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
