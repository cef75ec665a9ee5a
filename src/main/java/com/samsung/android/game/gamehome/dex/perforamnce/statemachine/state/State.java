/*
 * Every event handler here logs an IllegalStateException by default, so a subclass overrides only
 * the events that are valid in its state. The overriding subclass passes those events on to one
 * optional IStateListener. An unexpected event is logged, not thrown, so it does not disturb the
 * caller. The Object payloads are cast to PerformanceMode by the subclasses that forward them.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

import androidx.annotation.Nullable;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.LogUtil;

public abstract class State {
    /**
     * Held per state instance; while it is null, accepted events go nowhere.
     */
    @Nullable
    private IStateListener listener;

    public void onStart(Object object) {
        // The exception is created only to give the log entry a stack trace; it is never thrown.
        LogUtil.e("onStart: ", new IllegalStateException());
    }

    public void onSuccess(Object object) {
        LogUtil.e("onSuccess: ", new IllegalStateException());
    }


    public void onBackPressed() {
        LogUtil.e("onCancel: ", new IllegalStateException());
    }


    public void onCancel() {
        LogUtil.e("onCancel: ", new IllegalStateException());
    }

    public void onSave(Object object) {
        LogUtil.e("onSave: ", new IllegalStateException());
    }

    public void onInit() {
        LogUtil.e("onInit: ", new IllegalStateException());
    }

    public void onSetCustomMode() {
        LogUtil.e("onSetCustomMode: ", new IllegalStateException());
    }

    public void onRestore(Object object) {
        LogUtil.e("onRestore: ", new IllegalStateException());
    }

    public void onCheckGOS() {
        LogUtil.e("onCheckGOS: ", new IllegalStateException());
    }

    public void onCheckTune() {
        LogUtil.e("onCheckTune: ", new IllegalStateException());
    }

    public IStateListener getListener() {
        return listener;
    }

    public void setListener(IStateListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the callbacks that states forward; payloads arrive here already cast to
     * PerformanceMode.
     */
    public interface IStateListener {

        void onReady();

        void onCheckGOS();

        void onCheckTune();

        void onSetCustomMode();

        void onGetCommonPerformance();

        void onGetEachGamePerformance();

        void onSave(PerformanceMode tmpMode);

        void onRestore(PerformanceMode tmpMode);

        void onStart(PerformanceMode tmpMode);
    }

}
