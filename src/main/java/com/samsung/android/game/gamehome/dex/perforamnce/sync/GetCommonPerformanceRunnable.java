/*
 * Reads the current performance mode through CommonDataInterface and posts it to the listener via
 * HandlerUtil. A null result stands for a failure or for a cancel with notification.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.sync;

import android.content.Context;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;

public class GetCommonPerformanceRunnable extends BaseSyncRunnable {

    public GetCommonPerformanceRunnable() {
        super(EType.GetCommonPerformance);
    }

    @Override
    protected void execute(Context context) {


        CommonDataInterface.getPerformanceMode(context, new CommonDataCallback<PerformanceMode>() {
            @Override
            public void onSuccess(PerformanceMode performanceMode) {
                sendToMainPerformance(performanceMode);
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                // A failure is reported as null, the same as a notified cancel, so the listener
                // cannot tell the two apart.
                sendToMainPerformance(null);
            }
        });
    }

    @Override
    public void cancel(boolean needNotification) {
        // Must post before super.cancel clears the listener, because sendToMainPerformance reads
        // the listener and does nothing once it is null.
        if (needNotification) {
            sendToMainPerformance(null);
        }
        super.cancel(needNotification);
    }

    protected void sendToMainPerformance(final PerformanceMode performanceMode) {
        // Captured now, so the posted callback still reaches this listener even if the job is
        // cancelled before the callback runs.
        final PerformanceRunnableListener listener = getListener();
        LogUtil.d("sendToMain: performanceMode: " + performanceMode + "; " + listener);
        if (listener != null) {
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceivePerformance(performanceMode);
                }
            });
        }
    }
}
