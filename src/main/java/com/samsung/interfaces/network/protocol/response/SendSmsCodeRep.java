/*
 * Parses the reply to an SMS-code send request: bodyReadFrom pulls Result, Msg and Wait out of the
 * nested "Data" object and logs the full response.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.Response;
import com.samsung.utils.Logger;

import org.json.JSONObject;

/**
 * 功能描述:发送sms短信.
 */
public class SendSmsCodeRep extends Response {

    public static final String OK = "OK";
    public static final String WAIT = "Wait";
    public static final String FAIL = "Fail";

    public String Msg;
    public String Result;
    public int Wait;



    @Override
    public void bodyReadFrom(JSONObject jsonObject) {
        // A null response, or one without a "Data" object, leaves Result and Msg null and Wait 0,
        // and nothing is logged in that case.
        if (jsonObject == null) {
            return;
        }
        JSONObject bodyObj = jsonObject.optJSONObject("Data");
        if (bodyObj == null) {
            return;
        }
        Result = bodyObj.optString("Result");
        Msg = bodyObj.optString("Msg");
        Wait = bodyObj.optInt("Wait");
        Logger.log("SendSmsCodeRep","响应数据："+jsonObject.toString());
    }
}
