/*
 * Holds the description texts attached to a cash coupon, read from the "Desc" object that
 * CashCouponSchema decodes. Most texts sit under the numeric string keys "0" to "5". The tag, the
 * discount and the recommendation title use named keys.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

public class DescSchema extends ABSIO {
    public String cash_coupon_expired;           /*有效期*/
    public String cash_coupon_source;            /*来源*/
    public String cash_coupon_range;             /*使用范围*/
    public String cash_coupon_amount;            /*金额*/
    public String cash_coupon_consume_count;     /*支付张数*/
    public String cash_coupon_enabled_amount; /*本次扣减*/
    public String tag; /*是否显示 推荐图标*/
    public String discount;
    public String recommendation;
    public String cash_app_range;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        tag = jsonObject.optString("tag");
        discount = jsonObject.optString("discount");
        // The recommendation text comes from the "tag_title" key, not from a key named after the
        // field.
        recommendation = jsonObject.optString("tag_title");
        // Keys "0" through "5" map in order to expiry, source, range, amount, consume count and
        // enabled amount.
        cash_coupon_expired = jsonObject.optString("0");
        cash_coupon_source = jsonObject.optString("1");
        cash_coupon_range = jsonObject.optString("2");
        cash_coupon_amount = jsonObject.optString("3");
        cash_coupon_consume_count = jsonObject.optString("4");
        cash_coupon_enabled_amount = jsonObject.optString("5");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
