/*
 * Each job runs one performance data request in the background and reports back through
 * PerformanceRunnableListener. The caller sets a context and a listener before submitting the job.
 * run executes the job only while the context is still reachable and a listener is attached.
 * Cancelling clears the listener, and subclasses poll isInterrupted to stop early.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.sync;

import android.content.Context;
import androidx.annotation.NonNull;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.dex.perforamnce.model.DexPerformanceModelItem;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseSyncRunnable implements Runnable {
    private final EType type;
    /**
     * Becomes null after cancel, and so also serves as the interruption flag that isInterrupted
     * reads.
     */
    private PerformanceRunnableListener listener;

    /**
     * Weak, so a queued or running job does not keep the context reachable.
     */
    private WeakReference<Context> weakReference;

    public BaseSyncRunnable(EType type) {
        this.type = type;
    }

    /**
     * The base version ignores needNotification. Subclasses use it to post a null result before
     * this clears the listener.
     */
    public void cancel(boolean needNotification) {
        LogUtil.d("clear: ");
        setListener(null);
    }

    @Override
    public void run() {
        LogUtil.d("run: ");
        // setContext must have been called first, or weakReference is null here.
        Context context = weakReference.get();
        LogUtil.d("run: " + context + "; " + listener);
        if (context != null && listener != null) {
            execute(context);
        }
    }

    protected abstract void execute(Context context);


    public void setListener(PerformanceRunnableListener listener) {
        this.listener = listener;
    }

    public PerformanceRunnableListener getListener() {
        return listener;
    }


    public void setContext(Context context) {
        weakReference = new WeakReference<>(context);
    }

    public EType getType() {
        return type;
    }

    @NonNull
    public Context getContext() {
        return weakReference.get();
    }

    protected boolean isInterrupted() {
        return listener == null;
    }

    public interface PerformanceRunnableListener {
        void onSavePerformanceFinish(PerformanceMode performanceMode, EType eType);

        void onReceiveModel(List<DexPerformanceModelItem> modelList);

        void onReceivePerformance(PerformanceMode tmpPerformanceMode);
    }

    /**
     * Tags a job, so one onSavePerformanceFinish callback can tell Save, Restore and SetCustomMode
     * results apart.
     */
    public enum EType {SetCustomMode, Save, Restore, GetCommonPerformance, GetEachGamePerformance}
}
