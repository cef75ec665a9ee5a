/*
 * Base for the accelerator steps run by an AcceleratorActivity: each subclass sets mActivity in
 * its constructor, onPreExecute starts the work, and onExecute reads the user state that
 * setUserState stored. The helpers here check connectivity and initialise the XunYou SDK with the
 * application context.
 */
package com.samsung.android.game.gamehome.accelerator.task;

import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;

public abstract class AccelBaskTask {

    /**
     * Set by every subclass constructor; both helpers below dereference it.
     */
    protected AcceleratorActivity mActivity;
    protected int mUserState;

    public abstract void onPreExecute();

    public abstract void onExecute();

    public boolean onBackPressed() {
        return true;
    }

    protected boolean isNetWorkAvailable() {
        return NetworkUtil.INSTANCE.getNetworkType(
            mActivity.getApplicationContext()) != NetworkUtil.NetworkType.NONE;
    }

    public void setUserState(int userState) {
        mUserState = userState;
    }

    protected void initSDKs() {
        XunYouManager.getXunYouManager().initXunYouSDK(mActivity.getApplicationContext());
    }
}
