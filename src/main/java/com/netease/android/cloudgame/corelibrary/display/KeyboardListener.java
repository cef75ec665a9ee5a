/*
 * Connects soft-keyboard visibility and web view layout changes to the web view and the activity's
 * immersive mode. registerKeyboardListener registers a visibility callback through KeyboardUtils
 * that passes the state to the web view. It also adds a layout listener that restores immersive
 * mode when the view becomes narrower than it has been. unregisterKeyboardListener removes both,
 * using the objects saved at registration.
 */
package com.netease.android.cloudgame.corelibrary.display;

import android.view.View;

import com.netease.android.cloudgame.corelibrary.NCGSDKActivity;
import com.netease.android.cloudgame.corelibrary.web.NWebView;

/**
 * 键盘监听类
 */
public class KeyboardListener {

    /**
     * Widest right edge seen so far. It only grows and is not reset when the listener is
     * registered again.
     */
    private int maxRight = 0;

    private void onLayoutChanged(NWebView host, NCGSDKActivity activity, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For right edges 1920 then 1700, the max stays 1920, so the second layout posts a
        // refresh. Posting runs the refresh after the current layout pass.
        maxRight = maxRight < right ? right : maxRight;
        if (right < maxRight) {
            host.post(() -> {
                refreshActivity(activity);
            });
        }
    }

    /**
     * Handle returned by KeyboardUtils.addKeyboardListener, which is needed to remove that
     * callback.
     */
    private java.lang.Object keyboardCallback;

    /**
     * Layout change listener added to layoutHost; removal needs this same object.
     */
    private View.OnLayoutChangeListener layoutListener;

    private NWebView layoutHost;

    /**
     * setMuted receives the visibility flag. Only hiding sends keyboardHideEvent, with an empty
     * payload. A null view is ignored.
     */
    private static void updateKeyboardState(NWebView webView, boolean isVisible) {
        if (null != webView) {
            webView.setMuted(isVisible);
            if (!isVisible) {
                webView.dispatchEvent(keyboardHideEvent, "");
            }
        }
    }

    public static String keyboardShowEvent = "cg_keyboard_show";
    private static String keyboardHideEvent = "cg_keyboard_hide";

    private static void refreshActivity(NCGSDKActivity activity) {
        SystemUiHelper.enterImmersive(activity);
    }

    public final void unregisterKeyboardListener(NCGSDKActivity activity) {
        KeyboardUtils.removeKeyboardListener(activity, keyboardCallback);
        if (null != layoutHost) {
            layoutHost.removeOnLayoutChangeListener(layoutListener);
            layoutHost = null;
        }
    }

    /**
     * 键盘监听
     *
     * @param webView 得到键盘事件的webView
     */
    public final void registerKeyboardListener(NCGSDKActivity activity, NWebView webView) {
        // Drops any earlier layout listener first, so repeated calls leave a single listener
        // attached.
        if (null != layoutHost) {
            layoutHost.removeOnLayoutChangeListener(layoutListener);
            layoutHost = null;
        }
        // 用于检测键盘组件。监听键盘是否弹出和收起
        keyboardCallback = KeyboardUtils.addKeyboardListener(activity, (KeyboardUtils.VisibilityListener) visible -> updateKeyboardState(webView, visible));
        // With a null web view only the keyboard callback is registered, and the updates it
        // delivers are ignored.
        if (null == webView) {
            return;
        }
        layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onLayoutChanged(webView, activity, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        };
        layoutHost = webView;
        webView.addOnLayoutChangeListener(layoutListener);
    }

}
