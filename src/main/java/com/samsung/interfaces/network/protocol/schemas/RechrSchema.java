/*
 * Holds one recharge tier read from the response. The schema is only read, so writeTo returns
 * null.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** A recharge tier: its amount (cents), whether it is the chosen one, and its rebate. */
public class RechrSchema extends ABSIO {
    public long amount;
    public boolean selected;
    public int actRebate;
    public String actRebateDesc;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        // A missing amount reads as 0.
        amount = jsonObject.optLong("Amount");
        // Only a Selected value of exactly 1 marks the tier as chosen; 0, 2 or a missing key all
        // read as false.
        selected = jsonObject.optInt("Selected") == 1;
        actRebate = jsonObject.optInt("ActRebate");
        actRebateDesc = jsonObject.optString("ActRebateDesc");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
