/*
 * Sends the current cashier user's agreement to, or cancellation of, the privacy protocol and
 * turns the server reply into callbacks. Each public method builds a ProtocolRequest from the UID
 * held by CashierPricing and a code, then calls sendProtocolRequest. That method shows a loading
 * dialog before the request and closes it when the request completes or fails. A reply that does
 * not decode, or whose header reports failure, shows a toast; a successful reply is routed to the
 * ProtocolCallback by its OptResult.
 */
package com.samsung.interfaces.util;

import android.app.Activity;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.callback.ProtocolCallback;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.ProtocolRequest;
import com.samsung.interfaces.network.protocol.response.ProtocolResponse;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.Logger;
import com.samsung.utils.ToastUtil2;

import org.json.JSONObject;

/**
 * 用户隐私协议操作类
 */
public class ProtocolRequestUtil {
    public static final String TAG = ProtocolRequestUtil.class.getSimpleName();

    /**
     * 发起协议请求
     * @param request 请求实体对象
     * @param callback 请求结果回调接口
     */
    private final static void sendProtocolRequest(final Activity activity, final ProtocolRequest request, final ProtocolCallback callback){
        // The RequestCallback runs the dialog's lifecycle: onPreExecute shows it, and both
        // onPostExecute and onError dismiss it, so every outcome closes it.
        HttpReqTask.getInstance().protocol(request, new RequestCallback() {

            @Override
            public void onPreExecute() {
                IPayLoadingDialog.showDialog(activity, ResourceUtil2.getString(activity, "ipay_loading"));
            }

            @Override
            public void onPostExecute(JSONObject result) {
                IPayLoadingDialog.dismissDialog();
                ProtocolResponse response = ProtocolResponse.decodeJson(ProtocolResponse.class, result);
                // A null response (the JSON did not decode) and a non-zero RetCode both count as
                // failure; on this path only a toast is shown and the callback is never invoked.
                if(response == null || response.getmHeader().RetCode != 0){
                    String errMsg;
                    if(response != null) {
                        errMsg = response.getmHeader().ErrMsg;
                    }else{
                        // With no decoded header there is no server message, so a generic network
                        // string resource is looked up through the application context instead of
                        // the activity.
                        errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                    }
                    ToastUtil2.showToast(activity, errMsg);

                    Logger.error(TAG, "passProtocol失败" + result.toString());
                }else{
                    if(callback != null){
                        Logger.info(TAG, "OptResult = " + response.getOptResult() + " (0失败 1成功 2无效操作)");
                        // OptResult 0 passes the server's OptMsg to onError, and 1 and 2 are both
                        // treated as success; any other value produces no callback at all.
                        switch (response.getOptResult()){
                            case 0:
                                callback.onError(response.getOptMsg());
                                break;
                            case 1:
                            case 2:
                                // The success callback depends on which factory built the request;
                                // if neither the agree nor the cancel flag is set, nothing is
                                // reported.
                                if(request.isAgreeProtocol()){
                                    callback.onAgreeSuccess(response);
                                    Logger.info(TAG, "同意协议操作成功");
                                }else if(request.isCancelProtocol()){
                                    callback.onCancelSuccess();
                                    Logger.info(TAG, "取消协议操作成功");
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(JSONObject error) {
                // On a transport error only the dialog is closed; no toast is shown and the
                // callback is not told.
                IPayLoadingDialog.dismissDialog();
            }

            public void dismissPD() {
                IPayLoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * 用户同意隐私协议
     * @param activity 上下文
     * @param agreeCode  协议code
     * @param callback 结果回调函数
     */
    public final static void agreeUserPrivacyProtocol(final Activity activity, int agreeCode, final ProtocolCallback callback){
        // The UID is read from the shared CashierPricing singleton at call time, so it reflects
        // whatever user that singleton currently holds.
        ProtocolRequest request = ProtocolRequest.createAgreeProtocol(CashierPricing.getInstance().getUID(), agreeCode);

        sendProtocolRequest(activity, request, callback);
    }

    /**
     * 用户取消协议
     * @param activity 上下文
     * @param cancelCode  协议code
     * @param callback 结果回调函数
     */
    public final static void cancelUserPrivacyProtocol(final Activity activity, int cancelCode, final ProtocolCallback callback){
        ProtocolRequest request = ProtocolRequest.createCancelProtocol(CashierPricing.getInstance().getUID(), cancelCode);

        sendProtocolRequest(activity, request, callback);
    }
}
