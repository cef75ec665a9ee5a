package com.samsung.interfaces.callback;

/** How a payment channel's payment ended, or that the order is to be queried. */
public interface PayCallback {

    void onPaySuccess();

    void onPayFail(String message);

    void onPayCancel(int code);

    void onPayQuery(boolean isChargePay, String TT, String OT);
}
