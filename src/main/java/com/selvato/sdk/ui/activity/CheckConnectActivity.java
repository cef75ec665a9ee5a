/*
 * Shows a bottom-docked sheet with one check row for each bit set in the launch "type" value: 1
 * overlay permission, 2 storage permission, 4 an AppOps check, and 8 or 0x10 a controller mode
 * switch. bindViews builds the rows. refreshChecks re-evaluates each requested bit on every resume
 * and on BleINFChangeEvent or DeviceModeEvent, OR-ing each passed bit into grantedFlags. When
 * grantedFlags equals checkFlags, notifyResultAndFinish reports to the static gameStartListener
 * and either finishes or launches the target package. A mode switch sends a GATT command, cycles
 * Bluetooth through a registered state receiver, and gives up after 30 s through the handler.
 */
package com.selvato.sdk.ui.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.otto.Subscribe;

import support.common.device.rom.DeviceChecker;
import core.lib.common.check.overlay.OverlayPermissionChecker;
import core.lib.common.util.PackageInfoHelper;
import support.common.tools.system.DeviceUtils;

import com.selvato.sdk.R;
import com.selvato.sdk.api.GameManager;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.ble.connect.DeviceConnectManager;
import com.selvato.sdk.ble.gatt.GattCommandHelper;
import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.otto.events.BleINFChangeEvent;
import com.selvato.sdk.otto.events.DeviceModeEvent;
import com.selvato.sdk.ui.base.BaseActivity;
import com.selvato.sdk.ui.widget.CheckConnectView;
import com.selvato.sdk.utils.ToastUtils;

import engine.main.ui.activity.check.DelayedOverlayCheck;
import engine.main.storage.ExternalStorageScanTask;
import engine.main.storage.ExternalStorageScanner;

import java.util.ArrayList;

public class CheckConnectActivity extends BaseActivity {

    //权限
    public final String[] requiredPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Each row stays null unless its bit was set in checkFlags, and refreshChecks touches a row
     * only under that same bit test.
     */
    public CheckConnectView overlayView, sdcardView, usageView, modeView;
    /**
     * Static, so it outlives any one instance until onDestroy clears it; notifyResultAndFinish
     * null-checks it before each callback.
     */
    public static GameManager.OnGameStartListener gameStartListener;
    /**
     * Bit mask of the requested checks. grantedFlags holds the bits that passed and is rebuilt
     * from 0 on each refreshChecks. Example: type 0x13 shows the overlay, storage and mode-4 rows,
     * and the sheet completes only once grantedFlags also reaches 0x13.
     */
    public int checkFlags = 0;
    public int grantedFlags = 0;
    public BluetoothStateBroadcastReceive bluetoothReceiver;
    public String targetPackage;
    public String switchHint;
    /**
     * Passed with targetPackage to PackageInfoHelper.launchPackage; it is -1 when the extra is
     * missing.
     */
    public int targetUid;
    public boolean needActivate;
    /**
     * Set true by the Bluetooth receiver on STATE_ON and reset by retryBluetoothEnable;
     * checkModeSwitched accepts a mode change only while it is true.
     */
    public boolean waitingSwitch;

