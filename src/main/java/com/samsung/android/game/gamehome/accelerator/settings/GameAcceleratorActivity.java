/*
 * Runs the network accelerator settings screen. onCreate wires the views; if the GET_APP_LIST
 * permission is missing, it either requests it (code 6001, where a refusal finishes the activity)
 * or shows a dialog that points to system settings. onResume (when the permission is held and the
 * user is not logged out) and the try-again button call refreshContent. refreshContent picks the
 * login, no-network or main panel, or starts AcceleratorActivity when the last server time is 0.
 * The main panel lists each supported non-special home game with its stored switch, rewrites the
 * accelerator table to that list and shows the remaining days.
 */
package com.samsung.android.game.gamehome.accelerator.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AcceleratorItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;
import com.samsung.android.game.gamehome.accelerator.AcceleratorHelper;
import com.samsung.android.game.gamehome.account.SamsungAccountManagerWrapper;
import com.samsung.android.game.gamehome.guide.TNCGuideDetailActivity;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;

import logging.BindResultLogger;

import acceleratorsettings.TosType;

import uihelper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import com.samsung.utils.PermissionUtil2;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class GameAcceleratorActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultType = 0;
    public Context context;
    /**
     * Holds the rows shown by gameAdapter. The adapter listener indexes this list by position, so
     * it must hold the adapter's items in the same order.
     */
    public ArrayList<AcceleratorItem> accelerators;
    public LinearLayout loginLayout;
    public int remainingDays;
    public ProgressBar progressBar;
    public RelativeLayout noNetworkLayout;
    public RelativeLayout mainContentLayout;
    public TextView remainDaysText;
    public RelativeLayout titleSummaryLayout;
    public Switch wifiSwitch;
    public DatabaseManager databaseManager;
    public GameManagerAdapter gameAdapter;
    public RecyclerView gameManagerList;
    public TextView serviceAgreementText;
    public TextView serviceCenterText;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_settings_game_accelerator);
        setSupportActionBar(ActivityHelper.createToolbar(this,
                getString(R.string.DREAM_GH_HEADER_NETWORK_ACCELERATOR_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must be set before anything calls hasAppListPermission, which passes this context to
        // PermissionUtil2.checkPermission.
        context = getApplicationContext();

        accelerators = new ArrayList<>();
        databaseManager = DatabaseManager.getInstance();
        gameAdapter = new GameManagerAdapter(this);

        loginLayout = findViewById(R.id.login_layout);
        Button loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        progressBar = findViewById(R.id.progress_bar);
        noNetworkLayout = findViewById(R.id.ll_no_network);
        Button netWorkTryAgainButton = findViewById(R.id.network_try_again);
        netWorkTryAgainButton.setOnClickListener(this);
        mainContentLayout = findViewById(R.id.main_content_layout);
        remainDaysText = findViewById(R.id.tv_remain_days);
        ViewUtil.setMaxFontScale(this, remainDaysText);
        Button rechargeButton = findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(this);
        titleSummaryLayout = findViewById(R.id.linear_title_summary);
        ((TextView) titleSummaryLayout.findViewById(R.id.tv_title))
                .setText(R.string.DREAM_GHUB_TMBODY_WI_FI_OPTIMIZATION_CHN);
        ((TextView) titleSummaryLayout.findViewById(R.id.tv_summary))
                .setText(R.string.DREAM_GHUB_SBODY_IMPROVE_WI_FI_STABILITY_AND_REDUCE_SLOWDOWN_THIS_WILL_USE_A_SMALL_AMOUNT_OF_DATA_CHN);
        // A tap on the row flips its switch.
        titleSummaryLayout.setOnClickListener(v -> wifiSwitch.setChecked(!wifiSwitch.isChecked()));

        // The row's click listener above reads wifiSwitch only on a tap, so it can be assigned
        // after that listener is set.
        wifiSwitch = titleSummaryLayout.findViewById(R.id.switch_onoff);
        // The stored state is loaded before the change listener is attached, so loading it does
        // not write it back or call XunYouManager.
        wifiSwitch.setChecked(AcceleratorUtil.isWifiAccelerEnabled(getApplicationContext()));
        // Each change is saved through AcceleratorUtil and passed to the XunYou manager. Taps on
        // the row take this path too, since the row toggles the switch.
        wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AcceleratorUtil.setWifiAccelerEnabled(context, isChecked);
            XunYouManager.getXunYouManager().setXunYouWiFiAccelSwitch(isChecked);
        });
        ViewUtil.setMaxFontScale(this, (TextView) titleSummaryLayout.findViewById(R.id.tv_title));
        ViewUtil.setMaxFontScale(this, (TextView) titleSummaryLayout.findViewById(R.id.tv_summary));
        gameManagerList = findViewById(R.id.game_manager_list);
        gameManagerList.setNestedScrollingEnabled(false);
        gameManagerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A game's switch is stored with its accelerator item (the rows are the accelerators list).
        gameAdapter.setListener((position, isChecked) -> {
            // The item changes in memory, so the current list stays in step, and it is also saved
            // in the database, so refreshContent reads the new value back.
            AcceleratorItem accItem = accelerators.get(position);
            accItem.setAccSwitch(isChecked);
            databaseManager.saveAcceleratorItem(accItem);
        });
        gameManagerList.setAdapter(gameAdapter);

        // The footer's two texts use this activity as their click listener; onClick tells them
        // apart by view id.
        View footer = findViewById(R.id.view_game_manager_footer);
        serviceAgreementText = footer.findViewById(R.id.tv_service_agreement);
        ViewUtil.setMaxFontScale(this, serviceAgreementText);
        serviceAgreementText.setOnClickListener(this);
        serviceCenterText = footer.findViewById(R.id.tv_service_center);
        ViewUtil.setMaxFontScale(this, serviceCenterText);
        serviceCenterText.setOnClickListener(this);

        serviceAgreementText = findViewById(R.id.tv_service_agreement);
        ViewUtil.setMaxFontScale(this, serviceAgreementText);
        serviceAgreementText.setOnClickListener(this);
        serviceCenterText = findViewById(R.id.tv_service_center);
        ViewUtil.setMaxFontScale(this, serviceCenterText);
        serviceCenterText.setOnClickListener(this);

        // hasAppListPermission also returns true when the platform does not define the permission,
        // so the request flow is skipped there.
        if (!hasAppListPermission()) {
            // The flag stays true until the first request. shouldShowRequestPermissionRationale is
            // false both before any request and after a permanent denial, so the flag tells those
            // two cases apart.
            boolean firstTime = PreferenceUtil.getBoolean(context,
                    "key_get_app_list_permission_first_time", true);
            boolean shouldShowAskDiag
                    = shouldShowRequestPermissionRationale("com.samsung.android.permission.GET_APP_LIST");
            // On first launch, firstTime is true, so the request is made. After one denial the
            // rationale is true, so the request is made again. After "don't ask again" both are
            // false, so the settings dialog shows instead.
            if (firstTime || shouldShowAskDiag) {
                PermissionUtil2.requestPermissions(this,
                        new String[] {"com.samsung.android.permission.GET_APP_LIST",}, 6001);
                // Cleared right after the first request, so later launches depend only on the
                // rationale flag.
                PreferenceUtil.putBoolean(context,
                        "key_get_app_list_permission_first_time", false);
            } else {
                // The permission was denied permanently, so point the user to the settings
                LogUtil.i("show dialog to setting");
                // The dialog cannot be dismissed by tapping outside it: Settings opens the
                // permission screen through MyGamesUtil, and Cancel finishes the activity.
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
                confirmDialog.setTitle(R.string.DREAM_GB_HEADER_PERMISSION_NEEDED)
                        .setMessage(R.string.DREAM_GB_BODY_TO_USE_NETWORK_ACCELERATOR_YOU_NEED_TO_ALLOW_THE_APP_LIST_PERMISSION_IN_SETTINGS)
                        .setCancelable(false)
                        .setPositiveButton(R.string.DREAM_GB_BUTTON_SETTINGS_20,
                                (dialog, which) -> MyGamesUtil.gotoPermission_SettingActivity(this))
                        // Cancel ends like a refused permission request.
                        .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
                                (dialog, which) -> finish());
                confirmDialog.create();
                confirmDialog.show();
            }
        }
    }

    /**
     * Returns true when the permission is granted, or when PackageManager does not know the
     * permission (NameNotFoundException). Returns false only when the permission exists but is not
     * granted.
     */
    public final boolean hasAppListPermission() {
        try {
            // Called only to find out whether the permission exists; the returned info is not
            // used.
            getPackageManager().getPermissionInfo("com.samsung.android.permission.GET_APP_LIST", 0);
            if (PermissionUtil2.checkPermission(context,
                    "com.samsung.android.permission.GET_APP_LIST") == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("has GET_APP_LIST Permission");
                return true;
            }
            LogUtil.i("no GET_APP_LIST Permission");
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i("permission not installed");
            return true;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BindResultLogger.log("requestCode ", requestCode);
        switch (requestCode) {
            case 6001:
                // An empty grantResults, as from a cancelled request, counts as a refusal and
                // closes the screen.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                    return;
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                // The Firebase event depends on which panel is showing: the login panel sends the
                // login-screen event, and any other panel sends the settings event.
                if (loginLayout.getVisibility() == View.VISIBLE) {
                    BigData.sendFBLog(
                            FirebaseKey.GameAccelerateSettingLogin.NavigateUp);
                } else {
                    BigData.sendFBLog(
                            FirebaseKey.GameAccelerateSetting.NavigateUp);
                }
                super.onBackPressed();
                return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles every click by view id. The two footer links open the service agreement or the
        // customer centre, the recharge button goes through AcceleratorHelper, and try-again
        // reruns refreshContent.
        int viewId = v.getId();
        if (viewId == R.id.tv_service_agreement) {
            BigData.sendFBLog(FirebaseKey.GameAccelerateSetting.ServiceAgreement);
            Intent i = new Intent(this, TNCGuideDetailActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The "tos_type" key is the same one AcceleratorTOSActivity reads its type from.
            i.putExtra("tos_type", TosType.PRIVACY_XUNYOU);
            startActivity(i);
        } else if (viewId == R.id.tv_service_center) {
            BigData.sendFBLog(FirebaseKey.GameAccelerateSetting.CustomerServiceCenter);
            Intent i = new Intent(this, AcceleratorCSCActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        } else if (viewId == R.id.btn_recharge) {
            AcceleratorHelper.goToRechargeWebUI(this);
        } else if (viewId == R.id.login_button) {
            BigData.sendFBLog(FirebaseKey.GameAccelerateSettingLogin.LoginSamsungAccount);
            Intent i = new Intent();
            // refreshContent builds the same intent (type 3, no animation) when the last server
            // time is 0.
            i.putExtra("type", 3);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.setClass(this, AcceleratorActivity.class);
            startActivity(i);
            // The logout flag is cleared as soon as the login screen starts. On return, onResume
            // then calls refreshContent, which still checks the Samsung account sign-in itself.
            AcceleratorUtil.setLogout(this, false);
        } else if (viewId == R.id.network_try_again) {
            refreshContent();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without the permission, nothing changes here while the request or dialog is pending.
        if (hasAppListPermission()) {
            if (AcceleratorUtil.isLogout(this)) {
                loginLayout.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.GONE);
                mainContentLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                refreshContent();
            }
        }
    }

    /**
     * Checks in order: the network, then the account sign-in or logout flag, then whether the last
     * server time is nonzero. Only when all three pass does it fill and show the main panel.
     */
    public final void refreshContent() {
        if (NetworkUtil.INSTANCE.getNetworkType(getApplicationContext()) !=
                NetworkUtil.NetworkType.NONE) {
            // Without a signed-in Samsung account the login layout shows, as after a logout.
            if (!SamsungAccountManagerWrapper.getInstance(getApplicationContext()).isSamsungAccountLogin(getApplicationContext()) ||
                    AcceleratorUtil.isLogout(this)) {
                loginLayout.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.GONE);
                mainContentLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else if (XunYouManager.getXunYouManager().getLastServerTime() != 0) {
                // Cleared first, so a repeated refresh, for example from try-again or onResume,
                // does not duplicate rows.
                accelerators.clear();
                List<HomeItem> homeItems = databaseManager.getAllHomeItems();
                XunYouManager xunYouManager = XunYouManager.getXunYouManager();
                if (!homeItems.isEmpty()) {
                    for (HomeItem item : homeItems) {
                        // Special home items never get an accelerator row.
                        if (item.isSpecial()) {
                            continue;
                        }
                        String packageName = item.getPackageName();
                        if (xunYouManager.isGameSupportedByXunYou(this, packageName)) {
                            AcceleratorItem accItem = databaseManager.getAcceleratorItem(packageName);
                            // A supported game with no stored item gets a new AcceleratorItem
                            // built with true.
                            if (accItem == null) {
                                accItem = new AcceleratorItem(packageName, true);
                            }
                            accelerators.add(accItem);
                        }
                    }
                }
                // Replaces the table with exactly the current list, so stored switches are kept
                // and games no longer on home are dropped. For example, if the table holds A(off)
                // and B(on) and home now has supported games A and C, it becomes A(off) and C(on).
                databaseManager.removeAllAcceleratorItem();
                for (AcceleratorItem accItem : accelerators) {
                    databaseManager.addAcceleratorItem(accItem.getPackageName(),
                            accItem.isAccSwitch());
                }
                LogUtil.d(databaseManager.getAllAcceleratorItem().size()  + "size in db");
                gameAdapter.setItems(accelerators);
                remainingDays = XunYouManager.getXunYouManager().getRemainingDays();
                // The number is turned into a String first because setText(int) would treat it as
                // a resource id.
                String remainDaysString = remainingDays + "";
                remainDaysText.setText(remainDaysString);
                // Only this branch changes enabled state, so once disabled, the switch and its row
                // stay disabled for the life of this activity.
                if (!XunYouManager.getXunYouManager().isUserStateValid()) {
                    wifiSwitch.setEnabled(false);
                    titleSummaryLayout.setEnabled(false);
                }
                loginLayout.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.GONE);
                mainContentLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                // Only hands off to AcceleratorActivity; the panels' visibility is left as it was.
                Intent i = new Intent();
                i.putExtra("type", 3);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.setClass(this, AcceleratorActivity.class);
                startActivity(i);
            }
        } else {
            // With no network, only the try-again panel shows, and its button calls this method
            // again.
            noNetworkLayout.setVisibility(View.VISIBLE);
            mainContentLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
