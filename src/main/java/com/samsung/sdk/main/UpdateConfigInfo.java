/*
 * Fetches the face-value list for mobile recharge cards and game cards, and the list of payment
 * channels for a chosen face value, storing each in MobileCardConfig. Once a list is stored, later
 * calls are answered from it. Each update method first checks MobileCardConfig for a stored list
 * of the matching card type and reports success at once if it finds one. Otherwise it sends an
 * ObtainCardPaymentReq through HttpReqTask, decodes the CardSchema array from the reply and stores
 * it in the mobile or game slot picked by the payment type key. Outcomes reach the caller only
 * through CallBack.
 */
package com.samsung.sdk.main;

import com.samsung.request.RequestCallback;
import com.samsung.interfaces.bean.MobileCardConfig;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.ObtainCardPaymentReq;
import com.samsung.interfaces.network.protocol.response.ObtainCardPaymentResponse;
import com.samsung.interfaces.network.protocol.schemas.CardSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.utils.ChannelUtils;
import com.samsung.utils.Logger;

import org.json.JSONObject;

/**
 * 配置信息更新类
 */

public class UpdateConfigInfo {
    private static final String logTag = UpdateConfigInfo.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call; it lives for the rest of the process.
     */
    private static UpdateConfigInfo instance;

    private UpdateConfigInfo() {
    }

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized UpdateConfigInfo getInstance() {

        if (instance == null) {
            instance = new UpdateConfigInfo();
        }
        return instance;
    }


    /**
     * 更新移动充值卡或游戏卡 渠道面值列表
     *
     * @param payTypesSchema 支付方式
     * @param callBack       结果回调
     */
    public void updateChargeCardInfo(PayTypesSchema payTypesSchema, final UpdateConfigInfo.CallBack callBack) {
        // A null payment type returns without calling callBack, so the caller gets neither
        // onSuccess nor onFail.
        if (payTypesSchema == null) {
            return;
        }
        //移动充值卡或游戏卡，本地已有数据时，走本地的数据
        if ((ChannelUtils.isMobileCardType(payTypesSchema.Key) && MobileCardConfig.getInstance().hasMobileCardChargeList() ||
                (ChannelUtils.isGameCardType(payTypesSchema.Key) && MobileCardConfig.getInstance().hasGameCardChargeList()))) {
            // A stored list makes this report success synchronously, before any request is sent. A
            // key that is neither a mobile-card nor a game-card type always goes on to the
            // network.
            callBack.onSuccess();
            return;
        }

        // The key is captured as final so the anonymous callback can pick the mobile or game slot
        // when the reply arrives.
        final String type = payTypesSchema.Key;
        // ID is unboxed with intValue(), so it must be non-null here.
        ObtainCardPaymentReq request = new ObtainCardPaymentReq(payTypesSchema.ID.intValue(), payTypesSchema.PayEx);
        HttpReqTask.getInstance().updateChargeCardInfo(request, new RequestCallback() {
            @Override
            public void onPostExecute(JSONObject json) {
                Logger.debug(logTag, "updateChargeCardInfo success json--> :" + json);
                if (json != null) {
                    ObtainCardPaymentResponse response = ObtainCardPaymentResponse.decodeJson(ObtainCardPaymentResponse.class, json);
                    CardSchema[] cardSchemas = response.getCardSchema();

                    // A null reply, or a reply without a card array, stores nothing and falls
                    // through to onFail with the generic network message.
                    if (cardSchemas != null) {
                        // Any key not recognised as a mobile-card type is stored as a game-card
                        // list.
                        if (ChannelUtils.isMobileCardType(type)) {
                            MobileCardConfig.getInstance().initMobileCardChargeList(cardSchemas);
                        } else {
                            MobileCardConfig.getInstance().initGameCardChargeList(cardSchemas);
                        }

                        callBack.onSuccess();
                        return;
                    }
                }

                callBack.onFail("网络连接失败");
            }

            @Override
            public void onError(JSONObject json) {
                String error = "网络连接失败";
                if (json != null) {
                    // The server's "Msg" field replaces the default text when it is present;
                    // optString returns the default when the key is missing.
                    error = json.optString("Msg", error);
                    Logger.debug("PayTypeListView", "fail json--> " + json.toString());
                }
                callBack.onFail(error);
            }

            @Override
            public void onPreExecute() {
            }

            public void dismissPD() {
            }
        });
    }

    /**
     * 更新移动充值卡或游戏卡 渠道面值下的 支付渠道信息
     *
     * @param payTypesSchema 支付方式
     * @param payCoin        面值
     * @param callBack       结果回调
     */

    public void updatePayCardInfo(PayTypesSchema payTypesSchema, String payCoin, final UpdateConfigInfo.CallBack callBack) {
        if (payTypesSchema == null) {
            return;
        }

        //移动充值卡或游戏卡，本地已有数据时，走本地的数据
        if ((ChannelUtils.isMobileCardType(payTypesSchema.Key) && MobileCardConfig.getInstance().hasMobileCardPayList() ||
                (ChannelUtils.isGameCardType(payTypesSchema.Key) && MobileCardConfig.getInstance().hasGameCardPayList()))){
            // Served from MobileCardConfig when a pay list for this card type is already held. No
            // request is sent.
            callBack.onSuccess();
            return;
        }

        final String type = payTypesSchema.Key;
        // Same request as the face-value query plus payCoin, the chosen face value, so the reply
        // lists channels for that value.
        ObtainCardPaymentReq request = new ObtainCardPaymentReq(payTypesSchema.ID.intValue(), payTypesSchema.PayEx, payCoin);
        HttpReqTask.getInstance().updatePayCardInfo(request, new RequestCallback() {
            @Override
            public void onPostExecute(JSONObject json) {
                if (json != null) {
                    Logger.debug(logTag, "updatePayCardInfo success json--> :" + json.toString());
                    ObtainCardPaymentResponse response = ObtainCardPaymentResponse.decodeJson(ObtainCardPaymentResponse.class, json);
                    CardSchema[] cardSchemas = response.getCardSchema();
                    if (cardSchemas != null) {
                        // Routed like the face-value list: a mobile-card key goes to the mobile
                        // slot, and every other key goes to the game slot.
                        if (ChannelUtils.isMobileCardType(type)) {
                            MobileCardConfig.getInstance().initMobileCardPayList(cardSchemas);
                        } else {
                            MobileCardConfig.getInstance().initGameCardPayList(cardSchemas);
                        }

                        callBack.onSuccess();
                        return;
                    }

                }
                callBack.onFail("网络连接失败");
            }

            @Override
            public void onError(JSONObject json) {
                String error = "网络连接失败";
                if (json != null) {
                    error = json.optString("Msg", error);
                    Logger.debug("PayTypeListView", "fail json--> " + json.toString());
                }
                callBack.onFail(error);
            }

            @Override
            public void onPreExecute() {
            }

            public void dismissPD() {
            }
        });
    }

    /**
     * Every path through the update methods that passes the null check calls exactly one of these
     * methods once. onFail always receives a non-null message.
     */
    public interface CallBack {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFail(String error);
    }
}
