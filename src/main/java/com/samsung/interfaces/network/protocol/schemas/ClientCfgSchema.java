/*
 * Holds client configuration sent by the server: help, icon and VC links, support contacts, unit
 * text, titles, the VC recharge switch, protocol text and a config version. readFrom fills all of
 * it from one flat JSON object. That includes the mini-program parameters, which MiniProgramSchema
 * reads from the same object rather than from a nested one.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * client配置信息.
 */
public class ClientCfgSchema extends ABSIO {
    /**
     * 帮助URL.
     */
    public String helpURL;
    /**
     * 图标URL.
     */
    public String icon;
    /**
     * 魔贝详情URL.
     */
    public String vcUrl;
    /**
     * 客服联系QQ号.
     */
    public String QQ;
    /**
     * 客服联系电话.
     */
    public String tel;
    /**
     * 魔贝单位.
     */
    public String unit;
    /**
     * 版本标识.
     */
    public long cfgversion;
    /**
     * 统一收银台title.
     */
    public String payhubTitle;
    /**
     * 现金券置灰时的Title.
     */
    public String cashCouponTitle;
    /**
     * VC充值入口开关.
     */
    public String VcRechrEnable;
    public MiniProgramSchema miniParams;
    public String protocols;

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        helpURL = jsonObject.optString("HelpURL");
        icon = jsonObject.optString("Icon");
        vcUrl = jsonObject.optString("VcUrl");
        QQ = jsonObject.optString("QQ");
        tel = jsonObject.optString("Tel");
        unit = jsonObject.optString("Unit");
        // A missing or non-numeric "cfgversion" becomes -1 instead of 0, so an absent version can
        // be told apart from version 0.
        cfgversion = jsonObject.optLong("cfgversion", -1L);
        payhubTitle = jsonObject.optString("PayhubTitle");
        cashCouponTitle = jsonObject.optString("Coupon");
        VcRechrEnable = jsonObject.optString("VcRechrEnable");
        // The whole config object is passed in, so the app-download keys must sit at the top level
        // beside the other settings.
        miniParams = MiniProgramSchema.decodeSchema(MiniProgramSchema.class, jsonObject);
        protocols = jsonObject.optString("Protocols");
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
