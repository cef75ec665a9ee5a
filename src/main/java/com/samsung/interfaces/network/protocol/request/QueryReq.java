/*
 * Builds the order query: Args names the order by both its order id and its pay id.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks how an order stands. */
public class QueryReq extends Request {
    private final String orderId;
    private final String payId;

    public QueryReq(String orderId, String payId) {
        this.orderId = orderId;
        this.payId = payId;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new JSONObject();
            // Both ids are written as given; with org.json, putting a null value removes the key
            // rather than sending a JSON null.
            args.put("OrderID", orderId);
            args.put("PayID", payId);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
