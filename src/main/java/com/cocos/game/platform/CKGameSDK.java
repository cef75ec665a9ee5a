/*
 * Runs plugin screens through RePlugin on behalf of a host app. The host's Application forwards
 * its lifecycle through App, init stores a shared CocosConfig, and each start method fills that
 * config, records the start mode and asks PluginUtil to install and load the plugin. Config,
 * context and start mode live in static fields, so attachBaseContext must run before init, and
 * init before any start method, or getConfig returns null.
 */
package com.cocos.game.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

import com.cocos.game.platform.config.CocosConfig;
import com.cocos.game.platform.util.PluginUtil;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginConfig;

public class CKGameSDK {
    public static final String COCOS_GAME_TAG = "cocos_platform_sdk----";
    public static final int START_HOME = 1;
    public static final int START_GAME = 2;

    /**
     * Last requested mode, START_HOME or START_GAME; it is 0 until a start method runs, and each
     * call overwrites it.
     */
    private static int startType;

    public static Application context;

    private static CocosConfig config;

    public static CocosConfig getConfig() {
        return config;
    }

    public static void init(CocosConfig config) {
        CKGameSDK.config = config;
        PluginUtil.preloadPluginIfExisted(context);
    }

    public static void startHomeActivity(final Activity activity) {
        PluginUtil.showLoading(activity);
        // The height goes into the config as a string, so a device without the system dimension
        // sends "0".
        CKGameSDK.getConfig().setBarHeight(
                String.valueOf(CKGameSDK.getBarHeight(activity)));
        // An empty pay source overwrites any value an earlier paySource call left in the shared
        // config.
        CKGameSDK.getConfig().setPaySourceType("").build();
        startType = START_HOME;
        PluginUtil.installAndLoad(activity, startType);
    }
    public static void startHomeActivity(final Activity activity, boolean isLogin) {
        PluginUtil.showLoading(activity);
        PluginUtil.installAndLoad(activity, START_HOME);
        CKGameSDK.getConfig().setPaySourceType("").build();
        // Login state becomes "0" only when isLogin is false; otherwise the config keeps its
        // current value.
        if(!isLogin)
            CKGameSDK.getConfig().setIsLoginState("0").build();
        startType = START_HOME;
    }
    public static void startHomeActivity(final Activity activity, String paySource) {
        PluginUtil.showLoading(activity);
        CKGameSDK.getConfig().setBarHeight(
                String.valueOf(CKGameSDK.getBarHeight(activity)));
        CKGameSDK.getConfig().setPaySourceType(paySource).build();
        startType = START_HOME;
        PluginUtil.installAndLoad(activity, startType);
    }

    public static void startGameActivity(final Activity activity, String gameId) {
        PluginUtil.showLoading(activity);
         CKGameSDK.getConfig().setGameId(gameId).setPaySourceType("").build();
        startType = START_GAME;
        // new Handler() binds to the calling thread's Looper, so this overload needs a thread with
        // one; the install runs 50 ms after showLoading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PluginUtil.installAndLoad(activity, START_GAME);
            }
        }, 50);
    }
    public static void startGameActivity(final Activity activity, String gameId,String paySource) {
        PluginUtil.showLoading(activity);
        CKGameSDK.getConfig().setGameId(gameId).setPaySourceType(paySource).build();
        startType = START_GAME;
        PluginUtil.installAndLoad(activity, startType);
    }

    public static int getStartType(){
        return startType;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels; returns 0 when the id is not
     * found or any exception is thrown.
     */
    public static int getBarHeight(Context mContext) {
        int barHeight = 0;
        try {
            int resourceId = mContext.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                barHeight = mContext.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barHeight;
    }

    public static class App {
        public static void attachBaseContext(final Application context) {
            CKGameSDK.context = context;
            RePluginConfig config = new RePluginConfig();
            // With verification on, plugins are checked against signatures registered through
            // addCertSignature, as in onCreate.
            config.setVerifySign(true);// 开启签名校验
            config.setEventCallbacks(PluginUtil.getEventCallbacks(context)); // 设定自定义事件回调对象
            config.setUseHostClassIfNotFound(true);
            RePlugin.App.attachBaseContext(context, config);
        }

        public static void onCreate() {
            RePlugin.App.onCreate();

            // Registers the certificate signature that plugin packages are checked against.
            RePlugin.addCertSignature("BD0E4A84DBE82C44C05FE111F915B7AA");

        }

        public static void onLowMemory() {
            RePlugin.App.onLowMemory();
        }

        public static void onTrimMemory(int level) {
            RePlugin.App.onTrimMemory(level);
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            RePlugin.App.onConfigurationChanged(newConfig);
        }
    }
}
