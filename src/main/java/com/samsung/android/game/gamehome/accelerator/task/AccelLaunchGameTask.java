/*
 * Launches a game, through the XunYou accelerator when possible and normally otherwise. With no
 * network, onPreExecute shows a toast, turns the XunYou setting off and launches normally. Opened
 * from home, it only starts login. Otherwise it shows the icon and start animation, then either
 * logs in when auth is needed or accelerates and launches. onExecute then launches normally for
 * user states 3 and 5, or accelerates and launches for any other state. Every launch looks up a
 * HomeItem and runs it through GameFolderExecutor, or falls back to the package's launch intent
 * when there is none.
 */
package com.samsung.android.game.gamehome.accelerator.task;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;
import com.samsung.android.game.gamehome.accelerator.AcceleratorHelper;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.main.GameFolderExecutor;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.dalvolin.common.intf.AccelerateGameCallback;
import com.dalvolin.common.intf.GameInformation;

public class AccelLaunchGameTask extends AccelBaskTask {

    /**
     * Game package used by every launch path.
     */
    private String mPackageName;
    /**
     * When true, onPreExecute skips initView and goes straight to login, so no animation is
     * created.
     */
    private boolean mIsFromHome;

    /**
     * These views are set only by initView, so gameStartAnim stays null when opened from home or
     * when offline.
     */
    private ImageView gameStartImage;
    private AnimationDrawable gameStartAnim;
    private ImageView iconImageView;

    public AccelLaunchGameTask(AcceleratorActivity activity, String packageName, boolean isFromHome) {
        mActivity = activity;
        mPackageName = packageName;
        mIsFromHome = isFromHome;
    }

    @Override
    public void onPreExecute() {
        LogUtil.i("onPreExecute");
        if (isNetWorkAvailable()) {
            if (mIsFromHome) {
                AcceleratorHelper.logIn(mActivity, mActivity);
            } else {
                initView(mPackageName);
                if (XunYouManager.getXunYouManager().isAuthNeeded(mActivity.getApplicationContext())) {
                    AcceleratorHelper.logIn(mActivity, mActivity);
                } else {
                    preLaunchGame(mPackageName);
                }
            }
        } else {
            Toast.makeText(mActivity.getApplicationContext(), R.string.DREAM_GH_BODY_CANT_CONNECT_TO_NETWORK_ACCELERATOR_SERVICE_TRY_AGAIN_LATER_CHN, Toast.LENGTH_SHORT).show();
            // The setting is turned off before the normal launch, so acceleration stays disabled
            // after this failure.
            SettingData.setXunYouEnabled(mActivity.getApplicationContext(), false);
            launchGameNormally(mPackageName);
        }
    }

    @Override
    public void onExecute() {
        LogUtil.i("onExecute");
        // States 3 and 5 mean the accelerator subscription can't be used
        if (mUserState == 3 || mUserState == 5) {
            SettingData.setXunYouEnabled(mActivity.getApplicationContext(), false);
            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.DREAM_GH_BODY_EXPIRED_M_STATUS_CHN), Toast.LENGTH_SHORT).show();
            // Same normal launch as the offline path, with the setting already off.
            launchGameNormally(mPackageName);
        } else {
            preLaunchGameExecute(mPackageName);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is allowed unless the start animation exists and is running; when opened from home,
        // gameStartAnim is null, so this returns true.
        return gameStartAnim == null || !gameStartAnim.isRunning();
    }

    private void initView(String packageName) {
        mActivity.setContentView(R.layout.activity_accelerator);
        iconImageView = mActivity.findViewById(R.id.game_item_icon);
        ImageLoader.setAppIconToView(mActivity.getApplicationContext(), packageName, iconImageView);

        gameStartImage = mActivity.findViewById(R.id.game_item_start_acc);
        gameStartImage.setImageResource(R.drawable.game_start_acc_chn);
        // The cast holds only if game_start_acc_chn is an animation-list drawable; any other
        // drawable type throws ClassCastException here.
        gameStartAnim = (AnimationDrawable) gameStartImage.getDrawable();
        gameStartAnim.start();
    }

    /**
     * Waits for the SDK's accelerate callback before launching.
     */
    private void preLaunchGame(final String pkgName) {
        XunYouManager.getXunYouManager().runXunYouAccelerate();
        XunYouManager.getXunYouManager().accelerateGame(pkgName, new AccelerateGameCallback() {
            @Override
            public void onAccelerateGameResult(GameInformation gameInformation, int result) {
                // The result code is not inspected, so the game launches whatever value it has.
                launchGame(pkgName);
            }
        });
    }

    /**
     * Unlike preLaunchGame, this requests acceleration and launches straight away without waiting
     * for a result.
     */
    private void preLaunchGameExecute(String packageName) {
        XunYouManager.getXunYouManager().runXunYouAccelerate();
        XunYouManager.getXunYouManager().accelerateGame(packageName);
        launchGame(packageName);
    }

    private void launchGame(String packageName) {
        // A null HomeItem means the game is not in the home database, so the plain launch intent
        // is used instead.
        HomeItem homeItem = DatabaseManager.getInstance().getHomeItem(packageName);
        if (homeItem != null) {
            // launchGame is also reached from the accelerate callback, so the launch, toast and
            // finish are posted to the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (SettingData.isPerformanceModeAvailable(mActivity.getApplicationContext())) {
                        CommonDataInterface.getPerformanceMode(mActivity, new CommonDataCallback<PerformanceMode>() {
                            @Override
                            public void onSuccess(PerformanceMode data) {
                                // The performance mode index is passed with the item so the game
                                // starts in that mode.
                                GameFolderExecutor.run(mActivity.getApplicationContext(), homeItem, data.getIndex());
                                Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.DREAM_GH_TPOP_GAME_ACCELERATED_CHN), Toast.LENGTH_SHORT).show();
                                // The activity is finished only inside onSuccess, after the game
                                // has been handed to GameFolderExecutor.
                                mActivity.finish();
                            }
                        });
                    } else {
                        GameFolderExecutor.run(mActivity.getApplicationContext(), homeItem);
                        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.DREAM_GH_TPOP_GAME_ACCELERATED_CHN), Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    }
                }
            });
        } else {
            launchGameIfNullHomeItem(packageName);
            mActivity.finish();
        }
    }

    /**
     * Same flow as launchGame, but without the accelerated toast, for paths where acceleration is
     * off.
     */
    private void launchGameNormally(String packageName) {
        HomeItem homeItem = DatabaseManager.getInstance().getHomeItem(packageName);
        if (homeItem != null) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (SettingData.isPerformanceModeAvailable(mActivity.getApplicationContext())) {
                        CommonDataInterface.getPerformanceMode(mActivity, new CommonDataCallback<PerformanceMode>() {
                            @Override
                            public void onSuccess(PerformanceMode data) {
                                GameFolderExecutor.run(mActivity.getApplicationContext(), homeItem, data.getIndex());
                                mActivity.finish();
                            }
                        });
                    } else {
                        GameFolderExecutor.run(mActivity.getApplicationContext(), homeItem);
                        mActivity.finish();
                    }
                }
            });
        } else {
            launchGameIfNullHomeItem(packageName);
        }
    }

    private void launchGameIfNullHomeItem(String packageName) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launch entry;
            // startActivity then throws NullPointerException, which is caught and logged just like
            // ActivityNotFoundException.
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
            LogUtil.e(e.getMessage());
        }
        // Runs whether or not the start succeeded, so the activity never stays open on this path.
        mActivity.finish();
    }
}
