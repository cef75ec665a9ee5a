/*
 * Runs the accelerator launch step in two phases. onPreExecute checks connectivity, initialises
 * the SDKs and starts an S Coin login when the activity reports an account login. onExecute then
 * acts on the inherited mUserState. Every dead end reports through mActivity.onFailed. The only
 * success path is a dialog request that carries the trial length from an asynchronous query.
 */
package com.samsung.android.game.gamehome.accelerator.task;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.common.scoin.SCoinManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;
import com.dalvolin.common.intf.QueryTwiceTrialStateCallback;

public class AccelLaunchGLTask extends AccelBaskTask {

    public AccelLaunchGLTask(AcceleratorActivity activity) {
        super();

        // mActivity is the inherited field that both phases call back into, so it must be set
        // before either phase runs.
        mActivity = activity;
    }

    @Override
    public void onPreExecute() {
        LogUtil.i("onPreExecute");

        if (!isNetWorkAvailable()) {
            mActivity.onFailed();
        } else {
            initSDKs();

            // goLogin receives the activity twice, plus a ContextThemeWrapper that lays the
            // Main_DeviceDefault style over the activity's context.
            if (mActivity.isSamsungAccountLogin()) {
                Context context = new ContextThemeWrapper(mActivity, R.style.Main_DeviceDefault);
                SCoinManager.goLogin(mActivity, mActivity, context);
            } else {
                mActivity.onFailed();
            }
        }
    }

    @Override
    public void onExecute() {
        LogUtil.i("onExecute");

        // Only states 3 and 5 can reach the trial dialog, and every other value fails at once.
        switch (mUserState) {
            case 3:
            case 5:
                XunYouManager xyManager = XunYouManager.getXunYouManager();

                // A cancelled or unneeded second trial ends the flow before any query is sent.
                if (AcceleratorUtil.isTwiceTrialCanceled(mActivity.getApplicationContext())
                        || !xyManager.isTwiceTrialNeeded()) {
                    mActivity.onFailed();
                    break;
                }

                // The query answers asynchronously through this callback, so onExecute returns
                // before any result arrives.
                xyManager.queryTwiceTrialState(new QueryTwiceTrialStateCallback() {
                    @Override
                    public void onQueryTwiceTrailStateResult(int error, @Nullable String key,
                            int trialDays) {
                        LogUtil.i("error: " + error);
                        LogUtil.d("key: " + key + " days: " + trialDays);

                        // A non-zero error or a null key counts as failure, and onFailed is posted
                        // to the UI thread instead of being called from the callback's thread.
                        if (error != 0 || key == null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.onFailed();
                                }
                            });

                            return;
                        }

                        // On success dialog 3 is requested with the trialDays value the query
                        // returned.
                        mActivity.showDialog(3, trialDays);
                    }
                });
                break;
            default:
                mActivity.onFailed();
        }
    }
}
