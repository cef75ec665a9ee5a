/*
 * Opens a payment session. onPreCallPayHub records the activity in the shared context holder,
 * keeps the result callback, asks AccountCacheHelper for the account list and then sends the
 * begin-session request, whose events go to a BegSessionListener built on the activity.
 * onPayResult ends the flow: it forwards the result to the stored callback when one exists, then
 * clears the singleton and the account cache, so the next getInstance() starts without a callback.
 */
package com.samsung.sdk.main;

import android.app.Activity;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.authentactor.AccountCacheHelper;
import com.samsung.interfaces.authentactor.LoginBean;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.BegSessionRequest;

public class SdkMainBegsession
{

    private static SdkMainBegsession instance;

    private final String tag = SdkMainBegsession.class.getSimpleName();

    /**
     * Null until onPreCallPayHub sets it; in that case onPayResult skips the forward but still
     * clears its state.
     */
    protected IPayResultCallback payCallback;

    public static synchronized SdkMainBegsession getInstance()
    {
        if (instance == null)
        {
            instance = new SdkMainBegsession();
        }

        return instance;
    }

    /***
     * 初始化并申请订单
     */
    public void begSession(Activity activity, String appId, LoginBean bean)
    {
        BegSessionRequest request = new BegSessionRequest(appId, bean);
        HttpReqTask req = HttpReqTask.getInstance();
        req.begSession(request, new BegSessionListener(activity));
    }

    public void onPayResult(int resultCode, String resultMessage, String extArgs)
    {
        if (payCallback != null)
        {
            payCallback.onPayResult(resultCode, resultMessage, extArgs);
        }
        // 销毁单例
        instance = null;
        // 同时清除账户缓存
        AccountCacheHelper.getInstance().destroy();
    }

    public void onPreCallPayHub(Activity activity, String appId, LoginBean bean, IPayResultCallback payCallback)
    {

        //申请订单

        AppContextHolder.getInstance().setActivity(activity);

        this.payCallback = payCallback;

        // The account list is requested before begSession is called.
        AccountCacheHelper.getInstance().getAccountList(activity);

        begSession(activity, appId, bean);

    }

}
