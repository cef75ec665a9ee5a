/*
 * Fills the signed-in user from one server JSON object, each field from its own capitalised key.
 * The opt getters turn a missing key into 0 or an empty string, so callers can't tell an absent
 * value from an empty one.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in user: id, login and nick names, the temporary token and the voucher. */
public class UserSchema extends ABSIO {
    public int UID;
    public String lName;
    public String nName;
    public String tempToken;
    public String voucher;
    public long vExpire;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        // optInt also accepts a numeric string, and gives 0 when the key is missing or isn't a
        // number.
        UID = jsonObject.optInt("UID");
        lName = jsonObject.optString("LName");
        nName = jsonObject.optString("NName");
        tempToken = jsonObject.optString("TempToken");
        voucher = jsonObject.optString("Voucher");
        vExpire = jsonObject.optLong("VExpire");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
