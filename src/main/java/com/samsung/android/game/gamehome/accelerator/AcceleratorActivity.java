package com.samsung.android.game.gamehome.accelerator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.a0;

import logging.BindResultLogger;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.ViewModelFactory;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.dalvolin.common.intf.Product;
import com.dalvolin.common.intf.ProductList;
import com.dalvolin.common.intf.QueryProductCallback;
import com.dalvolin.common.intf.UserInfo;
import com.dalvolin.common.intf.XunyouUserStateCallback;

import observer.ViewModelObserver;

import callbacks.AcceleratorRunnable;
import callbacks.DialogClickListener;
import callbacks.ViewModelInfoCallback;

import permission.PermissionUtil2;

import strategy.AccelerateStrategy;
import strategy.DefaultAccelerateStrategy;
import strategy.FreeTrialAccelerateStrategy;
import strategy.GameAccelerateStrategy;

import account.AcceleratorManager;

import com.samsung.android.game.gamehome.base.BaseActivity;

import viewmodel.AcceleratorViewModel;

import genre.GenreNameUtil;

public class AcceleratorActivity extends BaseActivity implements XunyouUserStateCallback, QueryProductCallback {
    public static final int DEFAULT_TYPE = 0;

    public AcceleratorViewModel viewModel;

    public AcceleratorManager samsungLoginManager;

    public XunYouManager xunYouManager;

    public Context appContext;

    public int freeTrialDays = 0;

    public int productMode;

    public AccelerateStrategy accelStrategy;

    public int accelType; // control over what jobs it should do.

    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("onCreate");

        setContentView(R.layout.activity_accelerator_progress);
        progressBar = findViewById(R.id.acc_progress_bar);

        appContext = getApplicationContext();

