/*
 * Runs one payment or recharge from order submission to a confirmed result. startPay and
 * startCharge record the order on the shared instance and pick a path: card channels go straight
 * to a channel plugin from HubFactory, and other channels must pass an installed-app check before
 * submitOrder posts the order over HTTP. The order response decides whether to query the result at
 * once, open WebActivity, or start the plugin. Outcomes come back through OrderPayCallback or
 * onWebPayCallback, which usually confirm with a server query and post a Message to the Handler
 * given to setHandler. orderBean, lastPayOrder and payCallback persist on the singleton between
 * these calls.
 */
package com.samsung.sdk.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.PayChannelInterface;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.callback.PayCallback;
import com.samsung.interfaces.callback.QueryResultCallback;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.response.ErrorRsp;
import com.samsung.interfaces.network.protocol.response.PayOrderRsp;
import com.samsung.interfaces.network.protocol.response.QueryRsp;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.interfaces.paycode.PaySdkCode;
import com.samsung.interfaces.task.QueryChargeResult;
import com.samsung.interfaces.task.QueryPayResult;
import com.samsung.ui.activity.ChargeActivity;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.AppUtils;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;
import com.samsung.utils.ChannelUtils;
import com.samsung.utils.ToastUtil2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkMainPayHub {

	/**
	 * Used by every Logger call, including those in the inner classes.
	 */
	private final String TAG = SdkMainPayHub.class.getSimpleName();
	
	/**
	 * Receives every outcome as a Message whose what is a numeric code and whose obj is a text; it
	 * is used without a null check, so setHandler must run before any flow that posts.
	 */
	private Handler handler;
	private static SdkMainPayHub sInstance;
	/**
	 * Set only when an order response has RetCode 0; read by the queries after a channel success
	 * or cancel and by the continue-query button of the duplicate-order dialog.
	 */
	private PayOrderRsp lastPayOrder;
	/**
	 * Set only by callWebPay and consumed by onWebPayCallback when the web page reports its
	 * status.
	 */
	private PayCallback payCallback;
	/**
	 * The last order passed to startPay or startCharge; restartPay, restartCharge and getPayTypeId
	 * all read it.
	 */
	private OrderBean orderBean;
	
	/**
	 * Lazily creates the hub; synchronized so that concurrent first calls get the same instance.
	 */
	public static synchronized SdkMainPayHub getInstance(){
		if(sInstance == null){
			sInstance = new SdkMainPayHub();
		}
		return sInstance;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	/**
	 * Only drops the static reference, so the next getInstance builds a hub with no handler, order
	 * or last response, while this object keeps its fields.
	 */
	public void onDestroy(){
		sInstance = null;
	}

	
	public void startCharge(Activity activity,OrderBean orderBean){
		// The charge flag later selects the recharge analytics event in submitOrder and is passed
		// on to the result query.
		orderBean.setCharge(true);
		this.orderBean = orderBean;
		PayCallback payCallback = new OrderPayCallback(activity,true);
		// Game-card and phone-card keys skip the server order and go directly to the channel
		// plugin.
		if(ChannelUtils.isGameCard(orderBean.getPayTypeKey()) || ChannelUtils.isPhoneCard(orderBean.getPayTypeKey())){//游戏卡充值
			callSdkPay(activity, orderBean, payCallback);
		}else if(onOrderPre(activity,orderBean.getPayTypeKey())){//检查所需客户端是否已安装
			submitOrder(activity, orderBean, payCallback);
		}
	}
	
	public void startPay(Activity activity,OrderBean orderBean){
		
		orderBean.setCharge(false);
		this.orderBean = orderBean;
		// Same flow as startCharge, but the flag is false, so results are confirmed through
		// QueryPayResult.
		PayCallback payCallback = new OrderPayCallback(activity,false);
		if(ChannelUtils.isGameCard(orderBean.getPayTypeKey()) || ChannelUtils.isPhoneCard(orderBean.getPayTypeKey())){//游戏卡充值
			callSdkPay(activity,orderBean, payCallback);		
		}else{
			if(onOrderPre(activity,orderBean.getPayTypeKey())){
				submitOrder(activity, orderBean, payCallback);
			}
		}
	}
	
	public void callSdkPay(Activity activity,OrderBean order,PayCallback payCallback){
		
		// HubFactory resolves the plugin from the channel name and entry; when it returns null, a
		// failure message is posted to the handler instead of calling payCallback.
		PayChannelInterface pInterface = HubFactory.getInstance().creatPayChannel(order.getPayChannelName(),order.getPayChannelEntry());
		if(pInterface != null){
			pInterface.startPay(activity, order, payCallback);
		}else{
			handler.obtainMessage(90502,"支付方式加载失败").sendToTarget();
		}		
	}
	
	/** Opens the recharge screen. */
	public void gotoCharge(Activity activity){
		activity.startActivity(new Intent(activity, ChargeActivity.class));
	}

	/**
	 * 调WEB支付
	 * @param activity
	 * @param orderBean
	 * @param payCallback
	 */
	public void callWebPay(Activity activity,OrderBean orderBean,PayCallback payCallback){
		
		this.payCallback = payCallback;
		
		// The loading text uses the channel name, falling back to the market pay type name, then
		// to an empty string.
		String payName = orderBean.getPayChannel() != null ? orderBean.getPayChannel().Name
				: (orderBean.getMarketPaytypeSchema() != null ? orderBean.getMarketPaytypeSchema().name : "");
		IPayLoadingDialog.showDialog(activity, String.format(ResourceUtil2.getString(activity, "ipay_common_loading"), payName));
		Intent intent;
		try {
			// WebActivity gets the PayParam copied from the order response as its URL, plus the
			// whole order; its status is expected back through onWebPayCallback.
			intent = new Intent(activity,WebActivity.class);
			intent.putExtra("PARAM_URL", orderBean.getPayParam());
			intent.putExtra("PARAM_ORDERBEAN", orderBean);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// For OrderPayCallback, onPayFail also dismisses the loading dialog shown above.
			payCallback.onPayFail("请检测AndroidManifest清单文件");
		}
	}
	
	/**
	 * Status 0 succeeds, 2 cancels with -1, 3 fails with the maintenance text, and 4 and 5 bypass
	 * the callback and post 90601 or 90602. Any other value, e.g. 1, fails with the generic text.
	 * With no payCallback, only the dialog is dismissed.
	 */
	public void onWebPayCallback(int status){
		
		IPayLoadingDialog.dismissDialog();

		if(payCallback != null){
			if(status == 0){//web支付成功
				payCallback.onPaySuccess();
				return;
			}else if(status == 2){//web支付取消或返回
				payCallback.onPayCancel(-1);
				return;
			}
			
			String msg = "支付失败";
			
			if(status == 3){//支付通道维护中，请使用其他方式支付
				msg ="支付通道维护中，请使用其他方式支付";					
			}else if(status ==4){//请安装最新版本客户端
				handler.obtainMessage(90601, "请安装最新版本客户端").sendToTarget();	
				return;
			}else if(status ==5){//微信版本过低
				handler.obtainMessage(90602, "微信支付仅支持6.0.2 及以上版本，请更新安装最新版本微信。").sendToTarget();
				return;
			}
			payCallback.onPayFail(msg);
		}
	}
	
	/**
	 * Returns false after a one-button dialog when the client app for the chosen channel is
	 * missing; channels other than these two always pass.
	 */
	public boolean onOrderPre(final Activity activity,String channel){
		
		if(ChannelUtils.isWechat(channel)){//微信
			if(!AppUtils.isAppInstalled(activity, "com.tencent.mm")){
				new IpayCommonDialog.Builder(activity).setMessageCenter(true)
				.setMessage("微信支付仅支持6.0.2 及以上版本，请更新安装最新版本微信.").setPositiveButton("确定", new DialogInterface.OnClickListener() {		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();				
						dialog.cancel();
					}
				}).show();
				return false;
			}
		}else if(ChannelUtils.isQQ(channel)){//QQ钱包
			if(!AppUtils.isAppInstalled(activity, "com.tencent.mobileqq")){
				new IpayCommonDialog.Builder(activity).setMessageCenter(true)
				.setMessage("请安装最新版本QQ客户端.").setPositiveButton("确定", new DialogInterface.OnClickListener() {		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();				
						dialog.cancel();
					}
				}).show();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * A null response is ignored and nothing is queried.
	 */
	public void queryOrder(Activity activity,boolean isCharge,PayOrderRsp payRsp){
		if(payRsp != null){
			queryOrder(activity, isCharge, payRsp.TT,payRsp.OT);
		}
	}
	
	public void queryOrder(Activity activity,boolean isCharge,String TT,String OT){
		String tt = TT;
		// An empty TT falls back to the one held by CashierPricing, while OT passes through
		// unchanged.
		if(TextUtils.isEmpty(tt)){
			tt = CashierPricing.getInstance().getTT();
		}
	
		if(isCharge){
			queryChargeOrder(activity,tt,OT);
		}else{
			queryPayOrder(activity,tt,OT);
		}
	}
	
	public void queryChargeOrder(Activity activity,String TT,String OT){
		new QueryChargeResult(activity).queryResult(TT, OT,new ChargeOrderQuery());
	}
	
	/**
	 * Both outcomes dismiss the loading dialog and post to the handler; a cancelled query does
	 * nothing.
	 */
	private class ChargeOrderQuery implements QueryResultCallback{

		@Override
		public void onFail(QueryRsp qrsp) {
			IPayLoadingDialog.dismissDialog();
			String errMsg = "充值失败";

			// A null response keeps the default recharge-failure text.
			if(qrsp != null){
				errMsg = qrsp.getErrMsg();
			}

			handler.obtainMessage(90504, errMsg).sendToTarget();
		}

		@Override
		public void onSuccess(QueryRsp qrsp) {
			Logger.info(TAG, "---this is pay query success---");
			IPayLoadingDialog.dismissDialog();
			// Each part of the response is pushed into CashierPricing only when present, and the
			// success message is posted even when the response is null.
			if(qrsp != null){
				if(qrsp.getAccountInfo() != null){
					CashierPricing.getInstance().notifyAccountSchema(qrsp.getAccountInfo());
				}
				if(qrsp.getPayTypesSchemaList() != null){
					CashierPricing.getInstance().notifyPayTypeSchema(qrsp.getPayTypesSchemaList());
				}
				if(qrsp.getMarketPaytypeList() != null){
					CashierPricing.getInstance().notifyMarketPaytypeSchemas(qrsp.getMarketPaytypeList());
				}
			}

			handler.obtainMessage(90300, "充值成功").sendToTarget();
		}

		@Override
		public void onCancelQuery() {
			
		}
	}
	
	public void queryPayOrder(Activity activity,String TT,String OT){
		new QueryPayResult(activity).queryResult(TT, OT,new PayOrderQuery());
	}
	
	private class PayOrderQuery implements QueryResultCallback{

		/**
		 * The paytype key is added only when getPayTypeId finds an ID.
		 */
		private void reportEvent(String event) {
			Map<String, String> eventMap = new HashMap<String, String>();
			String payTypeId = getPayTypeId();
			if (!TextUtils.isEmpty(payTypeId)) {
				eventMap.put("paytype", payTypeId);
			}
			Analytics.onEvent(event, eventMap);
		}
		
		@Override
		public void onFail(QueryRsp qrsp) {
			IPayLoadingDialog.dismissDialog();

			String msg = "支付失败";

			if(qrsp != null){
				// The query's pay result is stored on AppContextHolder before the failure is
				// posted.
				AppContextHolder.getInstance().payResult = qrsp.getPayResult();

				if(qrsp.getAccountInfo() != null){
					CashierPricing.getInstance().notifyAccountSchema(qrsp.getAccountInfo());
				}
				if(qrsp.getPayTypesSchemaList() != null){
					CashierPricing.getInstance().notifyPayTypeSchema(qrsp.getPayTypesSchemaList());
				}
				msg = qrsp.getErrMsg();
				Logger.info(TAG,"支付失败onQueryPayResultFail(retCode:["+PaySdkCode.getCode(qrsp
						.getPayResult())+"],errMsg:["+qrsp.getErrMsg()+"])");

				// A PAY_CANCEL result is reported as pay_cancel and anything else as pay_fail, but
				// the handler gets code 90502 either way.
				boolean cancelResult = "PAY_CANCEL".equals(qrsp.getPayResult());

				reportEvent(cancelResult ? "pay_cancel" : "pay_fail");
			}

			handler.obtainMessage(90502, msg).sendToTarget();
		}

		@Override
		public void onSuccess(QueryRsp qrsp) {
			Logger.info(TAG, "---this is pay query success---");
			IPayLoadingDialog.dismissDialog();

			if(qrsp != null){
				// The response's app signature travels with the 90500 message built by
				// MessageCreate; a null response is treated as a failure.
				String rsaSign = qrsp.getAppRespSign();
				AppContextHolder.getInstance().payResult = qrsp.getPayResult();
				
				Message message = MessageCreate.createMessage(90500, "支付成功", rsaSign);
				handler.sendMessage(message);

				reportEvent("pay_success");
			}else {

				handler.obtainMessage(90502, "支付失败").sendToTarget();
			}
		}

		@Override
		public void onCancelQuery() {
			
		}
		
	}

	/**
	 * Returns an empty string when there is no order or the order has no PayTypesSchema, so the
	 * analytics maps then omit paytype.
	 */
	private String getPayTypeId() {
		String payTypeId = "";
		if(orderBean != null){
			PayTypesSchema pts = orderBean.getPayChannel();
			if(pts != null){
				payTypeId = String.valueOf(pts.ID);
			}
		}
		
		return payTypeId;
	}
	
	/**
	 * Resubmits the stored order through startPay, which resets its charge flag; the restart
	 * methods are reached from on512Call.
	 */
	public void restartPay(Activity activity){
		startPay(activity, orderBean);
	}
	
	public void restartCharge(Activity activity){
		startCharge(activity, orderBean);
	}
	
	/**
	 * Shown for a duplicate-order response: the first button resubmits the stored order, and the
	 * second queries lastPayOrder, which is skipped when no order has succeeded yet.
	 */
	public void on512Call(final Activity activity,final boolean isCharge,String msg){
		
		new IpayCommonDialog.Builder(activity).setMessageCenter(true)
		.setMessage(msg).setPositiveButton("重新支付", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(isCharge){
					restartCharge(activity);	
				}else{
					restartPay(activity);
				}
				
				dialog.dismiss();				
				dialog.cancel();
			}
		}).setNegativeButton("继续查询", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(lastPayOrder != null){
					queryOrder(activity, isCharge, lastPayOrder);
				}
				
				dialog.dismiss();				
				dialog.cancel();
			}
		}).show();
	}
	
	private void submitOrder(final Activity activity,final OrderBean bean,final PayCallback payCallback){
		
		// A null order is ignored without showing a dialog or calling back.
		if(bean == null){
			return;
		}
		
		//下单
		String loadingTip = "";
		if(bean.getPayChannel() != null){
			loadingTip = String.format(ResourceUtil2.getString(activity, "ipay_common_loading"), bean.getPayChannel().Name);
			// Keys "tc" and "gc" replace the channel-name text with the recharge loading string.
			if("tc".equals(bean.getPayTypeKey())||"gc".equals(bean.getPayTypeKey())){
				loadingTip = ResourceUtil2.getString(activity, "ipay_common_loading_charge");
			}
		}else if(bean.getMarketPaytypeSchema() != null){
			loadingTip = String.format(ResourceUtil2.getString(activity, "ipay_common_loading"), bean.getMarketPaytypeSchema().name);
		}
		
		IPayLoadingDialog.showDialog(activity, loadingTip);
		
		HttpReqTask.getInstance().order(bean,new RequestCallback() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute(JSONObject json) {
				Logger.debug(TAG, "下单响应结果"+json.toString());
				//隐藏悬浮框
				IPayLoadingDialog.dismissDialog();
				// If the JSON cannot be decoded into a PayOrderRsp, the user gets a network-error
				// toast and no callback runs.
				PayOrderRsp payOrderRsp = Response.decodeJson(PayOrderRsp.class,json);
				if(payOrderRsp != null){
					int cmdId = payOrderRsp.getmHeader().RetCode;
					String strPayType = "";
					
					// Analytics records the server RetCode and the pay type used for this order.
					Map<String, String> orderReq = new HashMap<String, String>();
					orderReq.put("code", String.valueOf(cmdId));
					
					String event = "pay_interface";					
					
					if(bean.getPayChannel() !=null){
						strPayType = String.valueOf(bean.getPayType());
					}
					
					if(bean.isCharge()){
						event = "recharge_pay_interface";
						orderReq.put("paytype", strPayType);
					}else{
						// For payments with market money above zero, 117 is appended to the pay
						// type, e.g. 401 becomes "401+117", or just "117" when there is no
						// channel.
						if(CashierPricing.getInstance().getMarketSchema() != null && CashierPricing.getInstance().getMarketSchema().money > 0){
							if(TextUtils.isEmpty(strPayType)){
								strPayType = String.valueOf(117);
							}else{
								strPayType+="+" + String.valueOf(117);
							}
						}
						orderReq.put("paytype", strPayType);
					}
					
					Analytics.onEvent(event,orderReq);

					Logger.debug(TAG, "paytype = " +strPayType);
					
					if(cmdId == 0){//下单成功，执行支付流程
						// The response is stored and handed to CashierPricing before any client
						// step. Invoke "NO" goes straight to the query, "WEB" or "DAT" opens the
						// web page, and any other value uses the plugin.
						lastPayOrder = payOrderRsp;
						CashierPricing.getInstance().notifyPayOrder(payOrderRsp);
						if("NO".equals(payOrderRsp.Invoke)){
							queryOrder(activity, bean.isCharge(), payOrderRsp.TT,payOrderRsp.OT);
						}else{
							if(!TextUtils.isEmpty(payOrderRsp.PayParam)){

								// callWebPay and callSdkPay read these values from the order, so
								// they must be copied before the launch.
								bean.setPayParam(payOrderRsp.PayParam);
								bean.setHidden(payOrderRsp.isHidden);
								bean.setPayOrderChannel(payOrderRsp.Channel);
								
								// An empty PayParam is reported through payCallback as channel
								// maintenance.
								if("WEB".equals(payOrderRsp.Invoke) || "DAT".equals(payOrderRsp.Invoke)){
									callWebPay(activity, bean, payCallback);
								}else{
									//SDK及其他调起方式
									callSdkPay(activity, bean, payCallback);
								}
							}else if(payCallback != null){
								payCallback.onPayFail("支付通道维护中，请使用其他方式支付");
							}
						}
					} else if(cmdId == 5513){
						// The query pairs the order's own TT with the OT of lastPayOrder, which
						// may belong to an earlier order, or is empty when none succeeded.
						String TT = bean.getTT();
						String OT = lastPayOrder != null ? lastPayOrder.OT : "";
						queryOrder(activity, bean.isCharge(), TT,OT);
					}else if(cmdId == 5512){//重复订单

						on512Call(activity,bean.isCharge(), payOrderRsp.getmHeader().ErrMsg);
					} else if(cmdId == 5515 || cmdId == 5521 || cmdId == 6201){
						// These three codes are forwarded with the code itself as the message
						// what; other codes only show the server message in a toast.
						handler.obtainMessage(cmdId, payOrderRsp.getmHeader().ErrMsg).sendToTarget();
					} else{
						ToastUtil2.showLong(activity, payOrderRsp.getmHeader().ErrMsg);
					}
				}else{
					ToastUtil2.showShort(activity, "网络异常，请重试");
					Logger.debug(TAG, "订单请求响应为空或者CmdID不对!!!");
				}
			}



			@Override
			public void onError(JSONObject json) {
				IPayLoadingDialog.dismissDialog();
				//未提交订单的异常流程-下单前异常
				Logger.debug(TAG, "订单请求响应onError回调!!!");
				ErrorRsp response = Response.decodeJson(ErrorRsp.class,json);
				if(response != null && !TextUtils.isEmpty(response.getErrorMsg()) ){
					ToastUtil2.showShort(activity, response.getErrorMsg());
				}
			}
			
			@Override
			public void dismissPD() {
				IPayLoadingDialog.dismissDialog();
			}
		});
	}


	/**
	 * Given to channels as their PayCallback; the activity and charge flag are fixed when it is
	 * created.
	 */
	private class OrderPayCallback implements PayCallback{

		private boolean isCharge;
		private Activity activity;

		public OrderPayCallback(Activity activity, boolean isCharge){
			this.activity = activity;
			this.isCharge = isCharge;
		}

		@Override
		public void onPayQuery(boolean isChargePay,String TT,String OT) {


			queryOrder(activity, isChargePay ,TT,OT);
		}

		@Override
		public void onPaySuccess() {
			Logger.info(TAG, "---this is pay succ---");
			IPayLoadingDialog.dismissDialog();
			queryOrder(activity,  isCharge, lastPayOrder);
		}

		@Override
		public void onPayFail(String message) {
			Logger.info(TAG, "---this is pay fail---");
			IPayLoadingDialog.dismissDialog();

			Map<String, String> eventMap = new HashMap<String, String>();
			String payTypeId = getPayTypeId();
			if(!TextUtils.isEmpty(payTypeId)){
				eventMap.put("paytype", payTypeId);
			}
			Analytics.onEvent("pay_fail", eventMap);

			handler.obtainMessage(90502, message).sendToTarget();
		}

		@Override
		public void onPayCancel(int buyCount) {
			Logger.info(TAG, "---this is pay cancel---");
			IPayLoadingDialog.dismissDialog();

			// Card channels only log a cancel. For keys where isWechat is true, a cancel still
			// queries lastPayOrder and lets that result decide. All others report pay_cancel and
			// post 90504.
			if(orderBean != null && (ChannelUtils.isGameCard(orderBean.getPayTypeKey()) || ChannelUtils.isPhoneCard(orderBean.getPayTypeKey()))){
				Logger.info(TAG, "游戏卡、话费充值卡 、点击返回" );
			}else{
				if(ChannelUtils.isWechat(orderBean.getPayTypeKey())){
					queryOrder(activity,isCharge,lastPayOrder);
					return;
				}

				Map<String, String> eventMap = new HashMap<String, String>();
				String payTypeId = getPayTypeId();
				if(!TextUtils.isEmpty(payTypeId)){
					eventMap.put("paytype", payTypeId);
				}
				Analytics.onEvent("pay_cancel", eventMap);
				Logger.info(TAG, "支付取消 ---> payType = " + payTypeId);
				handler.obtainMessage(90504,"支付取消").sendToTarget();
			}
		}
		
	}
}
