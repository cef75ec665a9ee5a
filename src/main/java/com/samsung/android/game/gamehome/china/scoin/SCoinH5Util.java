/*
 * Fetches an S-coin value off the main thread and hands it to a UI handler. setSCoinResult signs
 * the data with a timestamp, then starts a worker thread that calls getSCoinResult. That method
 * posts a form to the endpoint for the type, verifies the response signature and pulls out one
 * field. The result goes back in a Bundle under MessageTag. Any failure yields an empty string.
 */
package com.samsung.android.game.gamehome.china.scoin;

import android.os.Bundle;
import android.os.Message;

import com.fentenix.apppaysystem.Md5Util;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.mypage.scoinchn.MySCoinFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SCoinH5Util {
    public static final String MessageTag = "url";


    /**
     * Returns at once; the result arrives later as a Message on the handler, with an empty string
     * if anything failed.
     */
    public static void setSCoinResult(final String type, final String data, final MySCoinFragment.SCoinH5UrlHandler handler) {
        LogUtil.i("setSCoinResult");
        final String time = String.valueOf(System.currentTimeMillis());
        String contentKey = time;
        String sContent = data;
        // The signature is the MD5 of data followed by the millisecond timestamp, so data "abc" at
        // time "123" hashes "abc123".
        final String sign = Md5Util.md5(sContent + contentKey, "utf-8");
        LogUtil.d("sContent: " + sContent);
        LogUtil.d("sign: " + sign);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("mer", SCoinConstants.MER);
        params.put("time", time);
        params.put("data", sContent);
        params.put("sign", sign);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = SCoinH5Util.getSCoinResult(type, SCoinConstants.MER, time, data, sign);
                Bundle bundle = new Bundle();
                // The key is "url" for both types, even though for a balance request the value is
                // the balance.
                bundle.putString(MessageTag, url);
                Message msg = new Message();
                msg.setData(bundle);
                LogUtil.d("SCoin result url: " + url);
                handler.sendMessage(msg);
            }
        }).start();
    }

    private static String getSCoinResult(String type, String mer, String time, String data, String sign) {
        LogUtil.i("getSCoinResult");
        String resultString = "";
        String url = "";
        // Any type other than TYPE_BALANCE, including TYPE_HOME, uses the home endpoint and later
        // reads "gateway".
        if (type.equals(SCoinConstants.TYPE_BALANCE)) {
            url = SCoinConstants.URL_BALANCE;
        } else {
            url = SCoinConstants.URL_HOME;
        }

        //post请求
        OkHttpClient client = new OkHttpClient();
        // The type is not sent; the server learns it only from which endpoint is called.
        FormBody formBody = new FormBody.Builder()
                .add("mer", mer)
                .add("data", data)
                .add("time", time)
                .add("sign", sign)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        try {
            // execute blocks until the response arrives, which is why setSCoinResult runs this on
            // its own thread.
            Response response = client.newCall(request).execute();
            String string = response.body().string();
            JSONObject jsonObjectAll = new JSONObject(string);
            String code = jsonObjectAll.getString("code");
            String signAll = jsonObjectAll.getString("sign");
            String dataAll = jsonObjectAll.getString("data");
            // data is parsed before code is checked, so a non-JSON data field throws even when
            // code is not "0".
            JSONObject jsonObjectData = new JSONObject(dataAll);
            // Only code "0" is handled; any other code leaves resultString empty.
            if (code.equals("0")) {
                LogUtil.e("Data: " + dataAll);
                LogUtil.e("Sign: " + signAll);
                // The signature covers the raw data string and is checked before any field is read
                // from it.
                if (SignHelper.verify(dataAll, signAll)) {
                    if (type.equals(SCoinConstants.TYPE_BALANCE)) {
                        resultString = jsonObjectData.getString("balance");
                    } else {
                        resultString = jsonObjectData.getString("gateway");
                    }
                } else {
                    LogUtil.e("request verify fail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }
}
