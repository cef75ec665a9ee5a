/*
 * Provides the SDK's account entry points on one lazily created shared instance. getSamInfo sends
 * an HTTP query for the app's Samsung account id, shows a loading dialog while it runs and closes
 * it on every outcome. On success it saves the id in the app-wide context holder and reports it;
 * otherwise it reports an error code. The activity-based samLogin keeps the activity and result
 * callback for later reads, then starts a separate activity found by class name. The other
 * samLogin only sends the login request and leaves every result to the caller's callback.
 */
package com.samsung.sdk.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.authentactor.LoginBean;
import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.SamInfoCallback;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.SamInfoReq;
import com.samsung.interfaces.network.protocol.request.SamLoginReq;
import com.samsung.interfaces.network.protocol.response.SamInfoResp;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkMainAccount
{

	/**
	 * Created on the first getInstance() call and set back to null by destroy(), so any callback
	 * stored on it is lost after destroy().
	 */
	private static SdkMainAccount instance;
	public Activity mActivity;
	protected ILoginResultCallback loginCallback;

	private static final String LOG_TAG = "SdkMainAccount";

	public SdkMainAccount()
	{
	}

	public static void destroy()
	{
		instance = null;
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized SdkMainAccount getInstance()
	{
		if (instance == null)
		{
			instance = new SdkMainAccount();
		}

		return instance;
	}

	/**
	 * 查询三星用户信息
	 *
	 * @param activity
	 * @param appId
	 * @param stType
	 * @param callback
	 */
	public void getSamInfo(final Activity activity, String appId, String stType, final SamInfoCallback callback)
	{

		// The request holds only appId and stType; HttpReqTask runs it and calls back into the
		// anonymous RequestCallback below.
		SamInfoReq req = new SamInfoReq(appId, stType);
		HttpReqTask mHttpReqTask = HttpReqTask.getInstance();
		mHttpReqTask.getSamInfo(req, new RequestCallback()
		{

			public void dismissPD()
			{
				IPayLoadingDialog.dismissDialog();
			}

			@Override
			public void onPostExecute(JSONObject result)
			{
				// The dialog is closed before decoding, so it closes on the null, error and
				// success paths alike.
				IPayLoadingDialog.dismissDialog();
				SamInfoResp resp = SamInfoResp.decodeJson(SamInfoResp.class, result);
				// A response that decodes to null is reported as code -1 with the localized
				// network-failure text.
				if (resp == null)
				{
					callback.onError(-1, ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent"));
					return;
				}

				// A nonzero RetCode in the header is passed to the caller unchanged, together with
				// the header's ErrMsg.
				if (resp.getmHeader().RetCode != 0)
				{
					callback.onError(resp.getmHeader().RetCode, resp.getmHeader().ErrMsg);
					return;
				}

				if (resp.isHasSamInfo())
				{
					String Cid = resp.getCid();
					// The id is stored in the shared context holder before onSuccess runs, so code
					// called from onSuccess can already read samCid there.
					AppContextHolder.getInstance().samCid = Cid;
					callback.onSuccess(Cid);
				}
				else
				{
					String errorMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_appid_no_auth");
					// Code 100 means the response carried no Samsung info for this app id.
					callback.onError(100, errorMsg);
				}

			}

			@Override
			public void onPreExecute()
			{
				IPayLoadingDialog.showDialog(activity, "加载中...");
				Log.d(LOG_TAG, "start get SamsungInfo.....");
			}

			@Override
			public void onError(JSONObject result)
			{
				IPayLoadingDialog.dismissDialog();
				// The defaults hold when reads fail: if "code" is missing, the result is -1 plus
				// the fallback text. If code 7 reads but "Msg" is missing, the result is 7 plus
				// the localized network-failure text.
				int code = -1;
				String errorMessage = "";
				try
				{
					code = result.getInt("code");
					errorMessage = result.getString("Msg");
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				if (TextUtils.isEmpty(errorMessage))
				{
					errorMessage = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
				}
				callback.onError(code, errorMessage);
			}

		});

	}

	/**
	 * 三星SDK登陆入口
	 *
	 * @param activity  activity
	 * @param appId     appId
	 * @param loginBean 登录参数
	 * @param callback  三星账户登陆结果回调
	 */
	public void samLogin(Activity activity, String appId, LoginBean loginBean, ILoginResultCallback callback)
	{
		this.mActivity = activity;
		Logger.log(LOG_TAG, "cp直接登录吊起SamsungAccountActivity");
		// The callback is written to the shared instance returned by getInstance(), while
		// mActivity is set on the object this method was called on.
		SdkMainAccount.getInstance().loginCallback = callback;
		try
		{
			// The activity class is looked up by name at runtime. If it is missing, or
			// startActivity cannot resolve it, a toast is shown and nothing is thrown to the
			// caller.
			Class clazz = Class.forName("com.samsung.sdk.main.SamsungAccountActivity");
			Intent intent = new Intent(activity, clazz);
			intent.putExtra("LOGIN_BEAN", loginBean);
			intent.putExtra("APPID", appId);
			activity.startActivity(intent);
		} catch (ClassNotFoundException | ActivityNotFoundException e)
		{
			Toast.makeText(activity, "你没有注册SamsungAccountActivity", Toast.LENGTH_SHORT).show();
			Logger.log(LOG_TAG, "你没有注册SamsungAccountActivity");
		}
	}

	/**
	 * 三星登陆请求
	 *
	 * @param loginBean
	 * @param appId
	 * @param extData
	 * @param callBack
	 */
	public void samLogin(LoginBean loginBean, String appId, String extData, RequestCallback callBack)
	{
		// No dialog and no stored state here; callBack receives the raw pre, post and error
		// events.
		SamLoginReq samLoginReq = new SamLoginReq(loginBean, appId, extData);
		HttpReqTask mHttpReqTask = HttpReqTask.getInstance();
		mHttpReqTask.samLogin(samLoginReq, callBack);
	}


}
