package com.samsung.interfaces.callback;

/** The Samsung account client id of an app, or why it could not be had. */
public interface SamInfoCallback {

    void onSuccess(String cid);

    void onError(int code, String message);
}
