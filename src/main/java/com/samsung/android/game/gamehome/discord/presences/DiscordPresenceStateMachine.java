/*
 * Records foreground package changes; each timer() call turns them into one callback event. That
 * event is RESUME on the first tick after a start, UPDATE on later ticks, PAUSE once for a paused
 * package, and onFinished when nothing is tracked. reportPackageState only updates fields, so
 * timer() must run for a report to reach the callback.
 */
package com.samsung.android.game.gamehome.discord.presences;

import com.samsung.android.game.gamehome.log.logger.GLog;

public class DiscordPresenceStateMachine {
    private final IStateMachineCallback mCallback;

    /**
     * Set by reportPackagePausedForce and passed as the third callback argument with RESUME and
     * UPDATE reports.
     */
    private boolean isForced = false;
    private boolean mStartedPackage;
    private String mCurrentPackageName;

    private String mPausedPackageName;

    DiscordPresenceStateMachine(IStateMachineCallback callback) {
        mCallback = callback;
    }

    public void release() {
        mPausedPackageName = null;
        mCurrentPackageName = null;
        mStartedPackage = false;
    }

    /**
     * A pause moves the package into mPausedPackageName and clears the current one; a null package
     * clears only the current one, leaving the start flag and any paused package as they were.
     */
    void reportPackageState(boolean startedPackage, String activatedPackage) {
        GLog.d("reportPackageState: " + (startedPackage ? "resume" : "pause") + ", pack: " + activatedPackage + ", cur " + mCurrentPackageName);
        if (activatedPackage == null) {
            mCurrentPackageName = null;
        } else {
            mStartedPackage = startedPackage;
            mCurrentPackageName = activatedPackage;
            if (!startedPackage) {
                mPausedPackageName = mCurrentPackageName;
                mCurrentPackageName = null;
            }
        }
    }

    void reportPackagePausedForce(String packageName) {
        isForced = true;
        reportPackageState(false, packageName);
        timer();
    }

    void timer() {
        GLog.d("reportPackageState: mStartedPackage " + mStartedPackage
                + ", mPausedPackageName: " + mPausedPackageName
                + ", cur " + mCurrentPackageName);

        if (mCallback == null) {
            GLog.d("null callback");
            return;
        }

        if (mCurrentPackageName != null) {
            mCallback.reportPackageState(mCurrentPackageName, mStartedPackage ? IStateMachineCallback.RESUME : IStateMachineCallback.UPDATE, isForced);
            // Cleared so later ticks for the same package report UPDATE; e.g. resume "a" then two
            // ticks gives RESUME, then UPDATE.
            mStartedPackage = false;
        } else {
            if (mPausedPackageName != null) {
                mCallback.reportPackageState(mPausedPackageName, IStateMachineCallback.PAUSE, true);
            } else if (mCurrentPackageName == null && mPausedPackageName == null) {
                mCallback.onFinished();
            }

            // The paused package is reported once; the next tick with nothing current calls
            // onFinished.
            mPausedPackageName = null;
        }
    }

    public interface IStateMachineCallback {
        String IDS_UPDATE = "UPDATE";
        String IDS_RESUME = "START";
        String IDS_PAUSE = "STOP";

        int RESUME = 0;
        int PAUSE = 1;
        int UPDATE = 2;

        void reportPackageState(String packageName, int state, boolean isForegroundAppChanged);

        /**
         * Any value other than UPDATE or PAUSE, RESUME included, maps to "START".
         */
        default String covertStatusToString(int packageState) {
            if(packageState == UPDATE) {
                return IDS_UPDATE;
            } else if (packageState == PAUSE) {
                return IDS_PAUSE;
            } else {
                return IDS_RESUME;
            }
        }

        void onFinished();
    }
}
