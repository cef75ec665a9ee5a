/*
 * Payment channel that passes an order's payload to ServiceManager for launch through a mini
 * program. startPay must run first: it caches the ServiceManager singleton and the mini program
 * settings from PayConfigHelper, then extracts the payment payload from the order. Only then does
 * it call pay, which forwards the payload and maps the asynchronous ServiceCallback outcome onto
 * the caller's PayCallback.
 */
package com.samsung.service.pay.channel.wxpay;

import android.app.Activity;
import android.net.Uri;

import com.samsung.interfaces.PayChannelInterface;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.callback.PayCallback;
import com.samsung.interfaces.network.protocol.schemas.MiniProgramSchema;
import com.samsung.service.control.ServiceCallback;
import com.samsung.service.control.ServiceManager;
import com.samsung.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayHandler implements PayChannelInterface {
    private static final String TAG = "WxPayHandler";
    /**
     * Both fields are set by startPay and read by pay, so pay depends on startPay having run.
     */
    private ServiceManager serviceManager;
    private MiniProgramSchema miniParams;

    private void pay(Activity activity, String payParams, final PayCallback callback) {
        // Completion reports success to the caller; errors are mapped by code in onError below.
        serviceManager.launch(activity, payParams, miniParams, new ServiceCallback() {
            @Override
            public void onComplete() {
                Logger.info(TAG, "WxPaySuccess");
                callback.onPaySuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.info(TAG,"WxPay:errorCode : " + errorCode + ",errorMsg : " + errorMsg);
                // 10001 reports a failure with the message and 10002 reports a cancel with code 0;
                // any other code is only logged and the PayCallback is never called.
                switch (errorCode) {
                    case 10001:
                        callback.onPayFail(errorMsg);
                        break;
                    case 10002:
                        callback.onPayCancel(0);
                        break;
                }
            }
        });
    }

    @Override
    public void startPay(Activity activity, OrderBean bean, PayCallback callback) {
        Logger.info(TAG,"-----------wxpay start-------------");
        this.serviceManager = ServiceManager.getInstance();
        this.miniParams = PayConfigHelper.getInstance().getMiniParams();
        Logger.info(TAG,"packageName:" + miniParams.appPackageName +
                ",packageVersion:" + miniParams.appPackageVersion + ",downloadUrl:" +
                miniParams.appDownloadUrl + ",payParams:" + bean.getPayParam());
        String payParams="";
        try {
            // The order's pay parameter is JSON whose "url" field holds a URI, and that URI's
            // "data" query parameter, URL-decoded as UTF-8, is the payload passed on. Invalid JSON
            // or a missing "url" stops here with onPayFail and no launch.
            payParams = new JSONObject(bean.getPayParam()).getString("url");
            payParams = Uri.parse(payParams).getQueryParameter("data");
            payParams = URLDecoder.decode(payParams, "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            Logger.error(TAG, "payParams解析异常" + e.getMessage());
            callback.onPayFail("系统繁忙，请稍后再试(p)");
            return;
        }
        pay(activity, payParams, callback);
    }
}
