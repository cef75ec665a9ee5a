/*
 * Reads an activity entry's name, link and read flag from JSON and exposes each through a getter;
 * writeTo returns null.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySchema extends ABSIO {
    public String name;
    public String url;
    public int read;

    /**
     * Only the value 1 counts as read; a missing "Read" key (optInt gives 0) or any other number,
     * such as 2, reports unread.
     */
    public boolean getIsRead() {
        return read == 1;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void  readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        name = jsonObject.optString("Name");
        read = jsonObject.optInt("Read");
        url = jsonObject.optString("Url");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
