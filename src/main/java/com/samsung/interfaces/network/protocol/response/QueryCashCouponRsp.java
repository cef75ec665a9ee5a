/*
 * Parses a cash coupon query. Url, More and MaxNum are read as plain values from Data. The
 * Coupons, PayTypes and MPayTypes arrays are decoded through ABSIO into schema arrays. The getters
 * return stored values unchanged, except getMore, which turns the More number into a boolean.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.CashCouponSchema;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;

import org.json.JSONObject;

public class QueryCashCouponRsp extends Response {
    private int maxNum;
    private int more;// 是否还有更多的现金券（1为有，0为没有）
    private CashCouponSchema[] cashCoupons;
    private String showAllUrl;
    private PayTypesSchema[] payTypes;
    private MarketPaytypeSchema[] mPayTypes;

    @Override
    public void bodyReadFrom(JSONObject json) {
        if (json == null)
            return;
        JSONObject data = json.optJSONObject("Data");
        if (data == null)
            return;
        // optString and optInt give an empty string and 0 for missing keys, so a missing More
        // reads as no more coupons.
        showAllUrl = data.optString("Url");
        more = data.optInt("More");
        maxNum = data.optInt("MaxNum");
        cashCoupons = ABSIO.decodeSchemaArray(CashCouponSchema.class,
                "Coupons", data);
        payTypes = ABSIO.decodeSchemaArray(PayTypesSchema.class,
                "PayTypes", data);
        mPayTypes = ABSIO.decodeSchemaArray(MarketPaytypeSchema.class,
                "MPayTypes", data);
    }

    public CashCouponSchema[] getCashCouponSchemas() {
        return cashCoupons;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean getMore() {
        // Any nonzero More counts as true, so 1, 2 or -1 all give true; only 0 gives false.
        return more == 0 ? false : true;
    }

    public PayTypesSchema[] getPayTypes() {
        return payTypes;
    }

    public String getShowAllUrl() {
        return showAllUrl;
    }

    public MarketPaytypeSchema[] getmPayTypes() {
        return mPayTypes;
    }

}
