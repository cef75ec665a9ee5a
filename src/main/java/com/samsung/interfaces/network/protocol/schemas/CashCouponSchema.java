/*
 * Represents one cash coupon read from JSON, together with its nested description, and defines
 * ordering and identity for coupon collections. compareTo orders by level, lower first. equals and
 * hashCode use only id and blance, so two coupons with the same id and balance match even when
 * other fields differ.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：现金券entity.
 */
public class CashCouponSchema extends ABSIO implements Comparable<Object> {
    public long id;
    /**
     * 现金券选中状态，0：未选定 1：选中.
     */
    public int status;
    /**
     * 当前余额.
     */
    public int blance;
    /**
     * 当前限额.
     */
    public int limit;
    /**
     * 描述.
     */
    public DescSchema descSchema;
    /**
     * 是否显示现金券金额说明(现金券弹框的浅灰色说明内容展示开关).
     */
    public boolean isLimitContentShow;
    /**
     * 是否显示现金券选中状态(没有余额时,设置显示，有余额时，设置不显示).
     */
    public int showStatus;
    /**
     * 现金券优先级.
     */
    public int level;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        id = jsonObject.optLong("Id");
        status = jsonObject.optInt("Select");
        blance = jsonObject.optInt("Balance");
        limit = jsonObject.optInt("Limit");

        // optJSONObject hands null to decodeSchema when "Desc" is absent; readFrom does not touch
        // level, isLimitContentShow or showStatus.
        descSchema = ABSIO.decodeSchema(DescSchema.class, jsonObject.optJSONObject("Desc"));
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }

    @Override
    public int compareTo(Object o) {
        // The cast assumes the argument is a CashCouponSchema: any other type throws
        // ClassCastException, and null throws NullPointerException.
        CashCouponSchema ccs = (CashCouponSchema) o;
        if (this.level > ccs.level) {
            return 1;
        } else if (this.level < ccs.level) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CashCouponSchema) {
            CashCouponSchema schema = (CashCouponSchema) obj;
            return (schema.id == this.id) && (schema.blance == this.blance);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds both halves of the 64-bit id together and adds the balance, which keeps the hash
        // consistent with equals; for id 5 and blance 100 the hash is 31*5+100 = 255.
        return 31 * (int) (id ^ (id >>> 32)) + blance;
    }
}
