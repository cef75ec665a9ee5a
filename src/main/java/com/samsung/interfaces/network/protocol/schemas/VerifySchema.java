package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** The check of a verification code: its result ("OK" when it passed) and message. */
public class VerifySchema extends ABSIO {
    public String result;
    public String msg;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        result = jsonObject.optString("Result");
        msg = jsonObject.optString("Msg");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
