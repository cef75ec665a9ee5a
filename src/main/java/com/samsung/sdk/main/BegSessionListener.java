/*
 * Drives the BegSession request: a loading dialog is shown before the request and dismissed on any
 * result. A decoded response with RetCode 0 updates CashierPricing and shows the privacy dialog.
 * Agreeing leads to the real-name guide, and every auth outcome except cancel or exception opens a
 * cashier activity chosen by ViewInfoCache's lead flag and logs cashier_show. Failures go to
 * SdkMainBegsession.onPayResult with an empty second argument.
 */
package com.samsung.sdk.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.bean.ViewInfoCache;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.callback.INameAuthCallback;
import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.network.protocol.response.BegSessionResponse;
import com.samsung.interfaces.network.protocol.response.ProtocolResponse;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.Analytics;
import com.samsung.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BegSession请求回调，主要负责Dialog提示信息
 */
public class BegSessionListener implements RequestCallback {

    private final String logTag = BegSessionListener.class.getSimpleName();
    /**
     * Used for the loading dialog, the privacy and real-name guides, and as the context that
     * starts the cashier activity.
     */
    private Activity activity;

    public BegSessionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        IPayLoadingDialog.showDialog(activity, "三星收银台加载中...");
    }

    @Override
    public void onPostExecute(JSONObject response) {
        Logger.error(logTag, "---this is BegSession finish---");
        IPayLoadingDialog.dismissDialog();
        // A null result from decoding is treated as a network error, reported with code 3 and the
        // network-unconnected text.
        final BegSessionResponse res = BegSessionResponse.decodeJson(BegSessionResponse.class, response);
        if (res != null) {
            // RetCode 0 means success; any other value is passed on unchanged as the error code,
            // with the header's ErrMsg.
            if (res.getmHeader().RetCode == 0) {
                CashierPricing.getInstance().notifyPricingResponse(res);
                this.showUserPrivacyDialog(res);
            } else {
                // BegSession调用失败，请重新提交订单
                String errMsg = res.getmHeader().ErrMsg;
                int errCode = res.getmHeader().RetCode;
                SdkMainBegsession.getInstance().onPayResult(errCode, "", errMsg);
                Logger.debug(logTag, "BegSession失败" + response.toString());
                this.trackCashierEvent(res, "cashier_failed");
            }
        } else {
            String nullErrMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
            SdkMainBegsession.getInstance().onPayResult(3, "", nullErrMsg);
            Logger.debug(logTag, "BegSession失败 Response is null");
            Analytics.onEvent("cashier_failed");
        }
    }

    @Override
    public void onError(JSONObject errorJSON) {
        IPayLoadingDialog.dismissDialog();
        // If "code" is missing, getInt throws before "Msg" is read, so both defaults remain: -1
        // and an empty message.
        int errCode = -1;
        String errMsg = "";
        try {
            errCode = errorJSON.getInt("code");
            errMsg = errorJSON.getString("Msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty message is replaced by the localized network-unconnected string before it is
        // reported.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
        }
        SdkMainBegsession.getInstance().onPayResult(errCode, "", errMsg);
        Logger.error(logTag, "BegSession失败" + errorJSON.toString());
        // update cashier failed stat
        Analytics.onEvent("cashier_failed");
    }

    /** 显示用户协议获取提示 **/
    private void showUserPrivacyDialog(final BegSessionResponse res) {
        // The real-name guide starts only from onAgreeProtocol; no other outcome of the privacy
        // dialog is handled here.
        SdkGuideClass.guideUserPrivacyDialog(activity, res.getGuideSchemaEx(), new IUserProtocolDialogCallback() {
            @Override
            public void onAgreeProtocol(ProtocolResponse pr) {
                BegSessionListener.this.startNameAuthGuide(res);
            }
        });
    }

    private void startNameAuthGuide(final BegSessionResponse res) {
        SdkMainAloneFun.getInstance()
                .guideRNA(activity, CashierPricing.getInstance().getGuideSchema(), 0, new INameAuthCallback() {
                    @Override
                    public void onAuthCancel(String msg) {
                        // Cancel and exception both end the flow with code 3 and the message from
                        // the auth plugin, and no cashier is shown.
                        SdkMainBegsession.getInstance().onPayResult(3, "", msg);
                    }

                    @Override
                    public void onAuthException(String error) {
                        SdkMainBegsession.getInstance().onPayResult(3, "", error);
                    }

                    @Override
                    public void onHasAuth() {
                        BegSessionListener.this.onCallPayHub(ViewInfoCache.getInstance().getPayHubLeadFlag());
                        BegSessionListener.this.trackCashierEvent(res, "cashier_show");
                    }

                    @Override
                    public void onNoGuideData() {
                        BegSessionListener.this.onCallPayHub(ViewInfoCache.getInstance().getPayHubLeadFlag());
                        BegSessionListener.this.trackCashierEvent(res, "cashier_show");
                    }

                    @Override
                    public void onAuthLater() {
                        BegSessionListener.this.onCallPayHub(ViewInfoCache.getInstance().getPayHubLeadFlag());
                        BegSessionListener.this.trackCashierEvent(res, "cashier_show");
                    }

                    @Override
                    public void onAuthSuccess(int bizId, String result) {
                        BegSessionListener.this.onCallPayHub(ViewInfoCache.getInstance().getPayHubLeadFlag());
                        BegSessionListener.this.trackCashierEvent(res, "cashier_show");
                    }
                });
    }

    /** 显示PayHub收银台 **/
    public void onCallPayHub(int payHubFlag) {
        try {
            Class<?> cls;
            // Flag 1 picks FenteNixHubActivity, flag 2 picks MiniPayHubActivity, and any other
            // value, 0 included, falls back to PayHubActivity.
            switch (payHubFlag) {
                // FenteNixHubActivity
                case 1:
                    cls = Class.forName("com.samsung.ui.activity.FenteNixHubActivity");
                    break;
                // MiniPayHubActivity
                case 2:
                    cls = Class.forName("com.samsung.ui.activity.MiniPayHubActivity");
                    break;
                // Default: PayHubActivity
                default:
                    cls = Class.forName("com.samsung.ui.activity.PayHubActivity");
                    break;
            }

            Intent intent = new Intent(activity, cls);
            // FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint on the launching activity
            // while the cashier opens.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intent);
        } catch (Exception e) {
            // 找不到PayHub的Activity类时只打印异常
            e.printStackTrace();
        }
    }

    public void dismissPD(){
        IPayLoadingDialog.dismissDialog();
    }

    /**
     * Each id is added only when its schema is present, so the event may carry an empty map.
     */
    private void trackCashierEvent(BegSessionResponse res, String eventName) {
        Map<String, String> cashierShowMap = new HashMap<String, String>();
        if (res.getTransSchema() != null) {
            cashierShowMap.put("transid", String.valueOf(res.getTransSchema().id)); // 交易id
        }
        if (res.getUserSchema() != null) {
            cashierShowMap.put("userId", String.valueOf(res.getUserSchema().UID)); // 用户id
        }
        Analytics.onEvent(eventName, cashierShowMap);
    }

}