    /**
     * Runs on the main looper. Message 0x123 is the mode-switch timeout posted by switchMode;
     * removeCallbacksAndMessages(null) in checkModeSwitched or onDestroy cancels it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x123:
                    ToastUtils.showToast(getString(R.string.switch_mode_fail_tip));
                    finish();
                    break;
            }
        }
    };

    /**
     * Closes the sheet when the system locale changes; it is registered in bindViews and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                LogUtils.d("languageReceiver onReceive");
                finish();
            }
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context; type is the check bit
     * mask that setupArguments reads back as checkFlags.
     */
    public static void launch(Context context, String switchHint, int type, String pkg, int uid, boolean needActivate) {
        Intent intent = new Intent(context, CheckConnectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("switchHint", switchHint);
        intent.putExtra("type", type);
        intent.putExtra("pkg", pkg);
        intent.putExtra("uid", uid);
        intent.putExtra("need_activate", needActivate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_check_connect;
    }

    /**
     * A null intent finishes at once; missing extras default to no checks, uid -1 and no
     * activation.
     */
    @Override
    public void setupArguments(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        checkFlags = intent.getIntExtra("type", 0);
        switchHint = intent.getStringExtra("switchHint");
        targetPackage = intent.getStringExtra("pkg");
        targetUid = intent.getIntExtra("uid", -1);
        needActivate = intent.getBooleanExtra("need_activate", false);
    }

    @Override
    public void bindViews() {
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        // Docks the window at the bottom, full width, with its height following the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        View close = findView(R.id.btn_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);
        LinearLayout layout = (LinearLayout) findView(R.id.view_container);
        int margin = getResources().getDimensionPixelSize(R.dimen.px36);
        // The first row added gets no top margin; each later row is spaced by px36, because
        // topMargin becomes margin after every add.
        int topMargin = 0;
        if ((checkFlags & 1) == 1) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.topMargin = topMargin;
            CheckConnectView finishView = new CheckConnectView(this);
            finishView.openButton.setText(R.string.to_open);
            finishView.titleText.setText(R.string.permission_float);
            finishView.hintText.setText(R.string.permission_tips1);
            CheckConnectView readyView = finishView.setState(CheckConnectView.LoadState.loadReady);
            readyView.clickListener = this::requestOverlayPermission;
            overlayView = readyView;
            layout.addView(readyView, p);
            topMargin = margin;
        }

        if ((checkFlags & 2) == 2) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.topMargin = topMargin;
            CheckConnectView finishView = new CheckConnectView(this);
            finishView.openButton.setText(R.string.to_open);
            finishView.titleText.setText(R.string.permission_sdcard);
            finishView.hintText.setText(R.string.permission_tips3);
            CheckConnectView readyView = finishView.setState(CheckConnectView.LoadState.loadReady);
            readyView.clickListener = this::requestMissingPermissions;
            sdcardView = readyView;
            layout.addView(readyView, p);
            topMargin = margin;
        }

        if ((checkFlags & 4) == 4) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.topMargin = topMargin;
            CheckConnectView finishView = new CheckConnectView(this);
            finishView.openButton.setText(R.string.to_open);
            finishView.titleText.setText(R.string.permission_bg_popup);
            finishView.hintText.setText(R.string.permission_tips2);
            CheckConnectView readyView = finishView.setState(CheckConnectView.LoadState.loadReady);
            readyView.clickListener = this::openUsageAccessSettings;
            usageView = readyView;
            layout.addView(readyView, p);
            topMargin = margin;
        }

