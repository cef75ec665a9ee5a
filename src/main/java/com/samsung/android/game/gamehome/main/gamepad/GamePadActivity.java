/*
 * Shows a game-controller screen that searches for a Bluetooth controller through the controller
 * SDK, reports its name, battery and firmware, and shows a web page in a WebView added at runtime.
 * onCreate wires the click handlers, loads the page only when a network is present, and calls
 * startConnection. startConnection registers the GATT and device-change listeners, then either
 * runs tryConnect or restores the firmware-update view. tryConnect passes through permission,
 * Bluetooth and GPS gates; a failing gate leaves the screen, and onRequestPermissionsResult or
 * onActivityResult calls tryConnect again. Connected details come from static SDK fields shared
 * with other code: Config.handleName, GattManager.battery and GattManager.firmwareNumber.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.selvato.sdk.api.ControllerManager;
import com.selvato.sdk.api.DeviceChangedListener;
import com.selvato.sdk.api.GattEventListener;
import com.selvato.sdk.api.ScanListener;
import com.selvato.sdk.bean.response.FirmwareBean;
import com.selvato.sdk.ble.connect.DeviceConnectManager;
import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.ble.gatt.JoystickParser;
import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.inject.ServiceManager;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.CommonAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class GamePadActivity extends CommonAppCompatActivity {
    /**
     * Application context, used for dp-to-pixel conversion of the panel height.
     */
    Context context;
    private String url;
    private LinearLayout connectBackLayout;
    /**
     * Package-private, like the other non-private views and listeners, so classes in this package,
     * such as the handlers built with this activity, can reach them.
     */
    TextView connectedTv;
    TextView connectedTv1;
    TextView connectedTv2;
    TextView connectedTv3;
    private Button updateBtn;
    private Button reconnectBtn;
    private Button checkUpdateBtn;
    private LinearLayout updatingLl;
    private LinearLayout connectingTextLl;
    private LinearLayout connectedTextLl;
    private LinearLayout updateLl;
    private LinearLayout connectedLl;
    LottieAnimationView connectingView;
    private ImageView connectedImg;
    TextView connectingTv;
    LinearLayout connectLl;
    FirmwareBean firmwareBean;

    ProgressBar updatingProgress;
    private ProgressBar installingProgress;

    TextView updatingTv;

    /**
     * Runtime permissions that requestMissingPermissions checks one by one before any scan starts.
     */
    private final String[] permissions =
            new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
            };

    /**
     * Request code for the runtime permission request that requestPermissionsWithRationale makes.
     */
    private final int permissionRequestCode = 101;
    /**
     * Handled in onRequestPermissionsResult, where it starts a firmware update rather than a
     * connection.
     */
    private final int handleUpdateRequestCode = 102;
    /**
     * Request code for the system location settings screen; on return onActivityResult calls
     * tryConnect again.
     */
    private final int locationRequestCode = 1000;
    private FrameLayout selViewFl;
    private WebView webView;

    GamepadViewModel viewModel;
    /**
     * When true, startConnection skips the search and shows either the updating view or the
     * search-failed view.
     */
    boolean updatingFirmware;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_pad);

        context = getApplicationContext();
        // Must run before the listeners are wired and before checkNetworkForWebView, because both
        // use the views found here.
        initViews();
        // The factory caches one GamepadViewModel per class for the whole process, so a recreated
        // screen gets the same model and the same state LiveData.
        viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(GamepadViewModel.class);

        connectBackLayout.setOnClickListener(new ConnectBackClickListener(this));
        checkUpdateBtn.setOnClickListener(new CheckUpdateClickListener(this));
        updateBtn.setOnClickListener(new UpdateClickListener(this));
        reconnectBtn.setOnClickListener(new ReconnectClickListener(this));

        url = "https://shop.example/index.html#/jd/activity/590/0";
        // With no network the WebView is hidden and never set up or loaded.
        if (checkNetworkForWebView()) {
            initWebView();
        }

        startConnection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Return from the Bluetooth-enable request that tryConnect starts with code 4112; the
            // connection is retried only if Bluetooth is now on.
            case 4112:
                if (DeviceConnectManager.getInstance().isEnable()) {
                    tryConnect();
                } else {
                    ToastUtil.showToast(this, R.string.not_open_bluetooth, Toast.LENGTH_SHORT);
                }
                break;
            case locationRequestCode:
                // tryConnect checks GPS again itself, so the location dialog reappears if location
                // is still off.
                tryConnect();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // Only the first result is read; once it is granted, tryConnect runs
                // requestMissingPermissions again and asks for any permission that is still
                // missing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tryConnect();
                } else {
                    ToastUtil.showToast(this, R.string.not_connect_bluetooth, Toast.LENGTH_SHORT);
                }
                break;
            case handleUpdateRequestCode:
                // Starts the firmware update through the SDK, with progress going to
                // firmwareUpdateListener; grantResults is not read in this case.
                ControllerManager.getInstance().updateHandle(getApplicationContext(), firmwareUpdateListener);
                break;
        }
    }

    /**
     * Clearing Config.handleName makes the next tryConnect take the full search path instead of
     * showing the connected view.
     */
    static void resetHandle() {
        syncReset();
    }

    /**
     * Shows the WebView and returns true for any network type other than NONE; hides it and
     * returns false when there is none.
     */
    private boolean checkNetworkForWebView() {
        final NetworkUtil.NetworkType networkState = NetworkUtil.INSTANCE.getNetworkType(this);
        if (networkState == NetworkUtil.NetworkType.NONE) {
            webView.setVisibility(View.GONE);
            return false;
        } else {
            webView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Gathers every permission not yet granted and asks for all of them in one request. Returns
     * true only when none is missing; otherwise the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        boolean shouldShowRationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
                // Once any missing permission needs a rationale the flag stays true. For example,
                // if fine location needs one and Bluetooth does not, the rationale dialog is still
                // shown.
                if (!shouldShowRationale && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    shouldShowRationale = false;
                } else {
                    shouldShowRationale = true;
                }
            }
        }

        if (missingPermissions.size() > 0) {
            requestPermissionsWithRationale(missingPermissions.toArray(new String[0]), shouldShowRationale);
        }
        return missingPermissions.size() == 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registered in startConnection both on the static JoystickParser.gattEventListener field and
     * on GattManager.
     */
    private GattEventListener gattEventListener = new GattEventHandler(this);

    HandleManager.HandleUpgradeListener handleUpgradeListener = new HandleUpgradeHandler(this);

    private HandleManager.UpdateFirmWareListener firmwareUpdateListener = new FirmwareUpdateHandler(this);

    /**
     * The WebView is built in code with the application context and added to the frame; every
     * other view comes from the layout, so setContentView must run first.
     */
    private void initViews() {
        selViewFl = findViewById(R.id.game_pad_sel_view_fl);
        webView = new WebView(getApplicationContext());
        selViewFl.addView(webView);
        connectBackLayout = findViewById(R.id.game_pad_connect_back);
        connectedTv = findViewById(R.id.game_pad_connected_tv);
        connectedTv1 = findViewById(R.id.game_pad_connected_tv_1);
        connectedTv2 = findViewById(R.id.game_pad_connected_tv_2);
        connectedTv3 = findViewById(R.id.game_pad_connected_tv_3);
        updateBtn = findViewById(R.id.game_pad_update_btn);
        reconnectBtn = findViewById(R.id.game_pad_reconnect_btn);
        checkUpdateBtn = findViewById(R.id.game_pad_check_update_btn);
        updatingLl = findViewById(R.id.game_pad_updating_ll);
        connectingTextLl = findViewById(R.id.game_pad_connecting_text_ll);
        connectedTextLl = findViewById(R.id.game_pad_connected_text_ll);
        updateLl = findViewById(R.id.game_pad_update_ll);
        connectedLl = findViewById(R.id.game_pad_connected_ll);
        connectingView = findViewById(R.id.game_pad_connecting_v);
        connectedImg = findViewById(R.id.game_pad_connected_img);
        connectingTv = findViewById(R.id.game_pad_connecting_tv);
        connectLl = findViewById(R.id.game_pad_connect_ll);
        updatingProgress = findViewById(R.id.game_pad_updating_progress);
        installingProgress = findViewById(R.id.game_pad_installing_progress);
        updatingTv = findViewById(R.id.game_pad_updating_tv);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        LogUtil.i("initWebview()");
        webView.setWebViewClient(new GamePadWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setTextZoom(100);
        // setMixedContentMode exists only from API 21, so the call is guarded; mixed HTTP content
        // is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(url);
    }

    /**
     * Only the GPS provider is checked, so a device that has only network-based location counts as
     * off.
     */
    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Runs only while GPS is off. OK opens the system location settings for a result, and Cancel
     * just dismisses, leaving the screen as it is.
     */
    private void showLocationDialog() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("请打开定位服务");
            dialog.setPositiveButton(getString(R.string.MIDS_GH_BUTTON_OK), (positiveDialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, locationRequestCode);
            });
            dialog.setNeutralButton(getString(R.string.MIDS_GH_TBOPT_CANCEL), (neutralDialog, which) -> neutralDialog.dismiss());
            dialog.show();
        }
    }

    private void tryConnect() {
        // The controller counts as connected only when both the handle name and the firmware
        // number are non-empty; clearing either one sends the flow back through the gates.
        if (TextUtils.isEmpty(Config.handleName) || TextUtils.isEmpty(GattManager.firmwareNumber)) {
            // The gates run in order: permissions, then Bluetooth, then GPS, then the scan. Each
            // failing gate starts a request whose callback calls tryConnect again.
            if (requestMissingPermissions()) {
                if (!DeviceConnectManager.getInstance().isEnable()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 4112);
                } else if (!isGpsEnabled()) {
                    showLocationDialog();
                } else {
                    LogUtil.i("GamePad Start ConnectController");
                    // The SDK connect call runs on a new thread so the UI thread is not blocked;
                    // scan results go to scanListener.
                    new Thread(() -> ControllerManager.getInstance().connectController(this, "", scanListener)).start();
                }
            }
        } else {
            // Connected layout, where 0 is View.VISIBLE and 8 is View.GONE: the connected panel,
            // text, update area, controller image and check-update button are shown.
            updateViewVisibility(0, 8, 0, 0, 8, 8, 8, 0, 8, 8, 8, 0);
            connectedTv.setText(getString(R.string.DREAM_GB_STATUS_CONNECTED));
            connectedTv1.setText(Config.handleName);
            // The battery string has a literal "%d%" that is replaced as text, so a battery of 85
            // puts "85" there; the firmware string uses a normal format argument instead.
            connectedTv2.setText(getString(R.string.DREAM_GB_OPT_BATTERY_C_PDP).replace("%d%", String.valueOf(GattManager.battery)));
            connectedTv3.setText(getString(R.string.DREAM_GB_OPT_CURRENT_FIRMWARE_VERSION_C_PS, GattManager.firmwareNumber));
            ViewGroup.LayoutParams layoutParams = connectLl.getLayoutParams();
            // The connected panel is 300dp high, converted to pixels for the device.
            layoutParams.height = ConvertUtil.dpToPx(context, 300.0F);
            connectLl.setLayoutParams(layoutParams);
        }
    }

    ScanListener scanListener = new ScanResultHandler(this);

    DeviceChangedListener deviceChangedListener = new DeviceChangeHandler(this);

    /**
     * Only handleName is cleared; that is enough because tryConnect treats a missing name as not
     * connected.
     */
    private static void syncReset() {
        Config.handleName = null;
    }

    final void startConnection() {
        LogUtil.d("GLK-startConnection");
        // The listeners are registered before any connection attempt, so events from the scan
        // reach this activity.
        JoystickParser.gattEventListener = gattEventListener;
        GattManager.getInstance().setGattEventListener(gattEventListener);
        ServiceManager.getInstance().setDeviceChangedListener(deviceChangedListener);
        if (!updatingFirmware) {
            LogUtil.d("GLK-start_conn");
            connectingView.setAnimation("game_controller.json");
            connectingView.playAnimation();
            // Searching layout: only the connecting text and the animation view are visible.
            updateViewVisibility(8, 0, 8, 8, 8, 8, 0, 8, 8, 8, 8, 8);
            connectingTv.setText(getString(R.string.DREAM_GB_BODY_SEARCHING_FOR_GAME_CONTROLLERS_ING));
            tryConnect();
        } else {
            LogUtil.d("GLK-updating_firmware");
            // The update state is checked again, so a screen reopened during an update shows
            // progress, and one reopened after the update has ended shows the search-failed view.
            if (FirmwareUpdateState.isUpdating()) {
                showUpdatingState();
            } else {
                showSearchingState();
            }
        }
    }

    /**
     * Updating layout: the connected panel, text, update area, updating area, controller image and
     * installing progress are visible. The panel is 320dp high, 20dp more than in the connected
     * layout.
     */
    final void showUpdatingState() {
        updateViewVisibility(0, 8, 0, 0, 8, 0, 8, 0, 8, 8, 0, 8);
        updatingTv.setText(getString(R.string.DREAM_GB_BODY_DONT_USE_OR_TURN_OFF_THE_GAME_CONTROLLER_WHILE_UPDATING_ITS_FIRMWARE));
        connectedTv.setText(getString(R.string.DREAM_GB_BODY_UPDATING_ING));
        connectedTv1.setText(Config.handleName);
        connectedTv2.setText(getString(R.string.DREAM_GB_OPT_BATTERY_C_PDP).replace("%d%", String.valueOf(GattManager.battery)));
        connectedTv3.setText(getString(R.string.DREAM_GB_OPT_CURRENT_FIRMWARE_VERSION_C_PS, GattManager.firmwareNumber));
        ViewGroup.LayoutParams layoutParams = connectLl.getLayoutParams();
        layoutParams.height = ConvertUtil.dpToPx(context, 320.0F);
        connectLl.setLayoutParams(layoutParams);
    }

    final void showSearchingState() {
        // Posts FAILED to the single-delivery LiveData; the value reaches one observer once, after
        // a later pass of the main thread.
        viewModel.getStateLiveData().postValue(ConnectionState.FAILED);
        // Search-failed layout: the connecting text, the animation view (now a failure image) and
        // the reconnect button are visible; the text still reads as searching.
        updateViewVisibility(8, 0, 8, 8, 8, 8, 0, 8, 0, 8, 8, 8);
        connectingTv.setText(getString(R.string.DREAM_GB_BODY_SEARCHING_FOR_GAME_CONTROLLERS_ING));
        connectingView.setImageResource(R.drawable.game_pad_conn_failed);
    }

    private void requestPermissionsWithRationale(String[] permissionsToRequest, boolean shouldShowRationale) {
        // The rationale dialog cannot be cancelled and has only one button, so closing it always
        // sends the request; both paths use permissionRequestCode.
        if (shouldShowRationale) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.apply_permission);
            builder.setMessage(R.string.location_permission_explain2);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_commit, (dialog, which) -> ActivityCompat.requestPermissions(this, permissionsToRequest, permissionRequestCode));
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this, permissionsToRequest, permissionRequestCode);
        }
    }

    /**
     * Sets all twelve views at once, in the order of the parameters; each argument is a View
     * visibility constant, as in 0 for VISIBLE and 8 for GONE.
     */
    public void updateViewVisibility(final int connectedLlVisibility, final int connectingTextLlVisibility,
                                     final int connectedTextLlVisibility, final int updateLlVisibility,
                                     final int updateBtnVisibility, final int updatingLlVisibility,
                                     final int connectingVisibility, final int connectedImgVisibility,
                                     final int reconnectBtnVisibility, final int updatingProgressVisibility,
                                     final int installingProgressVisibility, final int checkUpdateBtnVisibility) {
        connectedLl.setVisibility(connectedLlVisibility);
        connectingTextLl.setVisibility(connectingTextLlVisibility);
        connectedTextLl.setVisibility(connectedTextLlVisibility);
        updateLl.setVisibility(updateLlVisibility);
        updateBtn.setVisibility(updateBtnVisibility);
        updatingLl.setVisibility(updatingLlVisibility);
        connectingView.setVisibility(connectingVisibility);
        connectedImg.setVisibility(connectedImgVisibility);
        reconnectBtn.setVisibility(reconnectBtnVisibility);
        updatingProgress.setVisibility(updatingProgressVisibility);
        installingProgress.setVisibility(installingProgressVisibility);
        checkUpdateBtn.setVisibility(checkUpdateBtnVisibility);
    }
}
