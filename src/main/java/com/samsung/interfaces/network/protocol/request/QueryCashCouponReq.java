/*
 * Builds the cash coupon query: the coupon bean's query object, with the app id added, becomes
 * Args.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.bean.CashCouponBean;
import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the cash coupons the current order can use. */
public class QueryCashCouponReq extends Request {
    private final CashCouponBean couponBean;
    private final String appId;

    public QueryCashCouponReq(CashCouponBean couponBean, String appId) {
        this.couponBean = couponBean;
        this.appId = appId;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // AppId is added to the bean's own query object, so the order fields and the app id go
            // together in one Args object.
            JSONObject args = couponBean.buildQuery();
            args.put("AppId", appId);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
