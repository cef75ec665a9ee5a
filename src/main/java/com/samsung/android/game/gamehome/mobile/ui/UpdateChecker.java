/*
 * Runs an update check unless the last stored request time passes TimeUtil.isIn48Hour. StubHelper
 * then calls back into the StubListener methods. The update-check outcomes store a version code
 * ("0" on failure) and publish RELOAD_BUDGES so observers can refresh, and an available update
 * also shows a dialog.
 */
package com.samsung.android.game.gamehome.mobile.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.stub.StubData;
import com.samsung.android.game.common.stub.StubHelper;
import com.samsung.android.game.common.stub.StubListener;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.R;

public class UpdateChecker implements StubListener {
    private final Activity mActivity;
    private final Context mAppContext;
    /**
     * Context used to build the dialog, so the dialog takes this context's theme; the two-argument
     * constructor passes the activity itself.
     */
    private final Context mDialogTheme;
    private final CachedEventBus mEventBus;

    private final StubHelper mStubHelper;

    public UpdateChecker(Activity activity, CachedEventBus eventBus) {
        this(activity, activity, eventBus);
    }

    public UpdateChecker(Activity activity, Context dialogTheme, CachedEventBus eventBus) {
        mActivity = activity;
        mAppContext = activity.getApplicationContext();
        mDialogTheme = dialogTheme;
        mEventBus = eventBus;

        // Uses the application context and this app's package name for the check.
        mStubHelper = new StubHelper(mAppContext, "com.samsung.android.game.gamehome");
    }

    public void selfUpdateCheck(){
        // The time is stored right after checkUpdate is called, before any callback arrives, so a
        // check that fails also starts a new window.
        if(!TimeUtil.isIn48Hour(SettingData.lastSuccessfulRequestTimeOfUpdateCheck(mAppContext))){
            mStubHelper.checkUpdate(this);
            SettingData.setLastSuccessfulRequestTimeOfUpdateCheck(mAppContext);
        }
    }

    @Override
    public void onUpdateCheckFail(StubData stubData) {
        updateVersionCode("0");
    }

    @Override
    public void onNoMatchingApplication(StubData stubData) {
        updateVersionCode("0");
    }

    @Override
    public void onUpdateNotNecessary(StubData stubData) {
        updateVersionCode(getStubVersion(stubData));
    }

    @Override
    public void onUpdateAvailable(StubData stubData) {
        // The version code is stored and the event published before the dialog is built, so a
        // failure while showing it does not lose them.
        updateVersionCode(getStubVersion(stubData));
        updateCheckPopup();
    }

    private void updateCheckPopup() {
        try {
            // Any exception while building or showing the dialog is printed and swallowed.
            AlertDialog.Builder ad = new AlertDialog.Builder(mDialogTheme);
            ad.setTitle(String.format(mActivity.getString(R.string.MIDS_GH_HEADER_UPDATE_PS), mActivity.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)))
                .setMessage(mActivity.getString(R.string.IDS_IDLE_BODY_A_NEW_VERSION_IS_AVAILABLE));
            // The Later button does nothing beyond the dialog's own dismissal.
            ad.setNegativeButton(R.string.MIDS_GH_BUTTON_LATER_ABB, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            ad.setPositiveButton(R.string.MIDS_GH_BUTTON_UPDATE_ABB4, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes mActivity, not mDialogTheme, with this app's package name to
                    // StubHelper.callGalaxyApps.
                    StubHelper.callGalaxyApps(mActivity, "com.samsung.android.game.gamehome");
                }
            });
            ad.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String getStubVersion(StubData stubData) {
        // A null StubData counts as version "0", the same value that is stored on failure.
        return (stubData == null ? "0" : stubData.getVersionCode());
    }

    @Override
    public void onGetDownloadUrlFail(StubData stubData) {

    }

    @Override
    public void onPermissionNotGranted(String permission) {

    }

    @Override
    public void onGetDownloadUrlSuccess(StubData stubData) {

    }

    @Override
    public void onDownloadApkFail() {

    }

    @Override
    public void onDownloadProgress(int byteTotal, int byteCurrent) {

    }

    @Override
    public void onDownloadApkSuccess(String apkFilePath) {

    }

    @Override
    public void onInstallComplete() {

    }

    @Override
    public void onInstallFailed() {

    }

    private void updateVersionCode(String value) {
        SettingData.setGameLauncherServerStubVersion(mAppContext, value);
        // RELOAD_BUDGES is not cached, so only observers that are already registered receive it.
        mEventBus.publish(CachedEventBus.Event.RELOAD_BUDGES);
    }
}
