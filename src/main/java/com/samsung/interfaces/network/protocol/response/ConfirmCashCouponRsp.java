/*
 * Reads the confirmation answer: bodyReadFrom pulls both pay type arrays out of the Data object,
 * and the getters hand them out.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;

import org.json.JSONObject;

/** The answer to a cash coupon confirmation: the pay types and market pay types it leaves. */
public class ConfirmCashCouponRsp extends Response {
    private PayTypesSchema[] payTypes;
    private MarketPaytypeSchema[] mPayTypes;

    @Override
    public void bodyReadFrom(JSONObject json) {
        JSONObject data = json.optJSONObject("Data");
        // With no Data object both arrays stay null, so callers must handle null as well as empty
        // arrays.
        if (data == null) {
            return;
        }
        // decodeSchemaArray gives null when the key is missing, and a null entry for an element
        // that is not an object or cannot be read.
        payTypes = ABSIO.decodeSchemaArray(PayTypesSchema.class, "PayTypes", data);
        mPayTypes = ABSIO.decodeSchemaArray(MarketPaytypeSchema.class, "MPayTypes", data);
    }

    public PayTypesSchema[] getPayTypes() {
        return payTypes;
    }

    public MarketPaytypeSchema[] getmPayTypes() {
        return mPayTypes;
    }
}
