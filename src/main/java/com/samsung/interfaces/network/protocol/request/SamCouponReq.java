/*
 * Builds the coupon redemption: Args carries the Samsung account id, the coupon code and the app
 * id, beside the version and session id header.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Redeems a coupon code for a Samsung account. */
public class SamCouponReq extends Request {
    private final String samId;
    private final String code;
    private final String appId;

    public SamCouponReq(String samId, String code, String appId) {
        this.samId = samId;
        this.code = code;
        this.appId = appId;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // All three values are written as given, with no check that they are present or
            // non-empty.
            JSONObject args = new JSONObject();
            args.put("SamId", samId);
            args.put("Code", code);
            args.put("AppId", appId);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