        // If the permission is not defined on the platform, startup continues directly.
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
                boolean isRationalNeeded = shouldShowRequestPermissionRationale(GET_APP_LIST);
                // The system request is shown the first time, and afterwards only when a rationale
                // is expected. Otherwise the user is sent to a settings dialog.
                if (firstTime || isRationalNeeded) {
                    PermissionUtil2.requestPermission(this,
                            new String[]{GET_APP_LIST}, 6001);
                    // The flag is cleared before the result arrives. The return leaves
                    // initAccelerator to onRequestPermissionsResult under code 6001.
                    PreferenceUtil.putBoolean(
                            appContext, "key_get_app_list_permission_first_time", false);
                    return;
                } else {
                    LogUtil.i("show dialog to setting");
                    AlertDialog.Builder builder = new AlertDialog.Builder(AcceleratorActivity.this);
                    builder.setTitle(R.string.DREAM_GB_HEADER_PERMISSION_NEEDED);
                    builder.setMessage(R.string.DREAM_GB_BODY_TO_USE_NETWORK_ACCELERATOR_YOU_NEED_TO_ALLOW_THE_APP_LIST_PERMISSION_IN_SETTINGS);
                    // Not cancelable, so the user must press one of the two buttons.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.DREAM_GB_BUTTON_SETTINGS_20, new DialogClickListener(this, 0));
                    builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogClickListener(this, 1));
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
        progressBar.setVisibility(View.GONE);
        // Logout is marked even when the strategy refuses to let the activity finish.
        AcceleratorUtil.setLogout(this, true);
        if (accelStrategy.canFinish()) {
            super.onBackPressed();
        } else {
            LogUtil.i("onBackPressed");
        }
    }

    @Override
    public final void finish() {
        progressBar.setVisibility(View.GONE);
        super.finish();
        // Called after super.finish() to suppress the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BindResultLogger.log("requestCode ", requestCode);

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

            case 4001:
                if (resultCode == RESULT_OK) {
                    String userId = null;
                    // This may only start an asynchronous user-id request. The id is read again
                    // below, and onLoginSuccess runs only if an id is already available.
                    if (samsungLoginManager.isSamsungLoginReady(this) && GenreNameUtil.isSupported(AcceleratorActivity.this)) {
                        String accountName = samsungLoginManager.getAccountName(AcceleratorActivity.this);
                        userId = AcceleratorManager.accountHelper.getUserId(accountName);
                        if (TextUtil.isEmpty(userId)) {
                            LogUtil.d( "updateUserId >> requestAccessTokenAndUserId");
                            samsungLoginManager.requestUserId(AcceleratorActivity.this);
                        }
                    }

                    String accountName = samsungLoginManager.getAccountName(AcceleratorActivity.this);
                    userId = AcceleratorManager.accountHelper.getUserId(accountName);
                    if (!TextUtil.isEmpty(userId)) {
                        onLoginSuccess();
                    }
                } else {
                    LogUtil.e("samsung_login_fail");
                    handleLoginFailure();
                }
                break;
            case 4002:
                // A null intent counts as a failure even when resultCode is RESULT_OK.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (resultCode == RESULT_OK) {
                        String apiServerUrl = data.getStringExtra("api_server_url");
                        String authServerUrl = data.getStringExtra("auth_server_url");
                        LogUtil.d("apiServerUrl: " + apiServerUrl);
                        LogUtil.d("authServerUrl: " + authServerUrl);
                        // The auth extras are saved before onLoginSuccess starts the server query.
                        samsungLoginManager.saveAuthExtras(extras);
                        onLoginSuccess();
                    } else {
                        LogUtil.e("samsung_getid_fail" + data);
                        handleLoginFailure();
                    }
                } else {
                    LogUtil.e("samsung_getid_fail,data is null");
                    handleLoginFailure();
                }
                break;
        }
    }

    /**
     * Shared exit path for failures: marks logout, disables the setting and closes the activity.
     */
    public final void handleLoginFailure() {
        LogUtil.i("onFailed");
        AcceleratorUtil.setLogout(this, true);
        SettingData.setXunYouEnabled(getApplicationContext(), false);
        finish();
    }

    /**
     * Needs viewModel from initAccelerator. The result reaches the observer registered there.
     */
    public final void onLoginSuccess() {
        LogUtil.i("login success!");
        AcceleratorViewModel viewModel = this.viewModel;
        GLServerAPI.getInstance().getXunyouInfo(new ViewModelInfoCallback(viewModel));
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void initAccelerator() {
        xunYouManager = XunYouManager.getXunYouManager();
        samsungLoginManager = AcceleratorManager.getInstance(getApplicationContext());

        ViewModelFactory viewModelProvider = new ViewModelFactory(getViewModelStore(),
                getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        viewModel = (AcceleratorViewModel) viewModelProvider.get(AcceleratorViewModel.class);

        // Created only when absent, so an existing view model keeps its current value.
        if (viewModel.xunyouInfo == null) {
            viewModel.xunyouInfo = new a0();
        }
        // The observer is registered before initIntent starts the strategy.
        viewModel.xunyouInfo.d(this, new ViewModelObserver(this));
        initIntent(getIntent());
    }

    private void initIntent(Intent intent) {
        // DEFAULT_TYPE (0) matches no case, so a missing "type" extra finishes the activity
        // without a strategy.
        accelType = intent.getIntExtra("type", DEFAULT_TYPE);
        LogUtil.i("initIntent type: " + accelType);
        switch (accelType) {
            case 3:
                AccelerateStrategy otherStrategy = new DefaultAccelerateStrategy();
                otherStrategy.activity = this;
                accelStrategy = otherStrategy;
                break;

            case 1:
                AccelerateStrategy tryStrategy = new FreeTrialAccelerateStrategy();
                tryStrategy.activity = this;
                accelStrategy = tryStrategy;
                break;

            case 2:
                // pkgName is null if the extra is missing.
                String pkgName = intent.getStringExtra("package_name");
                boolean isFromHome = intent.getBooleanExtra("is_from_home", false);
                GameAccelerateStrategy gameStrategy = new GameAccelerateStrategy();
                gameStrategy.activity = this;
                gameStrategy.pkgName = pkgName;
                gameStrategy.isFromHome = isFromHome;
                accelStrategy = gameStrategy;
                break;

            default:
                finish();
                // no strategy exists for an unknown type
                return;
        }
        accelStrategy.begin();
    }

    @Override
    public final void onQueryProductResult(int resultCode, ProductList productList) {
        // Late SDK callbacks after the activity is finishing or destroyed are ignored.
        if (isFinishing() || isDestroyed()) return;
        BindResultLogger.log("queryProductResult errorCode ", resultCode);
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
                // The free product is the first one with type 3 whose description contains the
                // marker text. The early return ignores any later match.
                if (product.getType() == 3 && description != null
                        && description.contains("免费产品")) {
                    freeTrialDays = product.getAccelDays();
                    LogUtil.i("free trial days: " + freeTrialDays);
                    // trialDays is passed only when the strategy is a FreeTrialAccelerateStrategy.
                    // For productMode values other than 0 and 1, nothing is posted.
                    if (productMode == 1) {
                        if (accelStrategy instanceof FreeTrialAccelerateStrategy) {
                            ((FreeTrialAccelerateStrategy) accelStrategy).trialDays = freeTrialDays;
                        }
                        runOnUiThread(new AcceleratorRunnable(this, 1));
                    } else if (productMode == 0) {
                        runOnUiThread(new AcceleratorRunnable(this, 0));
                    }
                    return;
                }
            }
        } else if (resultCode != 0) {
            try {
                HandlerUtil.post(new androidx.activity.d_2(17, this));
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
            // isAuthNeeded later checks this expiry and the last server time.
            AcceleratorUtil.setVIPExpireTime(getApplicationContext(), vipInvalidTime);
            AcceleratorUtil.setLastServerTime(getApplicationContext(), xunYouManager.getLastServerTime());
            // The state is assigned before onStateReady is called.
            accelStrategy.state = state;
            accelStrategy.onStateReady();
        } else {
            Toast.makeText(getApplicationContext(),
                    R.string.DREAM_GH_BODY_CANT_CONNECT_TO_NETWORK_ACCELERATOR_SERVICE_TRY_AGAIN_LATER_CHN, Toast.LENGTH_SHORT).show();
            // Any non-zero result shows a toast and then takes the login-failure path.
            handleLoginFailure();
        }
    }
}
