/*
 * Turns the accelerator on. Offline, onPreExecute shows a toast and reports failure through
 * onFailed. Online, it initialises the SDK and logs in only when a Samsung account is signed in.
 * onExecute branches on the stored user state: state 1 goes to dialog 0, states 2, 4 and 6 check
 * VPN permission, and states 3 and 5 show dialog 2. The XunYou setting is enabled only when the
 * VPN check returns true.
 */
package com.samsung.android.game.gamehome.accelerator.task;

import android.widget.Toast;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;
import com.samsung.android.game.gamehome.accelerator.AcceleratorHelper;

public class AccelTurnOnTask extends AccelBaskTask {

    /**
     * Set through setFreeTrialDays; zero selects the product-list path in state 1.
     */
    private int freeTrialDays;

    public AccelTurnOnTask(AcceleratorActivity activity) {
        mActivity = activity;
    }

    public void setFreeTrialDays(int freeTrialDays) {
        this.freeTrialDays = freeTrialDays;
    }

    @Override
    public void onPreExecute() {
        LogUtil.i("onPreExecute");
        if (isNetWorkAvailable()) {
            initSDKs();
            if (mActivity.isSamsungAccountLogin()) {
                AcceleratorHelper.logIn(mActivity, mActivity);
            }
        } else {
            Toast.makeText(mActivity.getApplicationContext(), R.string.DREAM_GH_BODY_CANT_CONNECT_TO_NETWORK_ACCELERATOR_SERVICE_TRY_AGAIN_LATER_CHN, Toast.LENGTH_SHORT).show();
            mActivity.onFailed();
        }
    }

    @Override
    public void onExecute() {
        LogUtil.i("onExecute");
        // A state outside 1 to 6 matches no case, so nothing happens.
        switch (mUserState) {
            case 1:
                // With trial days, dialog 0 is shown at once; with zero, dialog 0 is recorded as
                // pending and the product list is fetched first.
                if (freeTrialDays != 0) {
                    mActivity.showDialog(0, 0);
                } else {
                    mActivity.setDialogToShow(0);
                    XunYouManager.getXunYouManager().getXunYouProductList(mActivity);
                }
                break;
            case 2:
            case 4:
                // States 2 and 4 also mark the state as refreshed, which state 6 does not.
                AcceleratorUtil.setUserStateRefreshed(mActivity.getApplicationContext(), true);
                checkVPNPermission();
                break;
            case 3:
            case 5:
                mActivity.showDialog(2, 0);
                break;
            case 6:
                checkVPNPermission();
                break;
        }
    }

    private void checkVPNPermission() {
        // If this returns false, the setting is left unchanged and the activity stays open.
        if (XunYouManager.getXunYouManager().requestVpnPermission(mActivity)) {
            SettingData.setXunYouEnabled(mActivity.getApplicationContext(), true);
            mActivity.finish();
        }
    }
}
