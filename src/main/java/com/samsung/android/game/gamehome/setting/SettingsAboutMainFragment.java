/*
 * Builds the about screen, fills in the installed version name, and starts a store update check
 * through StubHelper as soon as the view is created. StubHelper reports back through the
 * StubListener callbacks, which funnel into onUpdateCheckResult; that method sets the three update
 * flags on the UI thread and then calls setUpdateButton to swap the progress spinner for the
 * result text and button. The flags are shared between checkUpdate, the callbacks, setUpdateButton
 * and onUpdateClick, so the same button means either open the store or check again.
 */
package com.samsung.android.game.gamehome.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.game.common.stub.StubData;
import com.samsung.android.game.common.stub.StubHelper;
import com.samsung.android.game.common.stub.StubListener;
import com.samsung.android.game.gamehome.R;

/**
 * The about page: app title and version, the store's update check with its Update / Retry button,
 * app info, and the links to the terms, privacy notice and open source licences (the host or a
 * subclass decides where the links lead).
 */
public class SettingsAboutMainFragment extends BaseFragment implements View.OnClickListener, StubListener {
    private static final String PACKAGE_NAME = "com.samsung.android.game.gamehome";

    private StubHelper mStubHelper;
    private Button mUpdateButton;
    private TextView mVersionInfoText;
    private View mProgressUpdate;
    private boolean mUpdateChecked;
    private boolean mUpdateAvailable;
    private boolean mCheckFailed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated and every view field stays null, which is why
        // setUpdateButton first checks mUpdateButton.
        if (container == null) {
            return null;
        }
        mRootView = inflater.inflate(R.layout.fragment_setting_about_main, container, false);
        ((TextView) mRootView.findViewById(R.id.tv_app_title)).setText(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB);
        // If the package lookup throws, the version text keeps whatever the layout gives it.
        try {
            ((TextView) mRootView.findViewById(R.id.tv_version_code)).setText(
                    inflater.getContext().getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        mUpdateButton = mRootView.findViewById(R.id.btn_update);
        mVersionInfoText = mRootView.findViewById(R.id.tv_version_info2);
        mProgressUpdate = mRootView.findViewById(R.id.progress_update);
        // The three link views reach onClick too, but this class only acts on the app info and
        // update ids, so subclasses override onClick to handle the links.
        for (int id : new int[]{R.id.btn_appinfo, R.id.btn_update, R.id.tv_tnc, R.id.tv_privacy_policy, R.id.tv_opensource}) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
        mStubHelper = new StubHelper(getActivity(), PACKAGE_NAME);
        // Must run after the three view fields are assigned, since checkUpdate changes their
        // visibility right away.
        checkUpdate();
        return mRootView;
    }

    private void checkUpdate() {
        // Clearing both flags makes setUpdateButton return early until a result arrives, so the
        // spinner stays visible while a check or retry is pending.
        mUpdateChecked = false;
        mCheckFailed = false;
        mUpdateButton.setVisibility(View.GONE);
        mVersionInfoText.setVisibility(View.GONE);
        mProgressUpdate.setVisibility(View.VISIBLE);
        mStubHelper.checkUpdate(this);
    }

    /** Shows the update check's result: Update when the store has a newer version, Retry when the check failed. */
    protected void setUpdateButton() {
        // Exits while a check is still pending (neither flag set), or when no view was built.
        if (mUpdateButton == null || (!mUpdateChecked && !mCheckFailed)) {
            return;
        }
        mProgressUpdate.setVisibility(View.GONE);
        mVersionInfoText.setVisibility(View.VISIBLE);
        if (mCheckFailed) {
            mUpdateButton.setText(R.string.MIDS_GH_BUTTON_RETRY_ABB);
            mUpdateButton.setVisibility(View.VISIBLE);
            mVersionInfoText.setText(R.string.DREAM_IDLE_BODY_CANT_CHECK_FOR_UPDATES_YOUR_PHONE_ISNT_CONNECTED_TO_A_NETWORK);
        } else if (mUpdateAvailable) {
            mUpdateButton.setText(R.string.MIDS_GH_BUTTON_UPDATE_ABB4);
            mUpdateButton.setVisibility(View.VISIBLE);
            mVersionInfoText.setText(R.string.IDS_IDLE_BODY_A_NEW_VERSION_IS_AVAILABLE);
        } else {
            mUpdateButton.setVisibility(View.GONE);
            mVersionInfoText.setText(R.string.DREAM_GH_BODY_THE_LATEST_VERSION_IS_INSTALLED);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_appinfo) {
            showAppInfo();
        } else if (id == R.id.btn_update) {
            onUpdateClick();
        }
    }

    protected void showAppInfo() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE_NAME, null)));
    }

    /** Update opens the app's store page; Retry checks again. */
    protected void onUpdateClick() {
        if (mCheckFailed) {
            checkUpdate();
        } else {
            sendSaLogUpdate();
            StubHelper.callGalaxyApps(getActivity(), PACKAGE_NAME);
        }
    }

    /** Called when the user goes to the store for the update; subclasses log it. */
    protected void sendSaLogUpdate() {
    }

    /**
     * StubHelper callbacks may come off the main thread, so the flags and views are changed inside
     * runOnUiThread; if the fragment is no longer attached, the result is dropped. For example,
     * onUpdateCheckFail passes (false, true), giving mCheckFailed true and mUpdateChecked false,
     * so setUpdateButton shows Retry and the no-network text.
     */
    private void onUpdateCheckResult(boolean available, boolean failed) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            mUpdateAvailable = available;
            mCheckFailed = failed;
            // A finished check counts as checked only when it did not fail, so exactly one of
            // mUpdateChecked and mCheckFailed is true after any result.
            mUpdateChecked = !failed;
            setUpdateButton();
        });
    }

    @Override
    public void onUpdateAvailable(StubData stubData) {
        onUpdateCheckResult(true, false);
    }

    @Override
    public void onUpdateNotNecessary(StubData stubData) {
        onUpdateCheckResult(false, false);
    }

    /**
     * When the store has no matching app, the page shows the same text as when the latest version
     * is installed.
     */
    @Override
    public void onNoMatchingApplication(StubData stubData) {
        onUpdateCheckResult(false, false);
    }

    @Override
    public void onUpdateCheckFail(StubData stubData) {
        onUpdateCheckResult(false, true);
    }

    /**
     * The update itself happens on the store page that onUpdateClick opens, so the permission,
     * download and install callbacks take no action here.
     */
    @Override
    public void onPermissionNotGranted(String permission) {
    }

    @Override
    public void onGetDownloadUrlSuccess(StubData stubData) {
    }

    @Override
    public void onGetDownloadUrlFail(StubData stubData) {
    }

    @Override
    public void onDownloadProgress(int downloadSize, int totalSize) {
    }

    @Override
    public void onDownloadApkSuccess(String filePath) {
    }

    @Override
    public void onDownloadApkFail() {
    }

    @Override
    public void onInstallFailed() {
    }

    @Override
    public void onInstallComplete() {
    }
}
