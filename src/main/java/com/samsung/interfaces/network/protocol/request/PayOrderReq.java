/*
 * Builds the order placement: the order bean decides the arguments, and its built object becomes
 * Args whole.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Places an order: a recharge or a payment, as the order bean builds it. */
public class PayOrderReq extends Request {
    private final OrderBean orderBean;

    public PayOrderReq(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // isCharge picks the builder: a charge order when it is true, a pay order otherwise;
            // Args holds nothing but the object that builder returns.
            json.put(argTag, orderBean.isCharge() ? orderBean.buildChargeOrder() : orderBean.buildPayOrder());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
