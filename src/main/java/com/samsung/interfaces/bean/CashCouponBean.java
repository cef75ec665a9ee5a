/*
 * Builds the JSON query used to fetch cash coupons from the platform. The query holds terminal
 * info, the TT taken from the CashierPricing singleton and, when a market pay type is selected,
 * its id and its payEx nested under the key "117". buildQuery does not read the id, tt, payType
 * and payEx fields. Those fields are only set and read through the accessors.
 */
package com.samsung.interfaces.bean;

import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.TerminalInfoSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCouponBean {

    private long id;
    private String tt;
    private int payType;
    private String payEx;

    /**
     * 上传 TerminalInfo、TT、PayType、PayEx 找平台获取代金券
     */
    public JSONObject buildQuery() {
        JSONObject object = new JSONObject();
        try {
            // writeTo's return value replaces object, so every key added after this point goes
            // into the object it returns.
            object = new TerminalInfoSchema().writeTo(object);
            object.put("TT", CashierPricing.getInstance().getTT());

            MarketPaytypeSchema marketPaytypeSchema = CashierPricing.getInstance().getMarketSchema();
            // With no market schema, the query carries only terminal info and TT, and PayType and
            // PayEx are left out rather than sent empty.
            if (marketPaytypeSchema != null) {
                object.put("PayType", marketPaytypeSchema.id);
                JSONObject payEx = new JSONObject();
                payEx.put(String.valueOf(117), marketPaytypeSchema.payEx);
                object.put("PayEx",payEx);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTt() {
        return tt;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayEx() {
        return payEx;
    }

    public void setPayEx(String payEx) {
        this.payEx = payEx;
    }
}
