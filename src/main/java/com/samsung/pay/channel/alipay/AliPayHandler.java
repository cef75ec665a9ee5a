/*
 * Runs an Alipay payment for one order and turns the SDK's result into PayCallback calls. startPay
 * stores the activity, order and callback, then startPayment either reports failure at once or
 * starts a background thread. That thread calls the blocking PayTask.payV2 and posts the result
 * map to the handler as message 1. The handler reports the raw result, records the status code for
 * analytics, maps the code to success, cancel or fail, and then clearState drops the callback and
 * activity.
 */
package com.samsung.pay.channel.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.samsung.AppContextHolder;
import com.samsung.interfaces.PayChannelInterface;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.callback.PayCallback;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.utils.Analytics;
import com.samsung.utils.Logger;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class AliPayHandler implements PayChannelInterface
{
    public static final String TAG = "AliPayHandler";

    private PayCallback payCallback;

    private Activity activity;

    private OrderBean orderBean;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * callbacks run on that thread and not on the pay thread.
     */
    private Handler handler = new Handler()
    {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                {
                    // The report sends String.valueOf(msg.obj), the map's text form, or "null" if
                    // the SDK returned no map.
                    HttpReqTask.getInstance().payReport("pay",
                            OrderBean.buildReportOrderBean(orderBean.getPayChannel(), String.valueOf(msg.obj), "", CashierPricing
                                    .getInstance().getTID(), CashierPricing.getInstance().getUID()));

                    PayResult payResult = new PayResult((Map<String, String>)msg.obj);
                    if (!TextUtils.isEmpty(payResult.getResultStatus()))
                    {
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功
                        String status = resultStatus;
                        // Any status other than the four listed keeps state -1 and ends in the
                        // default "支付失败" failure below.
                        int state = -1;
                        switch (status)
                        {
                            case "9000":
                            {
                                state = 0;
                                break;
                            }
                            case "8000":
                            {
                                // 正在处理中
                                state = 1;
                                break;
                            }
                            case "6001":
                            {
                                // 用户中途取消
                                state = 2;
                                break;
                            }
                            case "6002":
                            {
                                /// 网络连接出错
                                state = 3;
                                break;
                            }
                        }
                        Map<String, String> map = new HashMap<String, String>(3);
                        if (orderBean != null)
                        {
                            // The analytics event always carries the status code and adds paytype
                            // only when an order is present.
                            map.put("paytype", String.valueOf(orderBean.getPayType()));
                        }
                        map.put("code", resultStatus);
                        Analytics.reportEvent("pay_return_code", map);
                        // Example: status "6001" sets state 2, which calls onPayCancel(6001);
                        // "8000" sets state 1, which is reported as a failure with the processing
                        // message.
                        switch (state)
                        {
                            case 0:
                            {
                                Logger.debug(TAG, "---支付成功log-");
                                payCallback.onPaySuccess();
                                break;
                            }
                            case 2:
                            {
                                payCallback.onPayCancel(6001);
                                break;
                            }
                            case 1:
                            {
                                payCallback.onPayFail("正在处理中");
                                break;
                            }
                            case 3:
                            {
                                payCallback.onPayFail("网络连接出错");
                                break;
                            }
                            default:
                            {
                                payCallback.onPayFail("支付失败");
                                break;
                            }
                        }
                    }
                    else
                    {
                        payCallback.onPayFail("支付失败");
                    }
                    // Runs after every result, success or not, so a later startPay must supply a
                    // new callback and activity; orderBean is kept.
                    clearState();
                    break;
                }
                default:
                {
                    break;
                }
            }
        };
    };
    
    private void startPayment()
    {
        // A null or empty pay parameter fails straight away and no pay thread is started.
        if (!TextUtils.isEmpty(orderBean.getPayParam()))
        {
            runPayTask(orderBean.getPayParam());
        }
        else
        {
            payCallback.onPayFail("支付通道维护中，请使用其他方式支付");
        }
    }
    
    private void runPayTask(final String payParam)
    {
        // payV2 blocks until the Alipay flow ends, so it runs off the calling thread.
        Thread payThread = new Thread()
        {
            @Override
            public void run()
            {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payParam, true);
                if (result != null)
                {
                    Logger.info("alipay支付结果：", result.toString());
                }
                
                // The result is posted even when null, so the handler always receives message 1
                // and always clears state.
                handler.obtainMessage(1, result).sendToTarget();
            };
        };
        
        payThread.start();
    }
    
    /**
     * 每次支付完毕之后清空相关数据
     */
    private void clearState()
    {
        this.payCallback = null;
        this.activity = null;
    }
    
    @Override
    public void startPay(Activity activity, OrderBean orderBean, PayCallback payCallback)
    {
        Logger.info(TAG, "-----------alipay   start-------------");

        // The fields are set before the context check, so when there is no application context
        // nothing is launched and no callback fires.
        this.orderBean = orderBean ;
        this.payCallback = payCallback;
        this.activity = activity;
        // 不允许Context为空的时候直接调起支付接口
        if (AppContextHolder.getInstance().getContext() != null)
        {
            startPayment();
        }
    }

}
