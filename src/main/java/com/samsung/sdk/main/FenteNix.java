package com.samsung.sdk.main;

import android.app.Activity;
import android.content.Context;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.authentactor.LoginBean;
import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;

/**
 * The payment SDK's entry for the app: init keeps the app's id and screen orientation mark,
 * startLogin signs in with the app's signed login parameters, and startPay opens the cashier for
 * a transaction ("transid=...&appid=...").
 */
public class FenteNix {

    public static void init(Activity activity, int landscapeMark, String appId, String acid) {
        AppContextHolder.getInstance().appId = appId;
        AppContextHolder.getInstance().setActivity(activity);
        activity.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE).edit()
                .putInt("mark_landscape", landscapeMark).apply();
    }

    public static void startLogin(Activity activity, String loginParams, ILoginResultCallback callback) {
        SdkMainAccount.getInstance().samLogin(activity, AppContextHolder.getInstance().appId,
                loginBean(loginParams), callback);
    }

    public static void startPay(Activity activity, String loginParams, String payParams, IPayResultCallback callback) {
        AppContextHolder.getInstance().payParams = payParams;
        SdkMainBegsession.getInstance().onPreCallPayHub(activity, AppContextHolder.getInstance().appId,
                loginBean(loginParams), callback);
    }

    private static LoginBean loginBean(String loginParams) {
        LoginBean bean = new LoginBean();
        bean.setSign(loginParams);
        return bean;
    }
}
