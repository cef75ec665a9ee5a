package com.samsung.sdk.main;

import android.os.Bundle;
import android.os.Message;

/** The cashier's handler messages: a code, its text, and the app's signed result ("AppResp"). */
class MessageCreate {

    static Message createMessage(int what, String message, String appResp) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = message;
        Bundle data = new Bundle();
        data.putString("AppResp", appResp);
        msg.setData(data);
        return msg;
    }
}
