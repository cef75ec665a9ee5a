/*
 * Base for the payment screens: each instance owns a MessageHandler on the thread that built it
 * and registers it with SdkMainPayHub in onCreate and again in onResume, so SDK messages go to the
 * screen most recently created or resumed. The handler maps message codes to toasts, dialogs, a
 * redraw through the abstract refreshView, opening the charge screen, or finishAndCallBack, which
 * tears down the SDK's shared state and delivers the final result. Subclasses supply refreshView,
 * which also runs after any activity result.
 */
package com.samsung.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.AppContextHolder;
import com.samsung.cache.SdkCache;
import com.samsung.interfaces.activity.ActivityManager;
import com.samsung.interfaces.activity.BaseActivity;
import com.samsung.interfaces.authentactor.AccountCacheHelper;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.bean.ViewInfoCache;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.sdk.main.SdkMainAccount;
import com.samsung.sdk.main.SdkMainAloneFun;
import com.samsung.sdk.main.SdkMainBegsession;
import com.samsung.sdk.main.SdkMainPayHub;
import com.samsung.sdk.main.WebActivity;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.AppExitHelper;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;

public abstract class  PayBaseActivity extends BaseActivity {
	
	private final String TAG = PayBaseActivity.class.getSimpleName();
	/**
	 * Bound to the looper of the thread that constructs the activity, so handleMessage runs on
	 * that thread.
	 */
	protected MessageHandler messageHandler = new MessageHandler(Looper.myLooper());
	protected int position = 0;
	
	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			// obj is cast to String, so senders must put a String or nothing there; AppResp rides
			// in the data bundle and becomes null when that key is absent.
			String msg = (String) message.obj;
			Bundle data = message.getData();
			String AppResp="";
			if(data!=null)
			{
				AppResp=data.getString("AppResp");
			}
			switch (message.what) {
			// These three codes toast and then end the flow, passing the code itself on as the
			// result; 90500 ends it with result 0 and no toast.
			case 5515:
			case 5521:
			case 6201:
				showToastAtCenter(msg);
				finishAndCallBack(message.what, AppResp, msg);
				break;
			// 90300 and 90301 close only this screen, not the whole flow.
			case 90300:
				showToastAtCenter("充值成功");
				finish();
				break;
			case 90301:
				showToastAtCenter(msg);
				finish();
				break;
			case 90303:
				SdkMainPayHub.getInstance().gotoCharge(PayBaseActivity.this);
				break;
			case 90500:
				finishAndCallBack(0, AppResp, msg);
				break;
			case 90502:
				showToastAtCenter(msg);
				refreshView();
				break;
			case 90503:
			case 90504:
				showToastAtCenter(msg);
				break;
			case 90601:
			case 90602:
				showMessageDialog(msg);
				break;
			default:
				break;
			}
		}
	}
	
	/** 显示消息提示框
	 * Show message prompt box
	 * @param msg
	 */
	private void showMessageDialog(String msg) {
		new com.samsung.ui.widget.IpayCommonDialog.Builder(this).setMessageCenter(true).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						dialog.cancel();
					}
				}).show();
	}
	
	/** 打开web界面
	 * Open web page
	 */
	protected void openWebPage(String url,String title) {
		try {
			Intent mIntent = new Intent();
			mIntent.putExtra("PARAM_URL", url);
			mIntent.putExtra("PARAM_TITLE", title);
			mIntent.setClass(this, WebActivity.class);
			this.startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			// A missing WebActivity declaration is reported through the handler as 90502, which
			// toasts the text and redraws.
			messageHandler.obtainMessage(90502, "请检测AndroidManifest清单文件").sendToTarget();
		}
	}
	
	abstract protected void refreshView();
	
	public void exitApp() {
		Analytics.trackEvent("cashier_cancel");
		// The result callback runs before the process is killed; in the other order the host would
		// never receive code 2.
		finishAndCallBack(2, "", "取消支付");
		AppExitHelper.killProcess();
	}
	
	
	public void finishAndCallBack(int errorcode,String resp,String msg)
	{
		// The exit report is built first because it reads TID and UID from CashierPricing, which
		// is destroyed a few lines below; the result reaches SdkMainBegsession only after every
		// cache is cleared.
		HttpReqTask.getInstance()
				.payReport("exit",
					OrderBean.buildReportOrderBean(null, "",AppContextHolder.getInstance().appId,
						CashierPricing.getInstance().getTID(),
						CashierPricing.getInstance().getUID()));
		Analytics.flush();
		com.samsung.interfaces.activity.ActivityManager.getInstance().finishAllActivity();
		AccountCacheHelper.getInstance().destroy();
		CashierPricing.destroy();
		ViewInfoCache.destroy();
		SdkMainPayHub.getInstance().onDestroy();
		SdkMainAccount.destroy();
		SdkMainAloneFun.destroy();
		PayConfigHelper.destroy();
		SdkCache.clear();
		SdkMainBegsession.getInstance().onPayResult(errorcode, resp, msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log(TAG, "requestCode:" + requestCode);
		// Any returning activity, whatever its request or result code, triggers a redraw.
		refreshView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//set handler
		SdkMainPayHub.getInstance().setHandler(messageHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registering again on resume takes the handler back from whichever pay screen registered
		// last.
		SdkMainPayHub.getInstance().setHandler(messageHandler);
	}
	
	public void updatePosition(int position)
	{
		this.position = position;
	}
}
