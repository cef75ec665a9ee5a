/*
 * Holds the notice's title and link, read from the response. The schema is only read, so writeTo
 * returns null.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** The cashier's notice line: its title and the page it opens. */
public class NotifySchema extends ABSIO {
    public String title;
    public String url;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        // optString gives an empty string when a key is missing, so neither field is ever null
        // after reading.
        title = jsonObject.optString("Title");
        url = jsonObject.optString("Url");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