        // Only one mode row is built: when both bits are set, 0x10 (mode 4) wins over 8 (mode 5).
        int mode = -1;
        if ((checkFlags & 0x10) == 0x10) {
            mode = 4;
        } else if ((checkFlags & 8) == 8) {
            mode = 5;
        }
        if (mode != -1) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.topMargin = topMargin;
            CheckConnectView finishView = new CheckConnectView(this);
            finishView.openButton.setText(R.string.switch_);
            finishView.titleText.setText(R.string.switch_gamepad_mode);
            finishView.hintText.setText(switchHint);
            CheckConnectView readyView = finishView.setState(CheckConnectView.LoadState.loadReady);
            // Copied into an effectively final local so the click lambda can capture it.
            int targetMode = mode;
            readyView.clickListener = () -> switchMode(targetMode);
            modeView = readyView;
            layout.addView(readyView, p);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChecks();
    }

    public final void refreshChecks() {
        // Reset so that a permission revoked since the last pass no longer counts.
        grantedFlags = 0;
        if ((checkFlags & 1) == 1) {
            OverlayPermissionChecker checker = new OverlayPermissionChecker(this);
            // On VIVO ROMs the overlay state is read from a content provider row for this package.
            // With no cursor or no row it falls back to DeviceChecker.getOverlayMode, and a value
            // of 0 counts as allowed.
            if (DeviceUtils.isRom("VIVO")) {
                String packagename = getPackageName();
                Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
                String selection = "pkgname = ?";
                String[] selectionArgs = new String[]{packagename};
                Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, null);
                int currentmode;
                if (cursor != null) {
                    cursor.getColumnNames();
                    if (cursor.moveToFirst()) {
                        currentmode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                        cursor.close();
                    } else {
                        cursor.close();
                        currentmode = DeviceChecker.getOverlayMode(this);
                    }
                } else {
                    currentmode = DeviceChecker.getOverlayMode(this);
                }
                if (currentmode == 0) {
                    checker.onGranted();
                } else {
                    // The failure goes through the checker's activity reference, which marks the
                    // row failed and clears bit 1.
                    checker.activity.overlayView.setState(CheckConnectView.LoadState.loadFailed);
                    checker.activity.grantedFlags &= ~1;
                }
            } else {
                // A failed overlay check sets no row state in this pass; DelayedOverlayCheck
                // repeats it after 500 ms with the same checker.
                if (!DeviceChecker.canDrawOverlays(this)) {
                    new Handler().postDelayed(new DelayedOverlayCheck(this, checker), 500);
                } else {
                    checker.onGranted();
                }

            }
        }

        if ((checkFlags & 2) == 2) {
            // Each passed check calls notifyResultAndFinish, which acts only once grantedFlags
            // equals checkFlags, so a later check in the same pass can still complete the sheet.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                sdcardView.setState(CheckConnectView.LoadState.loadSucceed);
                grantedFlags |= 2;
                notifyResultAndFinish();
            } else {
                sdcardView.setState(CheckConnectView.LoadState.loadFailed);
                grantedFlags &= ~2;
            }
        }

        if ((checkFlags & 4) == 4) {
            // op 10021 is the background popup permission checked through AppOps
            boolean granted = (!DeviceUtils.isRom("MIUI") && Build.VERSION.SDK_INT >= 23)
                    || ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE))
                    .checkOpNoThrow(10021, Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
            // Outside MIUI, API 23 and above counts as granted without querying AppOps; otherwise
            // the AppOps mode must be MODE_ALLOWED.
            if (granted) {
                usageView.setState(CheckConnectView.LoadState.loadSucceed);
                grantedFlags |= 4;
                notifyResultAndFinish();
            } else {
                usageView.setState(CheckConnectView.LoadState.loadFailed);
                grantedFlags &= ~4;
            }
        }

        // Both mode bits are tested, each against its own mode number and flag bit.
        if ((checkFlags & 0x10) == 0x10) {
            checkModeSwitched(4, 0x10);
        }

        if ((checkFlags & 8) == 8) {
            checkModeSwitched(5, 8);
        }
    }

    /**
     * Acts only when there is a target package and every requested bit is granted. Code 104
     * reports that activation is needed and just finishes; code 105 reports that none is needed
     * and launches targetPackage under targetUid first.
     */
    public void notifyResultAndFinish() {
        if (targetPackage != null && checkFlags == grantedFlags) {
            if (needActivate) {
                if (gameStartListener!=null) gameStartListener.onGameStart(104, "设备需要激活");
                finish();
            } else {
                if (gameStartListener!=null) gameStartListener.onGameStart(105, "设备不需要激活");
                PackageInfoHelper.launchPackage(this, targetPackage, targetUid);
                finish();
            }
        }
    }

    /**
     * Shows the row as loading, sends the mode command, arms the 30 s failure timeout (0x123),
     * then restarts Bluetooth; checkModeSwitched detects success later.
     */
    private void switchMode(int mode) {
        modeView.setState(CheckConnectView.LoadState.loading);
        GattCommandHelper.switchDeviceMode(mode, 1000);
        handler.sendEmptyMessageDelayed(0x123, 30000);
        retryBluetoothEnable();
    }

    /**
     * Succeeds only when three things hold: the Bluetooth receiver has set waitingSwitch,
     * GattManager.deviceMode equals the requested mode, and the GATT link is connected. It then
     * removes the timeout and grants the flag bit.
     */
    public final void checkModeSwitched(int mode, int flag) {
        if (waitingSwitch && GattManager.deviceMode == mode && GattManager.getInstance().isConnect()) {
            handler.removeCallbacksAndMessages(null);
            modeView.setState(CheckConnectView.LoadState.loadSucceed);
            grantedFlags |= flag;
            notifyResultAndFinish();
        }
    }

    /**
     * Clearing waitingSwitch makes checkModeSwitched ignore mode reports until Bluetooth is back
     * on; the Bluetooth cycle then starts 200 ms later.
     */
    public final void retryBluetoothEnable() {
        waitingSwitch = false;
        LApplication.postDelayed(this::startBluetoothEnable, 200);
    }

    /**
     * From API 18 it first tries DeviceChecker's overlay settings screen. If that returns false or
     * throws, API 23 and above fall back to the system overlay permission page for this package.
     * Any failure to start an activity is only printed.
     */
    private void requestOverlayPermission() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    if (DeviceChecker.openOverlaySettings(this)) {
                        return;
                    }
                } catch (Exception e2) {
                    LogUtils.e("ezy-settings-compat", "manageDrawOverlays err = " + e2);
                }
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
                final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system usage access list; a failure to start it is caught and printed.
     */
    private void openUsageAccessSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both bus events re-run every check, which is how a completed mode switch reaches
     * checkModeSwitched.
     */
    @Subscribe
    public void notifyDeviceInfoChange(BleINFChangeEvent event) {
        refreshChecks();
    }

    @Subscribe
    public void receiverModeChange(DeviceModeEvent event) {
        refreshChecks();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_close) {
            finish();
        }
    }

    /**
     * Registers the state receiver only if none is registered. If the manager reports Bluetooth
     * enabled, it calls setEnable(false) and leaves the rest to the receiver; otherwise it asks
     * the user to enable Bluetooth with OPEN_BLUETOOTH.
     */
    private void startBluetoothEnable() {
        if (null == bluetoothReceiver) {
            bluetoothReceiver = new BluetoothStateBroadcastReceive();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
            intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
            registerReceiver(bluetoothReceiver, intentFilter);
        }

        DeviceConnectManager manager = DeviceConnectManager.getInstance();
        if (manager.isEnable()) {
            manager.setEnable(false);
        } else {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, ActivityResultCodes.OPEN_BLUETOOTH);
        }
    }

    /**
     * When the enable request returns with Bluetooth on, the state receiver is unregistered and
     * nulled, so the next startBluetoothEnable registers a fresh one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActivityResultCodes.OPEN_BLUETOOTH == requestCode) {
            DeviceConnectManager manager = DeviceConnectManager.getInstance();
            if (manager.isEnable() && bluetoothReceiver != null) {
                unregisterReceiver(bluetoothReceiver);
                bluetoothReceiver = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            overlayView = null;
            sdcardView = null;
            usageView = null;
            modeView = null;
            gameStartListener = null;
            handler.removeCallbacksAndMessages(null);
            if (bluetoothReceiver != null) {
                unregisterReceiver(bluetoothReceiver);
                bluetoothReceiver = null;
            }
            unregisterReceiver(localeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Static setter the inner receiver uses to reach the outer instance; it returns the stored
     * flag.
     */
    public static boolean setWaiting(CheckConnectActivity activity, boolean flag) {
        activity.waitingSwitch = flag;
        return flag;
    }

    public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // STATE_ON asks GattManager to connect and opens the mode check by setting
                // waitingSwitch. STATE_OFF asks the user again to turn Bluetooth on, with
                // OPEN_BLUETOOTH as the request code.
                int blueState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.d("BluetoothAdapter.STATE_ON");
                        GattManager.getInstance().postConnect();
                        CheckConnectActivity.setWaiting(CheckConnectActivity.this, true);
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.d("BluetoothAdapter.STATE_OFF");
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, ActivityResultCodes.OPEN_BLUETOOTH);
                        break;
                }
            }
        }
    }

    /**
     * When true, shows an explanation dialog that cannot be cancelled and requests the permissions
     * when the user confirms; when false, requests directly. Both paths use request code 103,
     * handled in onRequestPermissionsResult.
     */
    public final void requestPermissionsWithRationale(String[] permissions, boolean cancelable) {
        if (cancelable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.apply_permission);
            builder.setMessage(R.string.location_permission_explain2);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_commit, (dialog, which) -> {
                onRationaleConfirmed(permissions, dialog, which);
            });
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 103);
        }
    }

    /**
     * Issues the same code-103 request as the direct path, after the user confirms the rationale.
     */
    private void onRationaleConfirmed(String[] permissions, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, permissions, 103);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (103 == requestCode) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ExternalStorageScanner scanner = ExternalStorageScanner.instance;
                LApplication.excuteHigh(new ExternalStorageScanTask(scanner));
            }
        }
    }

    /**
     * Gathers every ungranted entry of requiredPermissions and requests them all at once, with the
     * rationale dialog if any of them needs one. Returns true only when nothing was missing, and
     * then makes no request. Example: with only storage missing and a rationale due, the dialog
     * appears for that single permission.
     */
    public final boolean requestMissingPermissions() {
        ArrayList<String> permissionList = new ArrayList<>();
        boolean needRationale = false;
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(requiredPermissions[i]);
                if (!needRationale && ActivityCompat.shouldShowRequestPermissionRationale(this, requiredPermissions[i])) {
                    needRationale = true;
                }
            }

        }
        if (permissionList.size() > 0) {
            requestPermissionsWithRationale(permissionList.toArray(new String[0]), needRationale);
        }
        return permissionList.size() == 0;
    }


}
