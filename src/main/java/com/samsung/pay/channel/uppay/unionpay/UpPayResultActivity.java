/*
 * Transparent activity that starts the UnionPay SE payment for a Samsung Pay order. onCreate reads
 * the order from the extra keyed by UpPayHandler.TAG and starts the payment. onActivityResult maps
 * the returned pay_result onto UpPayHandler's static callback, clears that callback, sends a
 * pay_return_code analytics event and finishes.
 */
package com.samsung.pay.channel.uppay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.interfaces.activity.BaseActivity;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.pay.channel.uppay.UpPayHandler;
import com.samsung.utils.Analytics;
import com.samsung.utils.ChannelUtils;
import com.samsung.utils.Logger;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

/**
 * 银联SE支付
 */
public class UpPayResultActivity extends BaseActivity {

    private Activity activity;
    private static final String LOG_TAG = UpPayResultActivity.class.getSimpleName();
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Null if the extra is absent; startSePay would then throw and land in the catch below.
        orderBean = (OrderBean) getIntent().getSerializableExtra(UpPayHandler.TAG);
        // 拦截背景点击
        getWindow().getDecorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Any exception from starting the payment is only logged, so the callback is not told and
        // this activity stays open.
        try {
            startSePay();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("UpPayResultActivity", e.getMessage());
        }
    }

    private void startSePay() {
        // Orders whose pay type key is not Samsung Pay start nothing, and no result comes back.
        if (ChannelUtils.isSamsungPay(orderBean.getPayTypeKey())) {
            UPPayAssistEx.startSEPay(activity, null,
                    null, orderBean.getPayParam(),
                    UpPayHandler.UPPAY_MODEL, UpPayHandler.SE_TYPE);
            Logger.debug(LOG_TAG, "调起三星pay");

        }
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty when no data or extras are returned, which falls through to the generic
        // failure branch.
        String str = "";
        if (data != null) {
            Bundle bundle = data.getExtras();

            str = bundle != null ? bundle.getString("pay_result", "") : "";

        }
        Logger.debug(LOG_TAG, "onActivityResult -> pay_result = " + str);

        // pay_result: success, fail, cancel
        if (!str.equalsIgnoreCase("success")) {
            if (str.equalsIgnoreCase("fail")) {
                UpPayHandler.mCallback.onPayFail("支付失败");
            } else if (str.equalsIgnoreCase("cancel")) {
                // A cancel is reported with the fixed code 6001, not as a failure.
                UpPayHandler.mCallback.onPayCancel(6001);
            } else {
                UpPayHandler.mCallback.onPayFail("支付失败");
            }

        } else {
            UpPayHandler.mCallback.onPaySuccess();
        }
        // Cleared after exactly one report; UpPayHandler.startPay must set it again before this
        // activity can report another result.
        UpPayHandler.mCallback = null;

        // update pay return result stat (pay_return_code)
        Map<String, String> returnResultMap = new HashMap<String, String>();
        // Without an order the event carries only the code, e.g. {code=cancel}.
        OrderBean orderBean = this.orderBean;
        if (orderBean != null) {
            returnResultMap.put("paytype", String.valueOf(orderBean.getPayType()));
        }
        returnResultMap.put("code", str);
        Analytics.onEvent("pay_return_code", returnResultMap);
        finish();
    }

}
