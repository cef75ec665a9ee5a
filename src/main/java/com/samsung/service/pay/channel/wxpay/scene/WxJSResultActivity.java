/*
 * Receives callback intents and hands each one, at creation and on every new intent, to a
 * WxResultHandler created by reflection.
 */
package com.samsung.service.pay.channel.wxpay.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Method;

public class WxJSResultActivity extends Activity {
    private static final String TAG = "WxJSResultActivity";

    private void dispatchIntent(Intent intent) {
         // Stores the new intent first, so getIntent below returns it rather than the intent that
         // started the activity.
         setIntent(intent);
         try {
             // Loads WxResultHandler by name, builds it with its no-argument constructor and calls
             // init(Intent, Activity); any failure is only printed, and the activity then stays
             // open.
             Class<?> wxHandler = Class.forName("com.samsung.service.pay.channel.wxpay.scene.WxResultHandler");
             Object wxResultInstance = wxHandler.newInstance();
             Method init = wxHandler.getDeclaredMethod("init", new Class[]{Intent.class, Activity.class});
             init.invoke(wxResultInstance, new Object[]{getIntent(), this});

         } catch (Exception e) {
             e.printStackTrace();
         }
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatchIntent(intent);
    }
}
