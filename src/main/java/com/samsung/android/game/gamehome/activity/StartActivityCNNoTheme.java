/*
 * Runs the startup splash without any of the welcome, permission or settings checks that
 * StartActivityCN makes. onCreate blocks the launch in easy mode and copies launch extras onto an
 * intent for MainActivity. It then either starts the splash through LaunchingADViewModel or, in
 * desktop mode, opens MainActivity at once. onResume and onBackPressed start and cancel the splash
 * timer only when the splash branch has set startupController.
 */
package com.samsung.android.game.gamehome.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.StatusBarUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.game.gamehome.databinding.ActivityStartCnBinding;
import com.samsung.android.game.gamehome.launchingad.LaunchingADViewModel;

public class StartActivityCNNoTheme extends AppCompatActivity {

    /**
     * Null in desktop mode and after an easy-mode exit, so the lifecycle methods check it before
     * use.
     */
    public LaunchingADViewModel startupController;
    public ActivityStartCnBinding binding;
    public String tabType = null;

    public final void startHomeActivity(final Intent intent) {
        intent.putExtra("tab_type", tabType);
        // tab_type is added first so the chosen tab reaches MainActivity; setFlags then replaces
        // any earlier flags with CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            overridePendingTransition(0, R.anim.fade_out);
        finishAfterTransition();
    }

    @Override
    public final void onBackPressed() {
        if (startupController != null) {
            startupController.cancelSplashTimer();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.i("task id: " + getTaskId());
        if (SettingData.isEasyModeOn(this)) {
            LogUtil.e("EasyMode is On, skip to launch");
            Toast.makeText(this, String.format(getString(R.string.IDS_ES_BODY_UNABLE_TO_OPEN_PS_WHILE_EASY_MODE_ENABLED)
                    , getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        boolean desktopMode = DeviceUtil.isDesktopMode(this);

        final Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
        tabType = getIntent().getStringExtra("tab_type");

        Intent intent = getIntent();
        // As in StartActivityCN, the game package extra takes priority, and for uninstall only the
        // text before the first slash is kept.
        if (intent.hasExtra("GamePackageNameForGameHome")) {
            String gamePackageNameForGameHome = intent.getStringExtra("GamePackageNameForGameHome");
            homeIntent.putExtra("GamePackageNameForGameHome", gamePackageNameForGameHome);
        } else if (intent.hasExtra("UninstallApp")) {
            final String UNINSTALL_APP_EXTRA = intent.getStringExtra("UninstallApp");
            LogUtil.i("UNINSTALL_APP_EXTRA is: " + UNINSTALL_APP_EXTRA);
            homeIntent.putExtra("UninstallApp", UNINSTALL_APP_EXTRA.split("/")[0]);
        }

        final boolean builtInGame = intent.getBooleanExtra("BuiltInGame", false);
        String notiId = intent.getStringExtra("noti_id");
        if (notiId == null) notiId = "";
        homeIntent.putExtra("BuiltInGame", builtInGame);
        homeIntent.putExtra("noti_id", notiId);
        // Outside desktop mode the splash view model receives homeIntent with false as its last
        // argument, where StartActivityCN passes true.
        if(!desktopMode) {
            StatusBarUtil.setTranslucentFullScreenAndNavigationBar(this);

            binding = DataBindingUtil.setContentView(this, R.layout.activity_start_cn);
            startupController = new LaunchingADViewModel(this, binding, homeIntent, false);
            binding.setViewModel(startupController);
            startupController.start();
        }else{
            // Desktop mode skips the splash, so the tab type is added here directly;
            // startHomeActivity is not used, and its CLEAR_TOP flag and exit animation are not
            // applied on this path.
            homeIntent.putExtra("tab_type", tabType);
            startActivity(homeIntent);
            finishAfterTransition();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (startupController != null) {
            startupController.createSplashTimer();
        }
    }
}
