package com.samsung.interfaces.callback;

import java.util.Map;

/** How a sign-in through the payment SDK ended: the token and the account's details, or why not. */
public interface ILoginResultCallback {

    void onSuccess(String token, Map<String, String> message);

    void onFaild(String code, String message);

    void onCanceled();
}
