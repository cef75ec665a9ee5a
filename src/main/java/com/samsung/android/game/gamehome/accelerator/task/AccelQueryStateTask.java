/*
 * Refreshes the accelerator state. onPreExecute initialises the XunYou SDK and starts login with
 * the activity. onExecute requests the supported-games list, marks the user state as refreshed for
 * states 2 and 4, and then finishes the activity.
 */
package com.samsung.android.game.gamehome.accelerator.task;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;
import com.samsung.android.game.gamehome.accelerator.AcceleratorHelper;

public class AccelQueryStateTask extends AccelBaskTask {

    public AccelQueryStateTask(AcceleratorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onPreExecute() {
        LogUtil.i("onPreExecute");
        initSDKs();
        AcceleratorHelper.logIn(mActivity, mActivity);
    }

    @Override
    public void onExecute() {
        LogUtil.i("onExecute");
        XunYouManager.getXunYouManager().getXunYouSupportedGames(mActivity);
        if (mUserState == 2 || mUserState == 4) {
            AcceleratorUtil.setUserStateRefreshed(mActivity.getApplicationContext(), true);
        }
        // Reached for every user state, so the activity closes once the request has been issued.
        mActivity.finish();
    }
}
