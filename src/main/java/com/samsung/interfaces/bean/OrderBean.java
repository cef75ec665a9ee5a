/*
 * Serializable order state for the cashier, created by static factories and turned into JSON
 * bodies for charge, pay and report requests. It holds the chosen pay channel or market pay type,
 * the charge amount, TT and the payment results. setPayChannel also derives payChannelName and
 * payChannelEntry from the channel key, but buildReportOrderBean assigns the channel directly and
 * skips that step. The factories and builders read TT, the order id, the order channel and the
 * market payEx from the CashierPricing singleton, so it must be filled before they run.
 */
package com.samsung.interfaces.bean;

import android.text.TextUtils;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.MiniProgramSchema;
import com.samsung.interfaces.network.protocol.schemas.PayChannelShema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.interfaces.network.protocol.schemas.TerminalInfoSchema;
import com.samsung.utils.ChannelUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息
 */
public class OrderBean implements Serializable{

    private static final long serialVersionUID = 1L;
    //回调地址固定
    public static final String callback_url = "http://127.0.0.1/";

    private String payOrderID;
    private PayTypesSchema payChannel;
    private MarketPaytypeSchema marketPaytypeSchema;
    private String payResult;//平台支付结果返回
    /**
     * Raw payment data, reported as "Data" by buildReportJson when payResult is empty.
     */
    private String PayParam;
    private MiniProgramSchema miniParams;
    private String payOrderChannel;
    private String payChannelName;
    private String payChannelEntry;
    /**
     * Sent as Rechr by buildChargeOrder, and stays 0 unless setChargePrice is called.
     */
    private int chargePrice = 0;
    private String TT;
    private String tid;
    private int uid;
    private boolean isCharge = false;
    private boolean isHidden;

    /**
     * Set by setPayInfo or overwritten by the builders. Once non-empty, it stays on the bean, and
     * every later build includes it.
     */
    private String PayInfo;

