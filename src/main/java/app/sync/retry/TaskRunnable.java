/*
 * Packs one of two deferred actions into a Runnable, and the constructor used fixes which one
 * runs. Kind 0 forwards a click on a my-games item, with its view, game info and position, to an
 * item click listener. Kind 1 runs one upload attempt. It first runs a store cleanup step under
 * the holder's guard. It then uploads at once if a network is connected, and otherwise hands a
 * DeferredUpload to the guard.
 */
package app.sync.retry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.widget.f_2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.messaging.r_2;

import app.mygames.action.MyGamesItemClickListener;

import app.task.MainViewModel;

import java.util.Objects;

import app.dispatch3.ComponentHolder;
import app.dispatch3.DeferredUpload;

import app.storage.DetailViewModel;
import app.storage.ContinuationHolder;

import app.guard.ClearPrivateDataUseCase;

import app.account.AccountEventReceiverHelper;

import app.model.playlog.HomeMyGameInfo;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MyGamesItemClickListener) ((r_2) this.first).e).onItemClick((View) this.second, (HomeMyGameInfo) this.third, this.number);
                return;
            default: {
                ComponentHolder holder = (ComponentHolder) this.first;
                MainViewModel task = (MainViewModel) this.second;
                // The attempt number counts retries and only grows when the catch block below
                // reschedules.
                int attempt = this.number;
                Runnable onDone = (Runnable) this.third;
                ClearPrivateDataUseCase guard = (ClearPrivateDataUseCase) holder.guard;
                try {
                    DetailViewModel store = (DetailViewModel) holder.store;
                    // A null store throws NullPointerException here, before any cleanup or upload.
                    // The catch block does not handle that exception, but the finally block still
                    // runs.
                    Objects.requireNonNull(store);
                    f_2 cleanUp = new f_2(store, 27);
                    ((ContinuationHolder) guard).runCritical(cleanUp);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) holder.context)
                            .getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        holder.upload(task, attempt);
                        return;
                    }
                    DeferredUpload deferred = new DeferredUpload(holder, task, attempt);
                    ((ContinuationHolder) guard).runCritical(deferred);
                } catch (SynchronizationException e) {
                    // Schedule another try with the next attempt number.
                    AccountEventReceiverHelper scheduler = (AccountEventReceiverHelper) holder.scheduler;
                    // For example, a failure on attempt 2 reschedules the task as attempt 3, with
                    // false as the third argument.
                    attempt++;
                    scheduler.schedule(task, attempt, false);
                } finally {
                    // The completion callback runs exactly once in every case: after an upload,
                    // after a deferral, after a reschedule, or after an uncaught exception.
                    onDone.run();
                }
                return;
            }
        }
    }

    /**
     * This constructor always produces kind 0, and the integer is passed to the listener as the
     * clicked item's position.
     */
    public TaskRunnable(r_2 toggleConfig, View view, HomeMyGameInfo homeMyGameInfo, int i) {
        this.kind = 0;
        this.first = toggleConfig;
        this.second = view;
        this.third = homeMyGameInfo;
        this.number = i;
    }

    /**
     * This constructor always produces kind 1, and the integer is the starting attempt number.
     */
    public TaskRunnable(ComponentHolder componentHolder, MainViewModel mainViewModel, int i, Runnable runnable) {
        this.kind = 1;
        this.first = componentHolder;
        this.second = mainViewModel;
        this.number = i;
        this.third = runnable;
    }
}
