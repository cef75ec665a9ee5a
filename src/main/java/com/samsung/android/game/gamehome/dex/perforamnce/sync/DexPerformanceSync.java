/*
 * Runs performance read and write jobs on a single worker thread and relays their results to an
 * external listener. Each request reuses one preallocated runnable per kind. The request records
 * that runnable as current, gives it the context and this object as listener, and submits it.
 * Results come back through HandlerUtil posts, and each callback here clears current before
 * forwarding the result. stop and the Restore path cancel the current job and its future; only
 * stop asks the job to post a null result first.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.sync;

import android.content.Context;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.dex.perforamnce.model.DexPerformanceModelItem;
import com.samsung.android.game.gamehome.dex.perforamnce.sync.BaseSyncRunnable.PerformanceRunnableListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DexPerformanceSync implements BaseSyncRunnable.PerformanceRunnableListener {
    /**
     * A single thread, so submitted jobs never overlap and run in submission order.
     */
    private final ExecutorService executor;
    private final SavePerformanceRunnable savePerformanceRunnable;
    /**
     * Save, restore and custom mode share one class but are separate instances, each tagged with
     * its own EType.
     */
    private final SavePerformanceRunnable restorePerformanceRunnable;
    private final GetCommonPerformanceRunnable getCommonPerformanceRunnable;
    private final GetEachGamePerformanceRunnable getEachGamePerformanceRunnable;
    private final SavePerformanceRunnable setCustomPerformanceRunnable;
    private final Context context;
    /**
     * Handle of the latest submission only; earlier futures are not kept.
     */
    private Future<?> future;
    /**
     * The job whose result is still awaited. It is null when idle, after a result arrives, or
     * after a stop.
     */
    private BaseSyncRunnable current;

    public DexPerformanceSync(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
        getCommonPerformanceRunnable = new GetCommonPerformanceRunnable();
        getEachGamePerformanceRunnable = new GetEachGamePerformanceRunnable();
        savePerformanceRunnable = new SavePerformanceRunnable(BaseSyncRunnable.EType.Save);
        restorePerformanceRunnable = new SavePerformanceRunnable(BaseSyncRunnable.EType.Restore);
        setCustomPerformanceRunnable = new SavePerformanceRunnable(BaseSyncRunnable.EType.SetCustomMode);
    }

    // region get
    public void getCommonPerformance() {
        begin(getCommonPerformanceRunnable);
    }

    public void getEachGame(PerformanceMode mPerformanceMode) {
        // Stored on the runnable before submission because it decides the custom flag of every
        // item built.
        getEachGamePerformanceRunnable.setCommonPerformance(mPerformanceMode);
        begin(getEachGamePerformanceRunnable);
    }

    // endregion get

    // region save
    public void save(PerformanceMode performanceMode, BaseSyncRunnable.EType type) {
        SavePerformanceRunnable save;
        // Any type other than Save or Restore, including the get types, falls to the custom-mode
        // runnable.
        if (type == BaseSyncRunnable.EType.Save) {
            save = savePerformanceRunnable;
        } else if (type == BaseSyncRunnable.EType.Restore) {
            // Cancels the job in flight without a null notification, so begin finds no current job
            // and the old job loses its listener.
            stopWithoutNotification();
            save = restorePerformanceRunnable;
        } else {
            save = setCustomPerformanceRunnable;
        }
        saveCommon(save, performanceMode);
    }

    private void saveCommon(SavePerformanceRunnable save, PerformanceMode performanceMode) {
        save.setPerformanceMode(performanceMode);
        begin(save);
    }

    // endregion save

    private void begin(BaseSyncRunnable runnable) {
        // A request made while another is pending is only logged. The new job replaces current and
        // queues behind the old one on the executor.
        if (current != null) {
            LogUtil.e("begin: ", new IllegalStateException("not finished:" + current));
        }
        current = runnable;
        current.setContext(context);
        current.setListener(this);
        // Kept so a later stop can cancel the submission.
        future = executor.submit(current);
    }

    /**
     * Same as stop, except the cancelled job posts no null result.
     */
    private void stopWithoutNotification() {
        if (current != null) {
            current.cancel(false);
            current = null;
        }
        if (future != null) {
            // cancel(true) interrupts the worker if the job is running, or keeps it from starting
            // if it is still queued.
            future.cancel(true);
        }
    }

    public void stop() {
        if (current != null) {
            // Passing true makes the job post a null result before its listener is cleared, so the
            // external listener still gets an outcome.
            current.cancel(true);
            current = null;
        }
        if (future != null) {
            future.cancel(true);
        }
    }

    // region PerformanceRunnableListener

    @Override
    public void onSavePerformanceFinish(PerformanceMode performanceMode, BaseSyncRunnable.EType type) {
        // Clearing current first lets the external listener start a new request from inside this
        // callback without the not-finished log.
        current = null;
        if (externalListener != null) {
            externalListener.onSavePerformanceFinish(performanceMode, type);
        }
    }

    @Override
    public void onReceiveModel(List<DexPerformanceModelItem> model) {
        // Same ordering as the save callback: mark idle, then forward.
        current = null;
        if (externalListener != null) {
            externalListener.onReceiveModel(model);
        }
    }

    @Override
    public void onReceivePerformance(PerformanceMode performanceMode) {
        // Same ordering as the save callback: mark idle, then forward.
        current = null;
        if (externalListener != null) {
            externalListener.onReceivePerformance(performanceMode);
        }
    }

    // endregion PerformanceRunnableListener

    private PerformanceRunnableListener externalListener;

    public void setExternalListener(PerformanceRunnableListener externalListener) {
        this.externalListener = externalListener;
    }
}
