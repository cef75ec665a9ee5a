/*
 * Groups standalone SDK features on one lazily created shared instance: confirming cash coupons,
 * counting them, looking up rule info, verifying a coupon code and guiding the user to real-name
 * authentication. Most methods only wrap their arguments in a request object and pass it, with the
 * caller's RequestCallback, to the shared HttpReqTask. startShowRuleInfo builds on queryRuleInfo
 * with its own callback. That callback manages a loading dialog and turns every outcome into
 * either rule info or a failure string. guideRNA checks its inputs, picks the "RNA" guide entry
 * and hands it to a name-auth handler created through HubFactory.
 */
package com.samsung.sdk.main;

import android.app.Activity;
import android.text.TextUtils;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.NameAuthInterface;
import com.samsung.interfaces.bean.CashCouponBean;
import com.samsung.interfaces.callback.INameAuthCallback;
import com.samsung.interfaces.callback.IQueryAppsCallback;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.ConfirmCashCouponReq;
import com.samsung.interfaces.network.protocol.request.QueryCashCouponReq;
import com.samsung.interfaces.network.protocol.request.QueryRuleInfoReq;
import com.samsung.interfaces.network.protocol.request.SamCouponReq;
import com.samsung.interfaces.network.protocol.response.QueryAppsRsp;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkMainAloneFun
{
	private static SdkMainAloneFun instance;

	private final String tag = SdkMainAloneFun.class.getSimpleName();

	public static void destroy()
	{
		instance = null;
	}

	public static synchronized SdkMainAloneFun getInstance()
	{
		if (instance == null)
		{
			instance = new SdkMainAloneFun();
		}

		return instance;
	}

	/**
	 * confirmCashCoupon现金卡使用
	 *
	 * @param loginBean loginBean
	 * @param params    params
	 * @param callback  http请求回调
	 */
	public void confirmCashCoupon(CashCouponBean loginBean, String[] params, RequestCallback callback)
	{
		// loginBean and params go into the request as given; this method adds no checks or state.
		ConfirmCashCouponReq req = new ConfirmCashCouponReq(loginBean, params);
		HttpReqTask mHttpReqTask = HttpReqTask.getInstance();
		mHttpReqTask.confirmCashCoupon(req, callback);
	}


	/**
	 * 引导实名认证入口
	 *
	 * @param activity      activity
	 * @param guideSchemas  引导数据
	 * @param requestCode   调用的界面打开第三方的requestCode
	 * @param iAuthCallback 接口回调
	 */
	public void guideRNA(Activity activity, GuideSchema[] guideSchemas, int requestCode, INameAuthCallback iAuthCallback)
	{
		Logger.log(tag, "开始引导实名认证");
		// With no callback there is nowhere to report, so this case is only logged.
		if (iAuthCallback == null)
		{
			Logger.log(tag, "callBack == null");
			return;
		}
		if (activity == null)
		{
			Logger.log(tag, "引导实名认证 activity == null");
			iAuthCallback.onAuthException("引导实名认证 activity == null");
			return;
		}

		// A null or empty array is treated the same as an array without an "RNA" entry:
		// onNoGuideData.
		if (guideSchemas == null || guideSchemas.length == 0)
		{
			iAuthCallback.onNoGuideData();
			Logger.log(tag, "没有实名认证引导数据，不需要引导");
			return;

		} else
		{
			GuideSchema guideValue = null;
			// The first entry whose key equals "RNA" is used, and any later entries with that key
			// are ignored.
			for (GuideSchema aGuideSchema : guideSchemas)
			{
				if (aGuideSchema.getK().equals("RNA"))
				{
					guideValue = aGuideSchema;
					break;
				}
			}
			if (guideValue == null)
			{
				iAuthCallback.onNoGuideData();
				Logger.log(tag, "没有实名认证引导数据，不需要引导");
				return;
			}
			String guideValue2 = guideValue.getV();
			// An RNA entry with a null or empty value counts as bad data, so it goes to
			// onAuthException rather than onNoGuideData.
			if (TextUtils.isEmpty(guideValue2))
			{
				Logger.log(tag, "guideValue == null");
				iAuthCallback.onAuthException("实名认证数据异常");
				return;
			}

			// 加载实名认证插件
			NameAuthInterface handler = HubFactory.getInstance().createNameAuthInterface("com.samsung.name.auth", "com.samsung.name.auth.NameAuthHandler");
			// 开始调用
			if (handler != null)
			{
				// From here the handler owns the flow; this method reports nothing further to
				// iAuthCallback.
				handler.startNameAuth(activity, guideValue2, requestCode, iAuthCallback);
			}

			else
			{
				// A null handler means the name-auth plugin could not be created.
				iAuthCallback.onAuthException("实名认证插件初始化错误");
			}

		}

	}

	/**
	 * 查询现金卡数量
	 *
	 * @param ruleInfoBean ruleInfoBean
	 * @param appId        appId
	 * @param callBack     http请求回调
	 */
	public void queryCashCouponList(CashCouponBean ruleInfoBean, String appId, RequestCallback callBack)
	{
		QueryCashCouponReq req = new QueryCashCouponReq(ruleInfoBean, appId);
		HttpReqTask mHttpReqTask = HttpReqTask.getInstance();
		mHttpReqTask.queryCashCouponList(req, callBack);
	}

	/**
	 * 查询规则信息
	 *
	 * @param ruleId
	 * @param activity
	 * @param callback
	 */
	public void queryRuleInfo(long ruleId, int activity, RequestCallback callback)
	{
		// The int named activity goes into the request unchanged; startShowRuleInfo passes its sh
		// value here.
		QueryRuleInfoReq queryRuleInfo = new QueryRuleInfoReq(ruleId, activity);
		HttpReqTask mHttpReqTask = HttpReqTask.getInstance();
		mHttpReqTask.queryRuleInfo(queryRuleInfo, callback);
	}

	/**
	 * 开始显示规则配置信息
	 *
	 * @param activity
	 * @param ruleId
	 * @param sh
	 * @param callback
	 */
	public void startShowRuleInfo(final Activity activity, long ruleId, int sh, final IQueryAppsCallback callback)
	{
		// Reuses queryRuleInfo but supplies its own callback, so the caller receives only
		// onSuccess or onFaild.
		queryRuleInfo(ruleId, sh, new RequestCallback()
		{

			@Override
			public void onPreExecute()
			{
				// Every path that closes this dialog runs in onPostExecute or onError below.
				IPayLoadingDialog.showDialog(activity, "三星收银台加载中...");

			}

			@Override
			public void onPostExecute(JSONObject result)
			{
				Logger.log(tag, "ShowApps:" + result);
				IPayLoadingDialog.dismissDialog();

				QueryAppsRsp appsRsp = QueryAppsRsp.decodeJson(QueryAppsRsp.class, result);
				// A null decode is reported as a failure string that carries the localized
				// network-failure text.
				if (appsRsp == null)
				{
					String errorMessage = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
					callback.onFaild("查询失败，ErrorMessage:" + errorMessage);
				}

				else
				{
					if (appsRsp.getmHeader().RetCode == 0)
					{
						callback.onSuccess(appsRsp.getRuleInfo());
					}

					else
					{
						String message = appsRsp.getmHeader().ErrMsg;
						int errorCode = appsRsp.getmHeader().RetCode;
						// Example: RetCode 5 with ErrMsg "x" produces
						// "查询失败，errorCode:5,ErrorMessage:x".
						callback.onFaild("查询失败，errorCode:" + errorCode + ",ErrorMessage:" + message);
					}
				}

			}

			@Override
			public void onError(JSONObject result)
			{
				IPayLoadingDialog.dismissDialog();
				// Uses the same fallback as the transport-error path in getSamInfo: -1 or the
				// parsed code, and the localized text when "Msg" is missing or empty.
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
				callback.onFaild("查询失败，errorCode:" + code + ",ErrorMessage:" + errorMessage);
			}

			public void dismissPD()
			{
				IPayLoadingDialog.dismissDialog();
			}
		});
	}

	/**
	 * 根据兑换码进行验证
	 *
	 * @param samId      三星账号id
	 * @param samCapCode 兑换码
	 * @param callback   http请求回调
	 */
	public void verifyCoupon(String samId, String samCapCode, RequestCallback callback)
	{

		// The app id comes from the shared context holder, not from a parameter, so it must be set
		// there before this call.
		SamCouponReq couponReq = new SamCouponReq(samId, samCapCode, AppContextHolder.getInstance().appId);

		HttpReqTask mHttpReqTask = HttpReqTask.getInstance();

		mHttpReqTask.verifySamCoupon(couponReq, callback);
	}

}
