/*
 * Builds the coupon confirmation: the coupon bean's query object becomes Args, and the picked
 * coupon ids are added to it as a JSON array.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.bean.CashCouponBean;

import org.json.JSONArray;
import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Confirms the cash coupons the user picked (their ids) for the current order. */
public class ConfirmCashCouponReq extends Request {
    private final CashCouponBean couponBean;
    private final String[] couponIds;

    public ConfirmCashCouponReq(CashCouponBean couponBean, String[] couponIds) {
        this.couponBean = couponBean;
        this.couponIds = couponIds;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Starting from the bean's query object puts the order fields and the ids side by side
            // in one Args object.
            JSONObject args = couponBean.buildQuery();
            JSONArray ids = new JSONArray();
            // couponIds must not be null, since the loop's NullPointerException is not caught
            // here; an empty array sends an empty Ids list.
            for (String id : couponIds) {
                ids.put(id);
            }
            args.put("Ids", ids);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
