/*
 * Maps an account JSON object onto the VC balance and a status string; only reading is done, and
 * writeTo returns null.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用户账户信息（魔贝 VC）.
 */
public class AccountSchema extends ABSIO {
    /**
     * 魔贝.
     */
    public long vc;
    /**
     * 状态.
     */
    public String status;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric "VC" gives 0, and a missing "Status" gives an empty string.
        vc = jsonObject.optLong("VC");
        status = jsonObject.optString("Status");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
