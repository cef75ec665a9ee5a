/*
 * Entry activity for an external app's callback that hands the launching intent to one of two
 * handler classes found by reflection, then forwards any later intent to the same handler.
 * onCreate first asks a plugin class loader whether a login flow is pending, using a static flag
 * on the login handler; if so, that handler gets the intent, otherwise a payment result handler is
 * loaded from the host's own class loader. The fields clazz and object hold whichever handler was
 * chosen, and onNewIntent relies on onCreate having set them.
 */
package com.cocos.game.platform.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 微信回调类
 */

public class WXEntryActivity extends Activity {
    /**
     * Handler class chosen in onCreate; onNewIntent looks up its onNewIntent method through this
     * field.
     */
    Class clazz;
    Object object;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early means the payment handler is never created when the login path has taken
        // the intent.
        if(isWxLogin()){
            return;
        }
        doOther();
    }
    private boolean isWxLogin() {
        try {
            ClassLoader classLoader = RePlugin.fetchClassLoader("com.cocos.sdk");
            clazz = classLoader
                    .loadClass("com.cyledor.cksdk.login.social.weixin.WXProxyHandler");
            Field field = clazz.getDeclaredField("isLoginState");
            // The field is static, so null is passed as the receiver; any failure in loading or
            // lookup lands in the catch and yields false.
            boolean target = field.getBoolean(null);
            if(target){
                object = clazz.newInstance();
                Method method = clazz.getDeclaredMethod("init",Intent.class,Context.class);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                // The login handler's init takes a Context while the payment handler's init takes
                // an Activity, hence the different parameter types in the two lookups.
                method.invoke(object,getIntent(),WXEntryActivity.this);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
       return false;
    }
    private void doOther(){
        try {
            // 反射交给支付结果处理类
            clazz  = Class.forName("com.samsung.service.pay.channel.wxpay.scene.WxResultHandler");
            object = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("init",Intent.class,Activity.class);
            method.invoke(object,getIntent(),WXEntryActivity.this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the one
        // from onCreate.
        setIntent(intent);
        try{
            Method method = clazz.getDeclaredMethod("onNewIntent",Intent.class);
            if(method == null){
                return;
            }
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            method.invoke(object,intent);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs even when the reflective call throws, so the activity closes after every new
        // intent.
        finish();
    }
}
