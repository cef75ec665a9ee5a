/*
 * Decides the first screen when the app is launched. onCreate refuses to start in easy mode,
 * copies launch extras onto an intent for MainActivity and sends a search shortcut straight to
 * search. Otherwise it picks the welcome flow, the app permission page, the default settings page,
 * or the splash run by LaunchingADViewModel. onResume starts the splash timer and onBackPressed
 * cancels it, so both depend on startupController having been set in the splash branch.
 */
package com.samsung.android.game.gamehome.activity;

import com.samsung.android.game.common.gos.BindStatusLogger;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.StatusBarUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.game.gamehome.search.SearchActivityCHN;
import com.samsung.android.game.gamehome.welcome.AppPermissionActivity;
import com.samsung.android.game.gamehome.welcome.StartupDefaultActivity;
import com.samsung.android.game.gamehome.welcome.WelcomeActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.game.gamehome.databinding.ActivityStartCnBinding;
import com.samsung.android.game.gamehome.launchingad.LaunchingADViewModel;

public class StartActivityCN extends AppCompatActivity {

    public static final int DEFAULT_MODE;
    /**
     * Stays null on every branch except the splash one, which is why onResume and onBackPressed
     * check it.
     */
    public LaunchingADViewModel startupController;
    public ActivityStartCnBinding binding;
    /**
     * Read from the launch intent's "tab_type" extra in onCreate and added to the home intent in
     * startHomeActivity.
     */
    public String tabType = null;

    static {
        DEFAULT_MODE = 0;
    }

    /** Copies the extras of a launch intent onto the intent that starts this screen again. */
    public static void copyIntentExtras(Intent from, Intent to) {
        // Does nothing when from is null or has no extras; keys already present on to are
        // overwritten by the copied values.
        if (from != null && from.getExtras() != null) {
            to.putExtras(from.getExtras());
        }
    }

    public final void startHomeActivity(final Intent intent) {
        intent.putExtra("tab_type", tabType);
        // setFlags replaces any flags already on the intent with CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Below Android 14 the fade-out exit animation is applied here; on Android 14 and above
        // this step is skipped.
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
        // Easy mode blocks the launch: the toast fills the launcher name into the message format,
        // and the activity ends without opening any other screen.
        if (SettingData.isEasyModeOn(this)) {
            LogUtil.e("EasyMode is On, skip to launch");
            Toast.makeText(this, String.format(getString(R.string.IDS_ES_BODY_UNABLE_TO_OPEN_PS_WHILE_EASY_MODE_ENABLED)
                    , getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        final Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
        tabType = getIntent().getStringExtra("tab_type");

        Intent intent = getIntent();
        // Only one of the game package and uninstall extras is forwarded; if both are present, the
        // game package wins.
        if (intent.hasExtra("GamePackageNameForGameHome")) {
            String gamePackageNameForGameHome = intent.getStringExtra("GamePackageNameForGameHome");
            homeIntent.putExtra("GamePackageNameForGameHome", gamePackageNameForGameHome);
        } else if (intent.hasExtra("UninstallApp")) {
            final String UNINSTALL_APP_EXTRA = intent.getStringExtra("UninstallApp");
            LogUtil.i("UNINSTALL_APP_EXTRA is: " + UNINSTALL_APP_EXTRA);
            // Keeps the part before the first slash, so "com.example.game/.Main" is forwarded as
            // "com.example.game".
            homeIntent.putExtra("UninstallApp", UNINSTALL_APP_EXTRA.split("/")[0]);
        }

        final boolean builtInGame = intent.getBooleanExtra("BuiltInGame", false);
        String notiId = intent.getStringExtra("noti_id");
        // A missing notification id is sent as an empty string, so MainActivity always receives
        // the extra.
        if (notiId == null) notiId = "";
        homeIntent.putExtra("BuiltInGame", builtInGame);
        homeIntent.putExtra("noti_id", notiId);
        // The search shortcut skips the welcome and setup checks only after the default settings
        // page has been shown; otherwise it falls through to them.
        if ("search_for_games".equals(tabType) && SettingData.isAlreadyShownDefaultSettingPage(this)) {
            final Intent searchIntent = new Intent(this, SearchActivityCHN.class);
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(searchIntent);
            finishAfterTransition();
            return;
        }

        // Stays true when lite version is off and the terms are not agreed, so those users always
        // see the welcome.
        boolean needWelcome = true;
        if (SettingData.isShowLiteVersion(this)) {
            needWelcome = false;
        } else if (SettingData.isGameLauncherTermsAndConditionAgreed(this)) {
            SamsungAccountManager sam = SamsungAccountManager.getInstance(this);
            if (sam.isSamsungAccountLogin(this)) {
                // A child account skips the welcome only after a parent confirmed that account
                // name; a signed-in non-child account always skips it.
                if (sam.isChildAccount(this)) {
                    needWelcome = !SettingData.isParentConfirmedChildID(this, sam.getAccountName(this));
                    BindStatusLogger.log("show welcome by ParentConfirm: ", needWelcome);
                } else {
                    needWelcome = false;
                }
            } else {
                // Without a signed-in Samsung account, the welcome is skipped once
                // isChecked14YeasOldWithoutSA returns true.
                needWelcome = !SettingData.isChecked14YeasOldWithoutSA(this);
                BindStatusLogger.log("show welcome by check14YeasOld: ", needWelcome);
            }

            // Clears the stored minor page agreement whenever the welcome is about to be shown on
            // this branch.
            if (needWelcome) SettingData.setWelcomeMinorPageAgreed(this, false);
        }

        if (needWelcome) {
            LogUtil.i("show WelcomeTNC");
            WelcomeActivity.launchWelcome(this, 0);
            finishAfterTransition();
        } else {

            // Once the welcome is not needed, lite version goes straight home; otherwise the
            // permission page comes first, then default settings, and the splash runs only after
            // both have been shown.
            if (SettingData.isShowLiteVersion(this)) {
                LogUtil.i("to show lite version");
                startHomeActivity(homeIntent);
            } else if (!SettingData.isAlreadyShownAppPermissionPage(this)) {
                // App permission
                startActivity(new Intent(getApplicationContext(), AppPermissionActivity.class));
                finishAfterTransition();
            } else if (!SettingData.isAlreadyShownDefaultSettingPage(this)) {
                // Default settings
                startActivity(new Intent(getApplicationContext(), StartupDefaultActivity.class));
                finishAfterTransition();
            } else {
                StatusBarUtil.setTranslucentFullScreenAndNavigationBar(this);

                binding = DataBindingUtil.setContentView(this, R.layout.activity_start_cn);
                // The view model receives homeIntent; this screen passes true where
                // StartActivityCNNoTheme passes false.
                startupController = new LaunchingADViewModel(this, binding, homeIntent, true);
                binding.setViewModel(startupController);
                startupController.start();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (startupController != null) {
            // Called on each resume, including the first one after start() in onCreate.
            startupController.createSplashTimer();
        }
    }
}
