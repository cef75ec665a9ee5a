package com.samsung.interfaces.callback;

/** How a cashier session ended: its code (0: paid), the signed result and the message. */
public interface IPayResultCallback {

    void onPayResult(int resultCode, String signValue, String resultInfo);
}
