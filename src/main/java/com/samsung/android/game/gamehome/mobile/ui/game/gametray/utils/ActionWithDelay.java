package com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils;

import android.os.Handler;

/**
 * It allows to start action with defined delay. If doAction be called again then delay will be recounted.
 */
public class ActionWithDelay {
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this must be
     * created on a looper thread.
     */
    private final Handler mHandler = new Handler();
    private long mDelay;

    private Runnable mAction;

    public ActionWithDelay(long delay) {
        mDelay = delay;
    }

    public long getDelay() {
        return mDelay;
    }

    public void setDelay(long delay) {
        this.mDelay = delay;
    }

    public void doAction(Runnable action) {
        // Cancelling first means only the most recent action runs.
        clearAction();
        mAction = action;
        mHandler.postDelayed(mAction, mDelay);
    }

    public void clearAction() {
        if (mAction != null) {
            mHandler.removeCallbacks(mAction);
            mAction = null;
        }
    }
}
