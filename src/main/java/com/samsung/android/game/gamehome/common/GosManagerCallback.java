package com.samsung.android.game.gamehome.common;

import android.app.Activity;

import com.samsung.android.game.common.gos.GOSBindListener;
import com.samsung.android.game.common.gos.GOSManagerInterface;
import com.samsung.android.game.common.utility.LogUtil;

/**
 * Binds the game optimizing service for a screen: the bound manager (or the failure) is handed to
 * the listener on the screen's main thread, and not at all once the screen is finishing.
 */
public class GosManagerCallback implements GOSBindListener {
    private final Activity activity;
    private final GOSBindListener listener;
    private final int requestId;

    public GosManagerCallback(Activity activity, GOSBindListener listener, int requestId) {
        this.activity = activity;
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public void onBindSuccess(final GOSManagerInterface gosManagerInterface) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    listener.onBindSuccess(gosManagerInterface);
                }
            }
        });
    }

    @Override
    public void onBindFail() {
        LogUtil.e("GOS bind failed, request " + requestId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    listener.onBindFail();
                }
            }
        });
    }
}
