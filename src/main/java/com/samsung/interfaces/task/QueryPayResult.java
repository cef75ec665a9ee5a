/*
 * Polls the server for the outcome of a payment and reports it to a QueryResultCallback, with a
 * loading dialog shown meanwhile. queryResult builds the request and callback and sends it through
 * queryPay; pending or network-failed replies are re-sent by the Handler every 5000 ms for up to 3
 * retries, then a dialog asks whether to continue. Each dialog choice is logged as an Analytics
 * event, and cancelling also runs dismissPD, so finished blocks any later request.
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
import com.samsung.utils.Analytics;
import com.samsung.utils.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class QueryPayResult{
	private Activity activity;

	/**
	 * Counts down per automatic retry and is refilled only by the continue button.
	 */
	private volatile int remainingRetries; // 剩余重试次数

	private int maxRetries = 3; // 最大重试次数
	private int retryDelayMillis;
	private int retryIntervalSeconds = 5;// 重试间隔时间

	/**
	 * Set by dismissPD and never cleared; sendQuery checks it before each request.
	 */
	private volatile boolean finished = false;

	private RequestCallback requestCallback;
	private QueryReq queryReq;
	private QueryResultCallback  resultCallback;
	private String orderId;
	private String payId;

	public QueryPayResult(Activity activity){
        this.activity = activity;
        retryDelayMillis = retryIntervalSeconds * 1000;
        remainingRetries = maxRetries;
    }

	 /**
	  * Does nothing once the activity is null or finishing, so a dialog of a closed window is left
	  * alone.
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

	private void setupCallback(QueryResultCallback resultCallback){
		IPayLoadingDialog.showDialog(activity, "正在查询支付结果...");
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
				retryOrShowDialog(msg);
            }

			@Override
			public void onPostExecute(JSONObject jsonResponse) {
				QueryRsp rsp =  Response.decodeJson(QueryRsp.class, jsonResponse);
				// Kept at -1 when decoding yields null, which routes the reply into the
				// network-error retry branch.
				int code = -1;
				if(rsp != null){
					code = rsp.getmHeader().RetCode;
				}
				Logger.debug("QueryPayResult","onPostExecute---查询结果" + jsonResponse.toString());

				// Network codes retry; other non-zero codes fail at once; a 0 reply is judged by
				// its pay-result string.
				if (code != PaySdkCode.RESPONSE_SUCCESS_CODE && (code == PaySdkCode.RET_CODE_NETWORK_TIME_OUT
                        || code == PaySdkCode.RET_CODE_NETWORK_EXCEPTION)){
					onNoResultYet();
				}else if (code != PaySdkCode.RESPONSE_SUCCESS_CODE ){
					dismissPD();
					if(resultCallback == null){
						return;
					}
					resultCallback.onFail(rsp);
				}else if(code == PaySdkCode.RESPONSE_SUCCESS_CODE ){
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


			// E.g. with remainingRetries at 3, three more requests go out 5000 ms apart before the
			// prompt is shown.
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

			// The loading dialog is closed first, so it is gone even when the activity check below
			// returns.
			private void showRetryDialog(String str) {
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

						// Logs the continue choice before the budget is reset and the query
						// restarted.
						HashMap<String,String> params = new HashMap<>();
						params.put("type", "continue_callback");
						Analytics.logEvent("search_callback",params);

						// Must be refilled before message 3, since the restarted query reuses this
						// counter.
						remainingRetries = maxRetries;
						handler.sendEmptyMessage(3);
						dismissSafely((Dialog) dialog);
					}
				});

				builder.setNegativeButton("取消查询", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Marks the query finished and removes a queued message 2, so no retry
						// fires after the user cancels.
						dismissPD();

						HashMap<String,String> params = new HashMap<>();
						params.put("type", "cancel_callback");
						Analytics.logEvent("search_callback",params);
						if(resultCallback != null){
							resultCallback.onCancelQuery();
						}
						dismissSafely((Dialog) dialog);
					}
				});
				builder.show();
			}

			// Shared end step for success, failure and cancel: hides the loading dialog, sets
			// finished and removes pending retries.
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
            HttpReqTask.getInstance().queryPay(queryReq,requestCallback);
        }
    }

	/**
	 * Runs on the looper of the thread that builds this object; message 2 resends, message 3
	 * restarts with stored ids.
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
	 * Re-entered by message 3; stores the ids so that restart can rebuild the same request.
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
