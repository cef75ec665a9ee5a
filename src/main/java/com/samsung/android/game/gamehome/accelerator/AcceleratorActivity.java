/*
 * Runs a progress screen that first settles the app-list permission, then picks a strategy from
 * the intent's "type" extra and drives it through sign-in and state queries. After the strategy's
 * onPreExecute, sign-in results from activity results or login callbacks lead to onSuccess, which
 * asks the server for the account info. The view-model observer turns that into an SDK user-state
 * query, and onXunyouUserState stores the expiry and server time before handing the state to the
 * strategy. The product-list callback learns the free-trial days and shows the offer dialog chosen
 * by setDialogToShow. Failures clear the accelerator setting and finish the screen, mostly through
 * onFailed.
 */
package com.samsung.android.game.gamehome.accelerator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import logging.BindResultLogger;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.data.AcceleratorViewModel;
import com.samsung.android.game.gamehome.accelerator.data.LoginCallback;
import com.samsung.android.game.gamehome.accelerator.product.XunYouProductActivity;
import com.samsung.android.game.gamehome.accelerator.task.AccelBaskTask;
import com.samsung.android.game.gamehome.accelerator.task.AccelLaunchGameTask;
import com.samsung.android.game.gamehome.accelerator.task.AccelQueryStateTask;
import com.samsung.android.game.gamehome.accelerator.task.AccelTurnOnTask;
import com.samsung.android.game.gamehome.account.SamsungAccountManagerWrapper;
import com.samsung.android.game.gamehome.glserver.XunyouInfo;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.dalvolin.common.intf.Product;
import com.dalvolin.common.intf.ProductList;
import com.dalvolin.common.intf.QueryProductCallback;
import com.dalvolin.common.intf.UserInfo;
import com.dalvolin.common.intf.XunyouUserStateCallback;
import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.utils.PermissionUtil2;

import com.samsung.android.game.gamehome.base.BaseActivity;

import java.util.Map;

/**
 * The SDK user-state and product callbacks and two sign-in callback interfaces all land on this
 * activity.
 */
