/*
 * Holds one advertisement entry read from JSON, with the image address under "IMGurl" and the jump
 * address under "Url"; writeTo returns null.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSchema extends ABSIO {
    public String imgUrl;
    public String skipUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // optString yields an empty string rather than null when a key is missing.
        this.imgUrl = jsonObject.optString("IMGurl");
        this.skipUrl = jsonObject.optString("Url");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
