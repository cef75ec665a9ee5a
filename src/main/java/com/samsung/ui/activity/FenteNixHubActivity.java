/*
 * Shows a confirm-payment screen for one pay type received as a serializable intent extra: it
 * prints the price and the current balance, both held in hundredths of a yuan, and starts the
 * payment through SdkMainPayHub when submit is tapped. The activity joins ActivityManager's list
 * on create and leaves it on destroy. The title back button closes only this screen, while the
 * system back key asks for confirmation and then ends the whole flow through finishAndCallBack
 * with code 2.
 */
package com.samsung.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.interfaces.activity.ActivityManager;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.sdk.main.SdkMainPayHub;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;
import com.samsung.utils.ScreenUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FenteNixHubActivity extends PayBaseActivity implements View.OnClickListener{
	
	private static final String TAG = "com.samsung.ui.activity.FenteNixHubActivity";
	/**
	 * Extra key under which the caller passes the PayTypesSchema to show and pay.
	 */
	public static final String PAY_TYPE_SCHEMA_MARK = "PAY_TYPE_SCHEMA_MARK";
	private LinearLayout leftBackLayout;
	private TextView middleTitle;
	private RelativeLayout virtualPayArea;
	private TextView priceText;
	private TextView balanceText;
	private TextView submitButton;
	private PayTypesSchema payType ;
	
	private IpayCommonDialog cancelDialog = null;

	private void initViews() {

		leftBackLayout = (LinearLayout)findViewById(ResourceUtil2.getId(this, "ll_left_back"));
		leftBackLayout.setOnClickListener(this);

		middleTitle = (TextView)findViewById(ResourceUtil2.getId(this, "tv_middle_title"));
		middleTitle.setText(PayConfigHelper.getInstance().getVcUnit() + "支付");

		virtualPayArea = (RelativeLayout)findViewById(ResourceUtil2.getId(this, "ipay_virtual_pay_area"));

		priceText = (TextView)findViewById(ResourceUtil2.getId(this, "tv_price_aipay"));

		balanceText = (TextView)findViewById(ResourceUtil2.getId(this, "tv_balance"));

		submitButton = (TextView)findViewById(ResourceUtil2.getId(this, "tv_submit_btn"));
		submitButton.setOnClickListener(this);

	}
	
	@Override
	protected boolean isOreoOrAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}
	
	private PayTypesSchema getPayTypeFromIntent() {
		Intent intent = getIntent();
		// Returns null when the extra is absent; refreshView then shows 0.00 and startPay2 looks a
		// pay type up instead.
		return  (PayTypesSchema) intent.getSerializableExtra(PAY_TYPE_SCHEMA_MARK);
	}
	
	@Override
	protected void refreshView() {
		// 以分为单位的金额用BigDecimal换算成元
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // The price is in hundredths: 1999 becomes 19.99, formatted with US symbols so the
        // separator is always a dot, then split into 19 and 99 so the decimals render smaller. A
        // null pay type shows 0.00.
        long origPrice = payType != null ? payType.Price : 0;
		BigDecimal b = new BigDecimal(origPrice);
		BigDecimal divide = b.divide(new BigDecimal(100));
		String[] intANDdot = df.format(divide.doubleValue()).split("\\.");
		priceText.setText(Html.fromHtml(intANDdot[0] + ".<small>"+intANDdot[1] + "元"+"</small>"));
		
		long balance = CashierPricing.getInstance().getBalance();
		BigDecimal bBalance = new BigDecimal(balance);
		// Dividing an integer by 100 yields a scale of at most 2, so setScale(2) only pads and
		// never needs rounding; 500 gives 5 and then 5.00.
		String balanceTask = bBalance.divide(new BigDecimal(100)).setScale(2).toString();
		
		balanceText.setText("余额："+balanceTask+" "+PayConfigHelper.getInstance().getVcUnit() + " ("+balanceTask+"元"+")");
	}

	@Override
	public void onBackPressed() {
		Analytics.trackEvent("scoinpay_cancel", null);
		showCancelDialog();
	}

	
	private void showCancelDialog() {
		cancelDialog = new com.samsung.ui.widget.IpayCommonDialog.Builder(this).setMessageCenter(true)
			.setMessage("确认放弃购买商品？").setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Analytics.trackEvent("cashier_cancel");
				// Confirming ends the whole payment flow with code 2, not just this screen.
				finishAndCallBack(2, "", "取消支付");
				dialog.dismiss();
				dialog.cancel();
			}
		}).
			setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					dialog.cancel();
				}
			}).
			show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil2.getId(this, "ll_left_back")) {
			Analytics.trackEvent("scoinpay_cancel", null);
			FenteNixHubActivity.this.finish();
		} else if (id == ResourceUtil2.getId(this, "tv_submit_btn")) {
			Analytics.trackEvent("scoinpay_conform");
			startPay2();
		}
	}
	
	
	// 发起爱贝支付
	private void startPay2() {
		if (payType == null) {
			// With no pay type from the intent, CashierPricing.getPayType(5) supplies the one to
			// pay.
			payType = CashierPricing.getInstance().getPayType(5);
		}
		SdkMainPayHub.getInstance().startPay(this, OrderBean.buildPayOrderBean(payType));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated")) {
			Logger.log("", TAG + "=======内存异常==========");
			finish();
			return;
		}
		
		// Registered so that finishAndCallBack's finishAllActivity can close it; onDestroy removes
		// it again by local class name.
		ActivityManager.getInstance().addActivity(this);

		setContentView(ResourceUtil2.getLayout(this, "ipay_ui_pay_hub_fentenix_layout"));
		
		payType = this.getPayTypeFromIntent();

		initViews();
		// 横屏时，重设虚拟币支付区域宽度
		if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
			// The existing params object is changed in place before the first layout, taking its
			// width from ScreenUtils.getDialogWidth.
			LayoutParams param = virtualPayArea.getLayoutParams();
			param.width = ScreenUtils.getDialogWidth(this, 0);
		}

		refreshView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(getLocalClassName());
		// Dismissing an open cancel dialog here keeps it from outliving the activity's window.
		if(cancelDialog!=null&&cancelDialog.isShowing())
			cancelDialog.dismiss();
		cancelDialog=null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redrawn on each return so that a balance CashierPricing changed meanwhile is shown;
		// onCreate has already drawn once.
		refreshView();
	}
}