public class AcceleratorActivity extends BaseActivity implements XunyouUserStateCallback, QueryProductCallback,
        LoginCallback, ILoginResultCallback {
    /**
     * Used when the intent has no "type" extra; it matches no strategy, so the screen finishes at
     * once.
     */
    public static final int DEFAULT_TYPE = 0;

    public AcceleratorViewModel viewModel;

    public SamsungAccountManagerWrapper samsungLoginManager;

    public XunYouManager xunYouManager;

    public Context appContext;

    /**
     * Filled from the product list and 0 until a free product is found; 0 makes showDialog show
     * the generic trial text.
     */
    public int freeTrialDays = 0;

    /**
     * Read by onQueryProductResult: 1 and 0 show the trial dialog, and other values show nothing.
     */
    public int productMode;

    /**
     * Set by initIntent; the back key, the user-state result and the product result all go through
     * it.
     */
    public AccelBaskTask accelStrategy;

    public int accelType; // control over what jobs it should do.

    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("onCreate");

        setContentView(R.layout.activity_accelerator_progress);
        progressBar = findViewById(R.id.acc_progress_bar);

        appContext = getApplicationContext();

        // getPermissionInfo throws NameNotFoundException when the device does not define the
        // permission; the catch then starts the accelerator without asking.
        try {
            String GET_APP_LIST = "com.samsung.android.permission.GET_APP_LIST";
            PackageManager p = getPackageManager();
            p.getPermissionInfo(GET_APP_LIST, 0);
            if (PermissionUtil2.checkPermission(appContext, GET_APP_LIST) ==
                    PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("has GET_APP_LIST Permission");
                initAccelerator();
            } else {
                LogUtil.i("no GET_APP_LIST Permission");
                boolean firstTime = PreferenceUtil.getBoolean(
                        appContext, "key_get_app_list_permission_first_time", true);
                // Android returns true here after a plain denial and false once the user chose not
                // to be asked again; with the first-time flag also false, that case falls to the
                // settings dialog.
                boolean isRationalNeeded = shouldShowRequestPermissionRationale(GET_APP_LIST);
                if (firstTime || isRationalNeeded) {
                    // 6001 is matched in onRequestPermissionsResult, which starts the accelerator
                    // or finishes; the return skips the dialog branch.
                    PermissionUtil2.requestPermission(this,
                            new String[]{GET_APP_LIST}, 6001);
                    // Cleared so that after this first request only the rationale flag decides
                    // whether to ask again.
                    PreferenceUtil.putBoolean(
                            appContext, "key_get_app_list_permission_first_time", false);
                    return;
                } else {
                    LogUtil.i("show dialog to setting");
                    AlertDialog.Builder builder = new AlertDialog.Builder(AcceleratorActivity.this);
                    builder.setTitle(R.string.DREAM_GB_HEADER_PERMISSION_NEEDED);
                    builder.setMessage(R.string.DREAM_GB_BODY_TO_USE_NETWORK_ACCELERATOR_YOU_NEED_TO_ALLOW_THE_APP_LIST_PERMISSION_IN_SETTINGS);
                    builder.setCancelable(false);
                    // Opens the system permission page and closes this screen, so nothing resumes
                    // here after a grant.
                    builder.setPositiveButton(R.string.DREAM_GB_BUTTON_SETTINGS_20, (dialog, which) -> {
                        MyGamesUtil.gotoPermission_SettingActivity(this);
                        finish();
                    });
                    // Cancel ends like a refused permission request (onRequestPermissionsResult).
                    builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, (dialog, which) -> {
                        SettingData.setXunYouEnabled(appContext, false);
                        finish();
                    });
                    builder.create();
                    builder.show();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i("permission not installed");
            initAccelerator();
        }
    }

    @Override
    public final void onDestroy() {
        LogUtil.i("onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // The strategy's onBackPressed decides whether the screen actually closes; the logout mark
        // is set either way.
        progressBar.setVisibility(View.GONE);
        AcceleratorUtil.setLogout(this, true);
        if (accelStrategy.onBackPressed()) {
            super.onBackPressed();
        } else {
            LogUtil.i("onBackPressed");
        }
    }

    @Override
    public final void finish() {
        // finish is also reached from dialogs and failure paths, so hiding the bar here covers all
        // of them.
        progressBar.setVisibility(View.GONE);
        super.finish();
        // Called after super.finish to turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BindResultLogger.log("requestCode ", requestCode);

        // Matches the request made in onCreate; an empty grant array from a cancelled request is
        // treated as a refusal.
        if (requestCode == 6001) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initAccelerator();
            } else {
                SettingData.setXunYouEnabled(appContext, false);
                finish();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Answer to the consent screen started by XunYouManager.requestVpnPermission; both
            // outcomes store the choice and close this screen.
            case XunYouManager.VPN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // 授权成功
                    SettingData.setXunYouEnabled(getApplicationContext(), true);
                    finish();
                } else {
                    SettingData.setXunYouEnabled(getApplicationContext(), false);
                    finish();
                }
                break;

            // Sign-in result: a successful result reaches onSuccess only when a user id can be
            // read for the account name.
            case 4001:
                if (resultCode == RESULT_OK) {
                    String userId = null;
                    // This may only start an asynchronous user-id request. The id is read again
                    // below, and onSuccess runs only if an id is already available.
                    if (samsungLoginManager.isSamsungAccountLogin(this) && MyGamesUtil.isNetworkNormal(AcceleratorActivity.this)) {
                        String accountName = samsungLoginManager.getAccountName(AcceleratorActivity.this);
                        userId = samsungLoginManager.getUserId(accountName);
                        if (TextUtil.isEmpty(userId)) {
                            LogUtil.d( "updateUserId >> requestAccessTokenAndUserId");
                            samsungLoginManager.requestAccessTokenAndUserId(AcceleratorActivity.this, null);
                        }
                    }

                    // Read again after the block above, so an id present before the request or
                    // filled in by it is picked up; with an empty id this branch does nothing
                    // more.
                    String accountName = samsungLoginManager.getAccountName(AcceleratorActivity.this);
                    userId = samsungLoginManager.getUserId(accountName);
                    if (!TextUtil.isEmpty(userId)) {
                        onSuccess();
                    }
                } else {
                    LogUtil.e("samsung_login_fail");
                    onFailed();
                }
                break;
            // Result carrying the auth server extras; a missing intent and a non-OK result both
            // fail.
            case 4002:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (resultCode == RESULT_OK) {
                        String apiServerUrl = data.getStringExtra("api_server_url");
                        String authServerUrl = data.getStringExtra("auth_server_url");
                        LogUtil.d("apiServerUrl: " + apiServerUrl);
                        LogUtil.d("authServerUrl: " + authServerUrl);
                        // The auth extras are saved before onSuccess starts the server query.
                        samsungLoginManager.storeAccessToken(extras);
                        onSuccess();
                    } else {
                        LogUtil.e("samsung_getid_fail" + data);
                        onFailed();
                    }
                } else {
                    LogUtil.e("samsung_getid_fail,data is null");
                    onFailed();
                }
                break;
        }
    }

    @Override
    public final void onFailed() {
        LogUtil.i("onFailed");
        AcceleratorUtil.setLogout(this, true);
        SettingData.setXunYouEnabled(getApplicationContext(), false);
        finish();
    }

    @Override
    public final void onSuccess() {
        LogUtil.i("login success!");
        AcceleratorViewModel viewModel = this.viewModel;
        AcceleratorHelper.getXunyouInfo(viewModel);
        progressBar.setVisibility(View.VISIBLE);
    }

    /** The pay SDK's sign-in (AccelLaunchGLTask) ends the same way as the account's. */
    @Override
    public final void onSuccess(String token, Map<String, String> message) {
        onSuccess();
    }

    @Override
    public final void onFaild(String code, String message) {
        onFailed();
    }

    @Override
    public final void onCanceled() {
        onFailed();
    }

    public final boolean isSamsungAccountLogin() {
        return samsungLoginManager.isSamsungAccountLogin(this);
    }

    /** The dialog to show once the product list tells the free trial's days (onQueryProductResult). */
    public final void setDialogToShow(int type) {
        productMode = type;
    }

    /**
     * The accelerator's offers: 2 = the service has expired, 3 = a second free trial of trialDays,
     * others = the free trial. Accepting opens the product screen, where the trial is requested or a
     * product bought; declining closes this screen with the accelerator left off.
     */
    public final void showDialog(int type, int trialDays) {
        // Callbacks may arrive after the screen has begun to close, and a dialog needs a live
        // window, so nothing is shown then.
        if (isFinishing() || isDestroyed()) return;
        progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.DREAM_GH_HEADER_NETWORK_ACCELERATOR_CHN);
        if (type == 2) {
            builder.setMessage(R.string.DREAM_GH_BODY_EXPIRED_M_STATUS_CHN);
        } else {
            // Example: type 3 with trialDays 7 shows 7 days; any other type uses freeTrialDays,
            // and 0 days shows the generic free-trial text.
            int days = type == 3 ? trialDays : freeTrialDays;
            builder.setMessage(days > 0 ? getString(R.string.accelerator_free_trial_days, days)
                    : getString(R.string.DREAM_GHUB_OPT_FREE_TRIAL_ABB_CHN));
        }
        builder.setCancelable(false);
        builder.setPositiveButton(type == 2 ? R.string.DREAM_GHUB_BUTTON_RECHARGE_22_CHN
                : R.string.DREAM_GHUB_BUTTON_START_FREE_TRIAL_22_CHN, (dialog, which) -> {
            startActivity(new Intent(this, XunYouProductActivity.class));
            finish();
        });
        builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, (dialog, which) -> {
            // Only a declined second trial is recorded through AcceleratorUtil; every decline
            // turns the accelerator setting off.
            if (type == 3) {
                AcceleratorUtil.setTwiceTrialCanceled(appContext, true);
            }
            SettingData.setXunYouEnabled(appContext, false);
            finish();
        });
        builder.show();
    }

    public final void initAccelerator() {
        // Runs once the app-list permission is settled, either from onCreate or from the
        // permission result.
        xunYouManager = XunYouManager.getXunYouManager();
        samsungLoginManager = SamsungAccountManagerWrapper.getInstance(getApplicationContext());

        viewModel = new ViewModelProvider(this).get(AcceleratorViewModel.class);

        // The observer is registered before initIntent starts the strategy. The server's XunYou
        // account of the signed-in user (null when the request failed) asks for the user's state.
        viewModel.getXunyouInfos().observe(this, infos -> {
            // -1 as the result code sends the empty case down onXunyouUserState's failure branch.
            if (infos == null || infos.isEmpty()) {
                onXunyouUserState(null, null, -1, 0, "");
                return;
            }
            XunyouInfo info = infos.get(0);
            xunYouManager.queryXunyouUserState(info.getXunyou_uid(), info.getToken(), this);
        });
        initIntent(getIntent());
    }

    private void initIntent(Intent intent) {
        // Each known type builds a different strategy class, and type 2 also reads package_name
        // and is_from_home; any other value finishes the screen.
        accelType = intent.getIntExtra("type", DEFAULT_TYPE);
        LogUtil.i("initIntent type: " + accelType);
        switch (accelType) {
            case 3:
                accelStrategy = new AccelQueryStateTask(this);
                break;

            case 1:
                accelStrategy = new AccelTurnOnTask(this);
                break;

            case 2:
                String pkgName = intent.getStringExtra("package_name");
                boolean isFromHome = intent.getBooleanExtra("is_from_home", false);
                accelStrategy = new AccelLaunchGameTask(this, pkgName, isFromHome);
                break;

            // Returns before onPreExecute, because accelStrategy was never set for this type.
            default:
                finish();
                // no strategy exists for an unknown type
                return;
        }
        accelStrategy.onPreExecute();
    }

    @Override
    public final void onQueryProductResult(int resultCode, ProductList productList) {
        // The SDK may answer after the screen has begun to close; such late results are dropped.
        if (isFinishing() || isDestroyed()) return;
        BindResultLogger.log("queryProductResult errorCode ", resultCode);
        // A zero code with a null list does nothing; a nonzero code is forwarded to
        // onXunyouUserState as a failure.
        if (resultCode == 0 && productList != null) {
            LogUtil.d("product count " + productList.getCount());
            for (int i = 0; i < productList.getCount(); i++) {
                final Product product = productList.get(i);
                LogUtil.d(
                        "id: " + product.getId() +
                                " name: " + product.getName() +
                                " desc: " + product.getDescription() +
                                " type: " + product.getType() +
                                " days: " + product.getAccelDays() +
                                " price: " + product.getPrice());
                String description = product.getDescription();
                // Only the first product of type 3 whose description contains the fixed marker
                // text counts; the return stops the loop there, and with no such product no dialog
                // appears.
                if (product.getType() == 3 && description != null
                        && description.contains("免费产品")) {
                    freeTrialDays = product.getAccelDays();
                    LogUtil.i("free trial days: " + freeTrialDays);
                    // trialDays is passed only when the strategy is an AccelTurnOnTask.
                    // For productMode values other than 0 and 1, nothing is posted.
                    if (productMode == 1) {
                        if (accelStrategy instanceof AccelTurnOnTask) {
                            ((AccelTurnOnTask) accelStrategy).setFreeTrialDays(freeTrialDays);
                        }
                        // Dialogs must be built on the main thread, so the call is posted there
                        // whichever thread delivers this callback.
                        runOnUiThread(() -> showDialog(1, freeTrialDays));
                    } else if (productMode == 0) {
                        runOnUiThread(() -> showDialog(0, freeTrialDays));
                    }
                    return;
                }
            }
        } else if (resultCode != 0) {
            try {
                // Posting the error as a user-state failure shows the toast and runs onFailed; the
                // try only catches exceptions thrown while posting.
                HandlerUtil.post(() -> onXunyouUserState(null, null, resultCode, 0, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onXunyouUserState(UserInfo userInfo, Object param, int resultCode, int state, String vipInvalidTime) {
        if (isFinishing() || isDestroyed()) return;
        BindResultLogger.log("onXunyouUserState errorCode: ", resultCode);
        if (resultCode == 0) {
            AcceleratorUtil.setLogout(this, false);
            // The stored expiry time is what XunYouManager.isAuthNeeded reads later; setLogout
            // false undoes the mark set by onFailed or the back key.
            AcceleratorUtil.setVIPExpireTime(getApplicationContext(), vipInvalidTime);
            AcceleratorUtil.setLastServerTime(getApplicationContext(), xunYouManager.getLastServerTime());
            // setUserState must come before onExecute, which acts on that state.
            accelStrategy.setUserState(state);
            accelStrategy.onExecute();
        } else {
            // Any nonzero code, including the -1 used for missing server info, shows this toast
            // and ends in onFailed.
            Toast.makeText(getApplicationContext(),
                    R.string.DREAM_GH_BODY_CANT_CONNECT_TO_NETWORK_ACCELERATOR_SERVICE_TRY_AGAIN_LATER_CHN, Toast.LENGTH_SHORT).show();
            onFailed();
        }
    }
}
