package com.samsung.interfaces.network.framwork;

import org.json.JSONObject;

/**
 * The header of the payment protocol: a request carries the SDK version and, where the request
 * needs one, the session id; a response carries its result code and message ("Code", "Msg").
 */
public class ABSHeader {

    public static final String Version_SDK = "4.1";

    public int RetCode = -1;
    public String ErrMsg = "";

    void readFrom(JSONObject json) {
        RetCode = json.optInt("Code", -1);
        ErrMsg = json.optString("Msg");
    }
}
