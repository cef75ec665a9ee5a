package com.samsung.interfaces.callback;

/** The rule text of a cash coupon (the apps it holds for), or why it could not be had. */
public interface IQueryAppsCallback {

    void onSuccess(String ruleInfo);

    void onFaild(String message);
}
