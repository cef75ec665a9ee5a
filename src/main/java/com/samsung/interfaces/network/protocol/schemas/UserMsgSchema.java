package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** One message of the user's message list (the list is only counted). */
public class UserMsgSchema extends ABSIO {

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
