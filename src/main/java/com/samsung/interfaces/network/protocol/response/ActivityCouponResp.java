/*
 * Parses a response whose Data object holds a CouponActs array, decoding its elements into the
 * CouponActSchema array that getCouponActs returns.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.CouponActSchema;

import org.json.JSONObject;

public class ActivityCouponResp extends Response {

    private static final String TAG = ActivityCouponResp.class.getSimpleName();
    private CouponActSchema[] couponActs;
    @Override
    public void bodyReadFrom(JSONObject json) {
        if (json == null) return;

        // A null body or missing Data leaves couponActs null, so callers of getCouponActs must
        // handle null.
        if (!json.has("Data")) return;
        JSONObject data = json.optJSONObject("Data");

        couponActs = ABSIO.decodeSchemaArray(CouponActSchema.class, "CouponActs", data);
    }

    public CouponActSchema[] getCouponActs() {
        return couponActs;
    }
}
