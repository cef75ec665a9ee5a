/*
 * Polls the server for the outcome of a charge order and reports it to a QueryResultCallback while
 * a loading dialog is shown. queryResult stores the ids, builds the request and a fresh
 * RequestCallback, then sends it. Replies that are still pending or hit a network error are
 * re-sent through the Handler after a delay until the retry budget runs out; then a dialog lets
 * the user restart or cancel. A final success or failure closes the loading dialog, sets finished
 * and drops pending retries. finished is never cleared, so a finished instance sends no further
 * requests.
 */
package com.samsung.interfaces.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.request.RequestCallback;
import com.samsung.interfaces.callback.QueryResultCallback;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.request.QueryReq;
import com.samsung.interfaces.network.protocol.response.ErrorRsp;
import com.samsung.interfaces.network.protocol.response.QueryRsp;
import com.samsung.interfaces.paycode.PaySdkCode;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.Logger;

import org.json.JSONObject;

public class QueryChargeResult{
    private Activity activity;

    /**
     * Decremented once per automatic retry; reset to maxRetries only when the user picks continue
     * in the retry dialog.
     */
    private volatile int remainingRetries; // 剩余重试次数

    private int maxRetries = 3; // 最大重试次数
    /**
     * Set in the constructor: 5 s times 1000 gives 5000 ms between automatic retries.
     */
    private int retryDelayMillis;
    private int retryIntervalSeconds = 5;// 重试间隔时间

    /**
     * Set only by dismissPD; once true, sendQuery skips every request.
     */
    private volatile boolean finished = false;

    private RequestCallback requestCallback;
    private QueryReq queryReq;
    private QueryResultCallback  resultCallback;
    private String orderId;
    private String payId;

    public QueryChargeResult(Activity activity){
        this.activity = activity;
        retryDelayMillis = retryIntervalSeconds * 1000;
        remainingRetries = maxRetries;
    }

