/*
 * Reads one generic operation entry: its name and URL, plus two values from an optional "Desc"
 * object, a read-point flag and a protocol id.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用操作.
 */
public class OpListSchema extends ABSIO {

    private String name;

    private String url;

    private boolean isShowReadPoint;

    private int protocolId;

    private static final String TAG = "OpListSchema";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowReadPoint() {
        return isShowReadPoint;
    }

    public void setShowReadPoint(boolean isShowReadPoint) {
        this.isShowReadPoint = isShowReadPoint;
    }

    public int getProtocolId() {
        return protocolId;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        name = jsonObject.optString("Name");
        url = jsonObject.optString("Url");
        // getJSONObject throws JSONException if "Desc" exists but is not an object, and that
        // exception propagates out of readFrom.
        if (jsonObject.has("Desc")) {
            JSONObject descJsonObject = jsonObject.getJSONObject("Desc");
            // Only the presence of key "1" matters, not its value; this method never sets the flag
            // back to false, so a reused instance keeps it.
            if (descJsonObject.has("1")) {
                isShowReadPoint = true;
            }
            if (descJsonObject.has("2")) {
                // optInt gives 0 when "2" is not a number, the same result as when the key is
                // absent.
                protocolId = descJsonObject.optInt("2");
            }
        }

    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