    /**
     * 生成充值订单Json里面的JSONObject
     */
    public JSONObject buildChargeOrder() {
        // Returns null rather than an empty body, so callers must handle a missing channel.
        if (null == payChannel)  //没有选中充值方式，那么充值订单无法生成
            return null;

        JSONObject bodyJson = new JSONObject();
        try {

            // PayInfo becomes a JSON string such as {"callback_url": ...}. It is then put into the
            // body as a string value, not as a nested object.
            if (ChannelUtils.requiresCallbackUrl(payChannel.Key)) {
                JSONObject consoleJson = new JSONObject();
                try {
                    consoleJson.put("callback_url", callback_url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PayInfo = consoleJson.toString();
            }
            bodyJson.put("Rechr", chargePrice);
            bodyJson.put("PayEx", payChannel.PayEx);
            if (!TextUtils.isEmpty(PayInfo)) {
                bodyJson.put("PayInfo", PayInfo);
            }
            // The object that writeTo returns replaces bodyJson, so PayType and TT or AppId go
            // into that object.
            bodyJson = new TerminalInfoSchema().writeTo(bodyJson);
            //充值方式
            bodyJson.put("PayType", payChannel.ID);
            // 没有TT时改传AppId
            if (!TextUtils.isEmpty(TT)) {
                bodyJson.put("TT", TT);
            }else {
                bodyJson.put("AppId", AppContextHolder.getInstance().appId);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyJson;
    }

    /**
     * 只选择支付方式等信息，下单时需要的payOrder
     */
    public JSONObject buildPayOrder() {

        // Resulting shape: TT and terminal info at the top level, then "Pay" holding an inner
        // "Pay" object (PayType, PayEx, optional PayInfo) and an optional "MPay" object keyed
        // "117".
        JSONObject bodyJson = new JSONObject();
        JSONObject payBody = new JSONObject();
        try {

            bodyJson.put("TT", TT);
            bodyJson = new TerminalInfoSchema().writeTo(bodyJson);

            // A selected pay channel takes precedence, and marketPaytypeSchema is used only when
            // there is no channel. When both are null, the outer "Pay" holds an empty object.
            if (null != payChannel) {
                //支付方式
                JSONObject pay = new JSONObject();
                pay.put("PayType", payChannel.ID);
                pay.put("PayEx", payChannel.PayEx);
                if (ChannelUtils.requiresCallbackUrl(payChannel.Key)) {
                    JSONObject consoleJson = new JSONObject();
                    try {
                        consoleJson.put("callback_url", callback_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PayInfo = consoleJson.toString();
                }

                if (!TextUtils.isEmpty(PayInfo)) {
                    pay.put("PayInfo", PayInfo);
                }
                payBody.put("Pay", pay);
                // Even with a pay channel, a market payEx from CashierPricing is added as MPay
                // next to Pay, so both can be sent together.
                if (!TextUtils.isEmpty(CashierPricing.getInstance().getMpayEx())) {
                    JSONObject mPay = new JSONObject();
                    mPay.put(String.valueOf(117), CashierPricing.getInstance().getMpayEx());
                    payBody.put("MPay", mPay);
                }
            } else if (null != marketPaytypeSchema) {
                JSONObject mPay = new JSONObject();
                mPay.put(String.valueOf(117), marketPaytypeSchema.payEx);
                payBody.put("MPay", mPay);
            }
            bodyJson.put("Pay", payBody);
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyJson;
    }


    /**
     * Sends either the platform's PayResult or, when it is empty, the order id, the channel, the
     * pay type ID and the raw PayParam. The second branch needs a non-null payChannel because it
     * reads getPayChannel().ID. Only JSONException is caught here.
     */
    public JSONObject buildReportJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("UID", getUid());
            object.put("TransID", getTid());

            if (!TextUtils.isEmpty(payResult)) {
                object.put("PayResult", payResult);
            } else {
                object.put("OrderID", CashierPricing.getInstance().getOrderId());
                object.put("Channel", CashierPricing.getInstance().getPayOrderChannel());
                object.put("PayType", getPayChannel().ID);
                object.put("Data", getPayParam());
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return object;
    }

    public int getChargePrice() {
        return chargePrice;
    }

    /**
     * Returns -1 as a marker when no channel is chosen, otherwise the channel's Price.
     */
    public long getFinalPayPrice() {
        if (payChannel == null) {
            return -1;
        }
        return payChannel.Price;
    }

    public MarketPaytypeSchema getMarketPaytypeSchema() {
        return marketPaytypeSchema;
    }

    public MiniProgramSchema getMiniParams() {
        return miniParams;
    }

    public PayTypesSchema getPayChannel() {
        return payChannel;
    }

    public String getPayChannelEntry() {
        return payChannelEntry;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public String getPayEx() {
        // When no channel is set, this and the following channel accessors return "" or -1 instead
        // of null.
        return null == payChannel ? "" : payChannel.PayEx;
    }

    public String getPayInfo() {
        return PayInfo;
    }

    public String getPayOrderChannel() {
        return payOrderChannel;
    }

    public String getPayOrderID() {
        return payOrderID;
    }

    public String getPayParam() {
        return PayParam;
    }

    public Integer getPayType() {
        return null == payChannel ? -1 : payChannel.ID;
    }

    public String getPayTypeKey() {
        return null == payChannel ? "" : payChannel.Key;
    }

    public String getPayTypeName() {
        return null == payChannel ? "" : payChannel.Name;
    }

    public String getTT() {
        return TT;
    }

    public String getTid() {
        return tid;
    }

    public int getUid() {
        return uid;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setCharge(boolean isCharge) {
        this.isCharge = isCharge;
    }

    public void setChargePrice(int chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
    }

    public void setMarketPaytypeSchema(MarketPaytypeSchema marketPaytypeSchema) {
        this.marketPaytypeSchema = marketPaytypeSchema;
    }

    public void setMiniParams(MiniProgramSchema miniParams) {
        this.miniParams = miniParams;
    }

    /**
     * payChannel must be non-null, since initPayChannel reads its Key straight away.
     */
    public void setPayChannel(PayTypesSchema payChannel) {
        this.payChannel = payChannel;
        initPayChannel(payChannel);
    }

    public void setPayInfo(String payInfo) {
        PayInfo = payInfo;
    }

    public void setPayOrderChannel(String payOrderChannel) {
        this.payOrderChannel = payOrderChannel;
    }

    public void setPayParam(String payParam) {
        PayParam = payParam;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setTT(String TT) {
        this.TT = TT;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Each factory copies the TT from CashierPricing at creation time, so a later change there
     * does not reach an existing bean.
     */
    public static OrderBean buildChargeOrderBean(PayTypesSchema schema, int chargePrice) {
        OrderBean orderBean = new OrderBean();
        orderBean.setPayChannel(schema);
        orderBean.setChargePrice(chargePrice);
        orderBean.setTT(CashierPricing.getInstance().getTT());
        return orderBean;
    }

    public static OrderBean buildPayOrderBean(PayTypesSchema schema) {
        OrderBean orderBean = new OrderBean();
        orderBean.setPayChannel(schema);
        orderBean.setTT(CashierPricing.getInstance().getTT());
        return orderBean;
    }

    public static OrderBean buildPayOrderBean(MarketPaytypeSchema marketPaytypeSchema) {
        OrderBean orderBean = new OrderBean();
        orderBean.setMarketPaytypeSchema(marketPaytypeSchema);
        orderBean.setTT(CashierPricing.getInstance().getTT());
        return orderBean;
    }

    /**
     * Assigns payChannel without setPayChannel, so payChannelName and payChannelEntry stay null
     * and a null channel is accepted. TT is not set on this bean.
     */
    public static OrderBean buildReportOrderBean(PayTypesSchema payChannel,
                                                 String data, String payResult, String transId, int uid) {

        OrderBean orderBean = new OrderBean();
        orderBean.payChannel = payChannel;
        orderBean.setPayParam(data);
        orderBean.setPayResult(payResult);
        orderBean.setTid(transId);
        orderBean.setUid(uid);
        return orderBean;
    }

    /**
     * The checks run in order and the first match wins. Both the main and the alternate keys map
     * to the same UPPAY or GAMEPAY entry. A key that matches nothing gets empty strings, not null.
     */
    private void initPayChannel(PayTypesSchema payTypesSchema) {
        if (ChannelUtils.isMiniWxPay(payTypesSchema.Key)) {
            payChannelName = PayChannelShema.MiniWXPay.getChannelName();
            payChannelEntry = PayChannelShema.MiniWXPay.getChannelEntry();
        } else if (ChannelUtils.isAlipay(payTypesSchema.Key)) {
            payChannelName = PayChannelShema.ALIPAY.getChannelName();
            payChannelEntry = PayChannelShema.ALIPAY.getChannelEntry();
        } else if (ChannelUtils.isUpPay(payTypesSchema.Key)
                || ChannelUtils.isUpPayAlt(payTypesSchema.Key)) {
            payChannelName = PayChannelShema.UPPAY.getChannelName();
            payChannelEntry = PayChannelShema.UPPAY.getChannelEntry();
        } else if (ChannelUtils.isGamePay(payTypesSchema.Key) ||
                ChannelUtils.isGamePayAlt(payTypesSchema.Key)) {
            payChannelName = PayChannelShema.GAMEPAY.getChannelName();
            payChannelEntry = PayChannelShema.GAMEPAY.getChannelEntry();
        } else {
            payChannelName = "";
            payChannelEntry = "";
        }
    }
}
