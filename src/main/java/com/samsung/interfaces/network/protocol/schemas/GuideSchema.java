/*
 * Reads a guide entry's "K" and "V" strings from JSON and exposes them through getK and getV.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：引导.
 */
public class GuideSchema extends ABSIO {

    public static final String K_PWD = "Pwd";

    public static final String K_R_L = "R_L";

    public static final String K_RNA = "RNA";

    public static final String K_USER_PRIVACY = "PriPro";

    public static final String K_PAYPWD = "PayPwd";

    /**
     * Both values start as empty strings, so the getters do not return null even when a key is
     * missing.
     */
    private String K = "";
    private String V = "";

    public String getK() {
        return K;
    }

    public String getV() {
        return V;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // Each value is replaced only when its key is present, so a reused instance keeps its
        // earlier value for any absent key.
        if (jsonObject.has("K")) {
            K = jsonObject.getString("K");
        }

        if (jsonObject.has("V")) {
            V = jsonObject.getString("V");
        }
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
