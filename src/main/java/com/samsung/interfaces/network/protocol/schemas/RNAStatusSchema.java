package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** The user's real-name authentication: its status and the way it was done. */
public class RNAStatusSchema extends ABSIO {
    public int status;
    public int type;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        status = jsonObject.optInt("Status");
        type = jsonObject.optInt("Type");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
