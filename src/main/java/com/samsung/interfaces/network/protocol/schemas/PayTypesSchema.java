package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A pay type the cashier offers: its id and key (which channel pays), name, the price through it
 * (cents), the channel's extra data, and why it is blocked, if it is.
 */
public class PayTypesSchema extends ABSIO implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer ID;
    public String Key;
    public String Name;
    public String PayEx;
    public long Price;
    public String Block;
    public String BReason;
    public String Label;
    public String Act;
    public String RechrRate;
    public DescSchema Desc;
    /** The cashier's current activity id, set by the screens that list the type. */
    public int actId;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        ID = jsonObject.optInt("ID");
        Key = jsonObject.optString("Key");
        Name = jsonObject.optString("Name");
        PayEx = jsonObject.optString("PayEx");
        Price = jsonObject.optLong("Price");
        Block = jsonObject.optString("Block");
        BReason = jsonObject.optString("BReason");
        Label = jsonObject.optString("Label");
        Act = jsonObject.optString("Act");
        RechrRate = jsonObject.optString("RechrRate", "0");
        Desc = ABSIO.decodeSchema(DescSchema.class, jsonObject.optJSONObject("Desc"));
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
