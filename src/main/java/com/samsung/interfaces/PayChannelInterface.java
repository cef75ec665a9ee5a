package com.samsung.interfaces;

import android.app.Activity;

import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.callback.PayCallback;

/** A payment channel's handler (see PayChannelShema): pays an order and tells how it ended. */
public interface PayChannelInterface {

    void startPay(Activity activity, OrderBean orderBean, PayCallback payCallback);
}
