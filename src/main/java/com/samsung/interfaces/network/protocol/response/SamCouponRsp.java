/*
 * Reads a description and a CaptUrl from the Data object of a coupon response.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SamCouponRsp extends Response {
    private String desc;
    private String captUrl;

    @Override
    public void bodyReadFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // getJSONObject throws when Data is missing or not an object; the catch then leaves
            // desc and captUrl null.
            JSONObject jsonData = json.getJSONObject("Data");
            if (jsonData == null) {
                return;
            }

            // optString gives empty strings for missing keys, so after a readable Data both fields
            // are non-null.
            desc = jsonData.optString("Desc");
            captUrl = jsonData.optString("CaptUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCaptUrl() {
        return captUrl;
    }

    public String getDesc() {
        return desc;
    }
}
