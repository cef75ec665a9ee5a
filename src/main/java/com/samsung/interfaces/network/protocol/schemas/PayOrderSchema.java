/*
 * Holds a placed order as the response gives it: the order id, the channel's pay parameters, how
 * to invoke it, the channel, and the hidden flag.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** A placed order: its id, the channel's pay parameters, how to invoke it, and the channel. */
public class PayOrderSchema extends ABSIO {
    public String id;
    public String payParam;
    public String invoke;
    public String channel;
    public int channelID;
    public String hiddenFlag;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        // String fields default to an empty string when their keys are missing.
        id = jsonObject.optString("ID");
        payParam = jsonObject.optString("PayParam");
        invoke = jsonObject.optString("Invoke");
        channel = jsonObject.optString("Channel");
        // optInt gives 0 when ChannelID is missing or not a number, so 0 cannot be told apart from
        // an absent value.
        channelID = jsonObject.optInt("ChannelID");
        hiddenFlag = jsonObject.optString("Hidden");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
