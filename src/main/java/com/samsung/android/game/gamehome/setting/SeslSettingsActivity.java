/*
 * A settings screen whose rows are built by SettingRVManager on the recycler view. It checks for
 * an app update through StubHelper on every resume. The StubListener results store the server
 * version code and set the manager's update flag, and only onUpdateAvailable rebuilds the rows
 * again. Each version name not seen before sets a stored flag, and while that flag is true the
 * update card is requested. Back and Up presses log an event before leaving.
 */
package com.samsung.android.game.gamehome.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.stub.StubData;
import com.samsung.android.game.common.stub.StubHelper;
import com.samsung.android.game.common.stub.StubListener;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;

import com.samsung.android.game.gamehome.common.CommonDataInterface;

import uihelper.ActivityHelper;

public class SeslSettingsActivity extends BaseActivity implements StubListener {

    /**
     * This key matches the literal used in onUpdateAvailable.
     */
    public static final String AVAILABLE_DISPLAYING_UPDATE_CARD = "available_displaying_update_card";

    public Context appContext;
    public StubHelper stubHelper;
    public SettingRVManager settingsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_settings_sesl);

        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.MIDS_GH_TBOPT_SETTINGS)));
        // The toolbar may not have produced an action bar, so the Up arrow is enabled only when
        // one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.appbar_recyclerview);
        appContext = getApplicationContext();
        // The update card stays hidden until an update check reports an available version. The
        // rows (switch, no-switch, separator, update card) are built by SettingRVManager.
        settingsAdapter = new SettingRVManager(recyclerView, this);
        stubHelper = new StubHelper(this, "com.samsung.android.game.gamehome");

        // The home item data is initialized and refreshed only while the database has not yet had
        // its first initialization.
        if (SettingData.isDatabaseFirstInitialize(appContext)) {
            LogUtil.i("first initialize homeitem datas");
            CommonDataInterface.initAndRefreshHomeItemData(appContext);
        }
    }

    @Override
    public void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.Settings.BackButton);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            BigData.sendFBLog(FirebaseKey.Settings.NavigateUp);
            // This calls super.onBackPressed directly, so only NavigateUp is logged and not the
            // BackButton event as well.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        BigData.sendFBLog(FirebaseKey.Settings.PageOpen);
        // Rows are rebuilt on every resume with the current update flag. The check's result
        // callbacks may then change that flag.
        stubHelper.checkUpdate(this);
        settingsAdapter.setSettingItems();
    }

    @Override
    public void onUpdateAvailable(StubData stubData) {
        Context ctx = getApplicationContext();
        // All four result callbacks return early when no application context is available.
        if (ctx == null) {
            return;
        }
        LogUtil.i("onUpdateAvailable: ");
        SettingData.setGameLauncherServerStubVersion(ctx, stubData.getVersionCode());

        // Compared ignoring case, with "default" as the fallback. For example, if "1.2" is stored
        // and the server reports "1.3", the flag is set to true and "1.3" is saved, while a repeat
        // report of "1.3" changes nothing. This method only ever sets the flag to true.
        if (!PreferenceUtil.getString(SeslSettingsActivity.this,
                "checked_update_version", "default")
                .equalsIgnoreCase(stubData.getVersionName())) {
            PreferenceUtil.putBoolean(SeslSettingsActivity.this, "available_displaying_update_card",
                                        true
            );
            PreferenceUtil.putString(SeslSettingsActivity.this,
                                     "checked_update_version", stubData.getVersionName()
            );
        }

        // This is checked apart from the comparison above, so a flag already true from an earlier
        // version still shows the card.
        if (PreferenceUtil.getBoolean(SeslSettingsActivity.this,
                "available_displaying_update_card", false)) {
            settingsAdapter.setNeedToUpdate(true);
            settingsAdapter.setSettingItems();
        }
    }

    @Override
    public void onUpdateNotNecessary(StubData stubData) {
        Context ctx = getApplicationContext();
        if (ctx == null) {
            return;
        }
        LogUtil.i("onUpdateNotNecessary: ");
        SettingData.setGameLauncherServerStubVersion(ctx, stubData.getVersionCode());
        // The rows are not rebuilt here, so a hidden card takes effect at the next setSettingItems
        // call, such as on resume.
        settingsAdapter.setNeedToUpdate(false);
    }

    @Override
    public void onUpdateCheckFail(StubData stubData) {
        Context ctx = getApplicationContext();
        if (ctx == null) {
            return;
        }
        LogUtil.e("onUpdateCheckFail: ");
        // On failure, unlike the two success paths, no server version code is stored.
        settingsAdapter.setNeedToUpdate(false);
    }

    @Override
    public void onNoMatchingApplication(StubData stubData) {
        Context ctx = getApplicationContext();
        if (ctx == null) {
            return;
        }
        LogUtil.e("onNoMatchingApplication: ");
        settingsAdapter.setNeedToUpdate(false);
    }

    /**
     * Only the update check result is used here, so the download and install callbacks do nothing.
     */
    @Override
    public void onGetDownloadUrlSuccess(StubData stubData) {
        // not needed
    }

    @Override
    public void onGetDownloadUrlFail(StubData stubData) {
        // not needed
    }

    @Override
    public void onPermissionNotGranted(String s) {
        // not needed
    }

    @Override
    public void onDownloadProgress(int i, int i1) {
        // not needed
    }

    @Override
    public void onDownloadApkSuccess(String s) {
        // not needed
    }

    @Override
    public void onDownloadApkFail() {
        // not needed
    }

    @Override
    public void onInstallComplete() {
        // not needed
    }

    @Override
    public void onInstallFailed() {
        // not needed
    }
}
