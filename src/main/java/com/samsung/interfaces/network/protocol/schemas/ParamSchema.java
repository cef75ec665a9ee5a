/*
 * Holds one name and value pair read from the response. The schema is only read, so writeTo
 * returns null.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** One named configuration value. */
public class ParamSchema extends ABSIO {
    public String paramName;
    public String paramValue;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        // Missing keys become empty strings, so a blank name means the key was absent.
        paramName = jsonObject.optString("Name");
        paramValue = jsonObject.optString("Value");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
