package com.samsung.interfaces.callback;

/** How a real-name authentication guide ended. */
public interface INameAuthCallback {

    void onAuthSuccess(int bizId, String result);

    void onAuthCancel(String message);

    void onAuthException(String error);

    void onAuthLater();

    void onHasAuth();

    void onNoGuideData();
}
