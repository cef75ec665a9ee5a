/*
 * Payment channel that hands an order with a pay parameter to UpPayResultActivity, passing the
 * order as an intent extra keyed by TAG. If the order has no pay parameter, it reports failure at
 * once and clears its state. The callback is kept in a static field so that the launched activity
 * can report the result.
 */
package com.samsung.pay.channel.uppay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.interfaces.PayChannelInterface;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.callback.PayCallback;
import com.samsung.pay.channel.uppay.unionpay.UpPayResultActivity;
import com.samsung.utils.Logger;

public class UpPayHandler implements PayChannelInterface {
	private Activity activity;
	public static final String TAG = UpPayHandler.class
			.getSimpleName();
	/** 支付回调 */
	public static PayCallback mCallback;
	private OrderBean orderBean;


	public void onDestroy() {
		mCallback = null;
		activity = null;
	}

	@Override
	public void startPay(Activity context, OrderBean orderBean, PayCallback callback) {
		this.activity = context;
		mCallback = callback;
		this.orderBean = orderBean;
		Logger.debug(TAG, "UpPayHandler - >startPay");
		startUnionPay();
	}

	/**
	 * 三星支付
	 */
	private void startUnionPay() {
		/**
		 * 启动UpPayResultActivity
		 */
		if (!TextUtils.isEmpty(orderBean.getPayParam())) {
			Intent intent = new Intent(activity,
					UpPayResultActivity.class);
			intent.putExtra(TAG, orderBean);
			activity.startActivity(intent);	
			// Only the activity reference is dropped after launch; the callback must stay set
			// until the result activity reports.
			activity = null;
		} else {
			mCallback.onPayFail("支付通道维护中，请使用其他方式支付");
			onDestroy();
		}

	}
    
	/** 银联支付模式 **/
	public final static String UPPAY_MODEL = "00";
	/** 三星 se 类型 **/
	public final static String SE_TYPE = "02";
}
