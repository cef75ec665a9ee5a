/*
 * Fills a transaction from one server JSON object by key (ID, TT, GName, Price); optString and
 * optLong make a missing key read as an empty string or 0 instead of throwing.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/** The transaction a cashier session pays: its id, token, goods name and price (cents). */
public class TransSchema extends ABSIO {
    public String id;
    public String TT;
    public String gName;
    public long price;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        id = jsonObject.optString("ID");
        TT = jsonObject.optString("TT");
        gName = jsonObject.optString("GName");
        // Price is a count of cents; a missing or non-numeric value reads as 0.
        price = jsonObject.optLong("Price");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
