/*
 * Builds the activity coupon query: execute writes the version and session id header, then
 * writeBody nests the activity id under Args.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the coupons of a cashier activity. */
public class ActivityCouponReq extends Request {
    private final int actId;

    public ActivityCouponReq(int actId) {
        this.actId = actId;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("ActId", actId);
            // If building the arguments throws a JSONException, it is only printed and the header
            // is still returned, without Args.
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
