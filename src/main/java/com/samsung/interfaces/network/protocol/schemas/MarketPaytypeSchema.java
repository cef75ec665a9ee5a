/*
 * Describes one payment channel from the server: id, name, logo key and extra data, plus, for
 * point cards, the best denomination, a count and a block marker. readFrom fills all values, and
 * writeTo returns null.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：支付渠道对象.
 */
public class MarketPaytypeSchema extends ABSIO {
    /**
     * 渠道id.
     */
    public int id;
    /**
     * 渠道名称.
     */
    public String name;
    /**
     * key-->获取logo.
     */
    public String key;
    /**
     * 拓展信息
     */
    public String payEx;
    /**
     * 最佳面额：点卡使用.
     */
    public long money;
    /**
     * 数量：点卡使用.
     */
    public int num;
    /**
     * 渠道是否已经封禁，若封禁 值为服务器端传输的封禁信息；若未封禁，则为0.
     */
    public String block;
    /**
     * 现金券ID.
     */
    public static final int ID_CASH_COUPON = 117;


    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        this.id = jsonObject.optInt("Id");
        this.name = jsonObject.optString("Name");
        this.key = jsonObject.optString("Key");
        this.payEx = jsonObject.optString("PayEx");
        // Missing numeric keys read as 0 and missing text keys as empty strings, so an absent
        // "Block" reads as an empty string, not "0".
        this.money = jsonObject.optLong("Money");
        this.num = jsonObject.optInt("Num");
        this.block = jsonObject.optString("Block");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
