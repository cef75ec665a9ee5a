/*
 * Writes one performance mode through CommonDataInterface and posts the outcome to the listener as
 * onSavePerformanceFinish, tagged with this job's EType. Save, restore and custom mode all use
 * this class, told apart only by the type given at construction. The posted mode is the one
 * returned by the write, or null on failure or a notified cancel.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.sync;

import android.content.Context;
import androidx.annotation.NonNull;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;

public class SavePerformanceRunnable extends BaseSyncRunnable {
    /**
     * Keeps the last value set, so a reused instance writes that value again unless it is
     * replaced.
     */
    private PerformanceMode performanceMode;

    public SavePerformanceRunnable(EType type) {
        super(type);
    }

    @Override
    protected void execute(Context context) {
        // Without a mode nothing is posted, so the listener gets no callback for this run.
        if (performanceMode == null) {
            LogUtil.e("execute: performanceMode == null");
        } else {
            CommonDataInterface.setPerformanceMode(context, performanceMode, new CommonDataCallback<PerformanceMode>() {
                @Override
                public void onSuccess(PerformanceMode performanceMode) {
                    LogUtil.d("onSuccess: set");
                    sendToMainPerformance(performanceMode);
                }

                @Override
                public void onFail(CommonDataError error) {
                    LogUtil.e("onCancel: error:" + error);
                    super.onFail(error);
                    // A failure is reported as null, the same as a notified cancel.
                    sendToMainPerformance(null);
                }
            });
        }
    }

    public void setPerformanceMode(@NonNull PerformanceMode performanceMode) {
        this.performanceMode = performanceMode;
    }

    @Override
    public void cancel(boolean needNotification) {
        if (needNotification) {
            // Must post before super.cancel clears the listener, or the null result would be
            // dropped.
            sendToMainPerformance(null);
        }
        super.cancel(needNotification);
    }

    protected void sendToMainPerformance(final PerformanceMode performanceMode) {
        // Captured now, so the posted callback still reaches this listener after a later cancel.
        final PerformanceRunnableListener listener = getListener();
        LogUtil.d("sendToMain: performanceMode: " + performanceMode + "; " + listener);
        if(listener!=null) {
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    // getType lets the one listener method tell which of the three operations
                    // finished.
                    listener.onSavePerformanceFinish(performanceMode, getType());
                }
            });
        }
    }
}