    /**
     * Returns early once the activity is null or finishing; showRetryDialog sets activity to null
     * when it finds it finishing, which makes this a no-op from then on.
     */
    private void dismissSafely(Dialog dialog) {
        if (activity == null || activity.isFinishing()){
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Shows the loading dialog and replaces requestCallback; the anonymous callback reads the
     * resultCallback parameter, which queryResult passes in from the field, and shares
     * remainingRetries, finished and handler with this instance.
     */
    private void setupCallback(QueryResultCallback resultCallback){
        IPayLoadingDialog.showDialog(activity, "正在查充值结果...");
        requestCallback = new RequestCallback() {
            @Override
            public void onPreExecute() {
                Logger.info("QueryPayResult","onPreExecute");
            }

            @Override
            public void onError(JSONObject jsonResponse) {
                ErrorRsp rsp = Response.decodeJson(ErrorRsp.class, jsonResponse);
                String msg = "";
                if(rsp != null && !TextUtils.isEmpty(rsp.getErrorMsg())){
                    msg = rsp.getErrorMsg();
                }
                // An error reply goes straight to the retry path; an empty message here becomes
                // the default prompt text in showRetryDialog.
                retryOrShowDialog(msg);
            }

            @Override
            public void onPostExecute(JSONObject jsonResponse) {
                QueryRsp rsp =  Response.decodeJson(QueryRsp.class, jsonResponse);
                // -1 stays when decoding fails, so an undecodable reply is retried like
                // RET_CODE_NETWORK_EXCEPTION; it also means rsp is non-null in the success branch
                // below.
                int code = -1;
                if(rsp != null){
                    code = rsp.getmHeader().RetCode;
                }
                Logger.debug("QueryPayResult","QueryChargeResult:" + jsonResponse.toString());

                // Order of branches: network codes retry, any other non-zero server code fails for
                // good, and a 0 is then judged by the pay-result string.
                if (code != PaySdkCode.RESPONSE_SUCCESS_CODE && (code == PaySdkCode.RET_CODE_NETWORK_TIME_OUT
                        || code == PaySdkCode.RET_CODE_NETWORK_EXCEPTION)){
                    onNoResultYet();
                }else if (code != PaySdkCode.RESPONSE_SUCCESS_CODE){
                    dismissPD();
                    if(resultCallback != null){
                        resultCallback.onFail(rsp);
                    }
                }else if(code == PaySdkCode.RESPONSE_SUCCESS_CODE){
                    String payResult = rsp.getPayResult();
                    if(PaySdkCode.PAY_RESULT_PAY_OK.equals(payResult)){
                        dismissPD();
                        if(resultCallback != null){
                            resultCallback.onSuccess(rsp);
                        }
                    }else if (("PAY_ING").equals(payResult) || ("WAIT").equals(payResult)) {
                        onNoResultYet();
                    }else{
                        dismissPD();
                        if(resultCallback == null){
                            return;
                        }
                        resultCallback.onFail(rsp);
                    }
                }
            }

            private void onNoResultYet() {
                String str = "未查到支付结果，是否继续查询";
                retryOrShowDialog(str);
            }


            // With the default 3 retries the flow makes up to four requests spaced 5000 ms apart,
            // about 15 s in all, before the dialog appears; each retry resends the same queryReq
            // through message 2.
            private void retryOrShowDialog(String str) {
                if (remainingRetries > 0) {
                    remainingRetries--;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(2,
                                retryDelayMillis);
                    }
                } else {
                    showRetryDialog(str);
                }
            }

            private void showRetryDialog(String str) {
                // Closes the loading dialog first, so it is gone even when no prompt can be shown.
                IPayLoadingDialog.dismissDialog();
                if(activity == null){
                    Logger.debug("QueryPayResult", "showDialog failure mActivity == null");
                    return;
                }

                if(activity.isFinishing()) {
                    Logger.debug("QueryPayResult","showDialog failure mActivity finishing");
                    activity = null;
                    return;
                }

                if (TextUtils.isEmpty(str)){
                    str = "未查到支付结果，是否继续查询";
                }
                IpayCommonDialog.Builder builder = new IpayCommonDialog.Builder(activity);
                builder.setMessageCenter(true);
                builder.setMessage(str);
                builder.setPositiveButton("继续查询", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refills the retry budget before message 3 restarts the query through
                        // queryResult, which shows the loading dialog again and builds a new
                        // callback.
                        remainingRetries = maxRetries;
                        handler.sendEmptyMessage(3);
                        dismissSafely((Dialog) dialog);
                    }
                });

                builder.setNegativeButton("取消查询", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(resultCallback != null){
                            resultCallback.onCancelQuery();
                        }
                        dismissSafely((Dialog) dialog);
                    }
                });
                builder.show();
            }

            // Ends the query: removing message 2 drops a retry already scheduled, and finished
            // blocks any request the Handler still tries to send.
            public void dismissPD() {
                IPayLoadingDialog.dismissDialog();
                finished = true;
                if(handler != null){
                    handler.removeMessages(2);
                }

            }
        };
    }

    private void sendQuery(QueryReq queryReq, RequestCallback requestCallback){
        if(!finished){
            HttpReqTask.getInstance().queryCharge(queryReq, requestCallback);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object; message 2 resends the current request, message 3 restarts from queryResult with
     * the stored ids.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2: // 延迟重试查询
                    sendQuery(queryReq, requestCallback);
                    break;

                case 3: // 用户选择继续查询，重新开始
                    queryResult(orderId, payId, resultCallback);
                    break;
                default:break;
            }
        }
    };

    /**
     * Also called by message 3 with the stored ids; each call creates a new QueryReq and
     * RequestCallback but leaves remainingRetries as it was set before the message.
     */
    public void queryResult(String orderId, String payId, QueryResultCallback resultCallback){
        Logger.info("PayActivity", "queryPayResult() start query payResult");
        this.orderId = orderId;
        this.payId = payId;
        this.resultCallback = resultCallback;
        queryReq = new QueryReq(orderId, payId);
        setupCallback(this.resultCallback);
        sendQuery(queryReq, requestCallback);
    }
}
