/*
 * Static bridge to host-side services: one registered listener answers navigation bar height
 * requests through a callback, and two helpers relaunch the app and add WebView resources.
 * Registering again replaces the listener; with none registered, getNavigationBarHeight does
 * nothing and the callback is never called.
 */
package com.cocos.game.platform;

import com.cocos.game.platform.util.PlatformAppUtils;

public class NavigationBarManager {
    private static NavigationBarHeightListener navigationBarHeightListener;

    public static void registNavigationBarListener(NavigationBarHeightListener listener) {
        navigationBarHeightListener = listener;
    }

    public static void unregistOnNavigationBarListener() {
        navigationBarHeightListener = null;
    }

    public static void getNavigationBarHeight(NavigationBarCallBack callBack) {
        if (navigationBarHeightListener != null) {
            navigationBarHeightListener.NavigationBarHeight(callBack);
        }
    }
    public static void setRelaunchApp(){
        PlatformAppUtils.relaunchApp(true);
    }

    public static void setWebViewResource(){
        // Uses the Application stored by CKGameSDK.App.attachBaseContext, so that must have run
        // first.
        WebViewResourceHelper.addChromeResourceIfNeeded(CKGameSDK.context);
    }

    public interface NavigationBarHeightListener {
        void NavigationBarHeight(NavigationBarCallBack callBack);
    }

    public interface NavigationBarCallBack {
        /**
         * 设置导航栏高度
         */
        public void setNavigationBarHeight(int navigationBarHeight);

    }
}
