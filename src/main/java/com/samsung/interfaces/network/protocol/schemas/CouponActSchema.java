/*
 * Carries the display data of a coupon activity: amount and its text form, threshold, app and
 * model limits, usage count and validity. Every value is kept as a string exactly as sent, so
 * numeric use needs parsing by the caller. There are no setters, so only readFrom fills the
 * fields.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:优惠券活动Schema.
 */
public class CouponActSchema extends ABSIO {

    private String amount;
    private String amountStr;
    private String threshold;
    private String appLimit;
    private String modelLimit;
    private String consumeCount;
    private String validTime;


    public String getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getAppLimit() {
        return appLimit;
    }

    public String getModelLimit() {
        return modelLimit;
    }

    public String getConsumeCount() {
        return consumeCount;
    }

    public String getValidTime() {
        return validTime;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Each missing key becomes an empty string rather than null, so after readFrom runs on a
        // non-null object the getters do not return null.
        amount = jsonObject.optString("Amount");
        amountStr = jsonObject.optString("AmountStr");
        threshold = jsonObject.optString("Threshold");
        appLimit = jsonObject.optString("AppLimit");
        modelLimit = jsonObject.optString("ModelLimit");
        consumeCount = jsonObject.optString("ConsumeCount");
        validTime = jsonObject.optString("ValidTime");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
