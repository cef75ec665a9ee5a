/*
 * Reads an error body from the top-level Msg and code keys, not from a Data object.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorRsp extends Response {
    /**
     * Stays -1 when the body is null or has no code key, so -1 means no code was read.
     */
    private int retCode = -1;// 返回码
    private String errorMsg;// 错误信息

    @Override
    public void bodyReadFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // The has() checks keep defaults for missing keys. A value that can't be read as the
            // wanted type jumps to the catch and skips the rest.
            if (json.has("Msg")) {
                this.errorMsg = json.getString("Msg");
            }
            if (json.has("code")) {
                this.retCode = json.getInt("code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getRetCode() {
        return retCode;
    }
}
