/*
 * Drives a Bluetooth game pad connection screen. readArguments builds the DeviceSetting from the
 * "identification" argument. The connect button, a granted permission request and a return from
 * the enable-Bluetooth prompt all lead into startConnect. When Config.handleName and
 * GattManager.firmwareNumber are both non-empty, startConnect finishes the activity with RESULT_OK
 * at once; otherwise it asks for missing runtime permissions, then for Bluetooth to be on, and
 * only then disables the button and starts auto connect. A scan timeout shows a bottom sheet whose
 * close button re-enables the button, and a BleINFChangeEvent on the bus closes the activity with
 * RESULT_OK.
 */
package com.selvato.sdk.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.otto.Subscribe;

import lib.core.util.view.title.TitleBarHolder;
import support.common.tools.system.DeviceUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.ble.connect.DeviceConnectManager;
import com.selvato.sdk.ble.connect.DeviceSetting;
import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.otto.events.BleINFChangeEvent;
import com.selvato.sdk.ui.base.BaseFragment;
import com.selvato.sdk.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class GamepadConnectFragment extends BaseFragment {
    /**
     * startConnect checks these one by one, and any that are not granted are requested together in
     * one batch.
     */
    public final String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN};

    public TextView connectButton;
    /**
     * Built in readArguments and handed to startAutoConnect, so it stays null when the arguments
     * were missing.
     */
    public DeviceSetting deviceSetting;
    public String deviceType;

    /**
     * Runs from the DeviceSetting scan timeout listener; the guard stops the dialog from being
     * built once the fragment has no activity.
     */
    private void onScanTimeout() {
        if (!isDetached() && getActivity() != null) {
            showTimeoutDialog();
        }
    }

    /**
     * Request code 103 is the one onRequestPermissionsResult checks for.
     */
    private void onPermissionConfirmed(String[] permissions, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(getActivity(), permissions, 103);

    }

    /**
     * Puts connectButton back to its enabled "connect" state, undoing what startConnect set before
     * auto connect began.
     */
    private void onTimeoutDialogClose(BottomSheetDialog dialog, View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
            connectButton.setEnabled(true);
            connectButton.setText(R.string.connect);
        }
    }

    @Override
    public void initViews(View savedInstanceState) {
        ViewUtils.findView(rootView, R.id.view_top).setVisibility(View.VISIBLE);
        setTitle(R.string.mi_game_pad);
        TitleBarHolder titleBar = this.titleBar;
        if (titleBar != null) {
            // game play icon on the right side of the title bar
            int padding = LApplication.getContext().getResources().getDimensionPixelSize(R.dimen.px20);
            ImageView gamePlayIcon = new ImageView(titleBar.context);
            // The icon shares the title bar's own click listener and carries the ivGamePlay id set
            // next.
            gamePlayIcon.setOnClickListener(titleBar.clickListener);
            gamePlayIcon.setId(R.id.ivGamePlay);
            gamePlayIcon.setImageResource(R.mipmap.ic_game_play);
            gamePlayIcon.setPadding(padding, padding, padding, padding);
            int iconSize = LApplication.getContext().getResources().getDimensionPixelSize(R.dimen.px110);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
            params.gravity = Gravity.CENTER_VERTICAL;
            titleBar.actionLayout.addView(gamePlayIcon, params);
        }
        connectButton = (TextView) ViewUtils.findViewAttachOnclick(rootView, R.id.btn_connect, this);
    }

    /**
     * 读取Activity传递过来的数据
     */
    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments the host activity is finished and deviceSetting is left unset.
        if (arguments == null) {
            getActivity().finish();
            return;
        }
        arguments.getString("id", "");
        arguments.getString("typeName", "");
        deviceType = arguments.getString("identification", "");
        // The connect timeout is written as 35000 / 10, which evaluates to 3500; the scan timeout
        // is 22000, with at most 3 scans and a max distance of 15.
        deviceSetting = new DeviceSetting.Builder()
                .setScanTimeout(22000)
                .setConnectTimeout(35000 / 10)
                .setMaxDistance(15)
                .setMaxScanCount(3)
                .setDeviceType(deviceType)
                .setScanTimeoutListener(() -> onScanTimeout())
                .build();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_bluetooth_connect;
    }

    @Subscribe
    public void notifyDeviceInfoChange(BleINFChangeEvent event) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_connect)
            startConnect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4112 matches the enable-Bluetooth request in startConnect. The adapter state is checked
        // again instead of resultCode, so the connect is retried only if Bluetooth actually came
        // on.
        if (requestCode == 4112) {
            if (DeviceConnectManager.getInstance().isEnable())
                startConnect();
            else
                ToastUtils.showToast(DeviceUtils.getString(R.string.not_open_bluetooth));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 103) {
            // Only the first result is looked at. For example, results [GRANTED, DENIED] still
            // call startConnect, which finds the denied permission still missing and asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startConnect();
            } else {
                ToastUtils.showToast(DeviceUtils.getString(R.string.not_connect_bluetooth));
            }

        }
    }

    /**
     * 开始建立连接，这里会先判断一些权限
     */
    public final void startConnect() {
        // When both values are set, the permission and connect steps are skipped and the screen
        // finishes with RESULT_OK.
        if (TextUtils.isEmpty(Config.handleName)
                || TextUtils.isEmpty(GattManager.firmwareNumber)) {
            //缺少的权限集合
            List<String> mPermissionList = new ArrayList<>();
            boolean showRequestPermission = false;
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                    // Once any missing permission wants a rationale, the flag stays true for the
                    // rest of the loop. For example, coarse location without a rationale followed
                    // by fine location with one gives true.
                    if (showRequestPermission || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        showRequestPermission = true;
                    } else {
                        showRequestPermission = false;
                    }
                }
            }
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                this.requestPermissions(mPermissionList.toArray(new String[0]), showRequestPermission);
            }
            // When permissions were just requested this branch is skipped, and the connect resumes
            // from onRequestPermissionsResult.
            if (mPermissionList.size() == 0) {
                if (!DeviceConnectManager.getInstance().isEnable()) {
                    // Returns here; onActivityResult with code 4112 runs startConnect again after
                    // the prompt.
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 4112);
                    return;
                }
                // Disabled so a second tap cannot start another auto connect; within this
                // fragment, onTimeoutDialogClose is what re-enables it.
                connectButton.setEnabled(false);
                connectButton.setText(R.string.connecting);
                DeviceConnectManager.getInstance().startAutoConnect(deviceSetting);
            }
        } else {
            notifyDeviceInfoChange(null);

        }
    }

    public final void requestPermissions(final String[] permissions, boolean showRequestPermission) {
        // When a rationale is needed, a non-cancelable dialog explains first and its confirm
        // button makes the request; otherwise the system prompt is shown straight away. Both paths
        // use code 103.
        if (showRequestPermission) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(R.string.apply_permission);
            dialog.setMessage(R.string.location_permission_explain2);
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.btn_commit, (dialog1, which) -> {
                onPermissionConfirmed(permissions, dialog1, which);

            });
            dialog.show();

        } else {
            ActivityCompat.requestPermissions(getActivity(), permissions, 103);
        }
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    public final void showTimeoutDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialog);
        View bottomSheetView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ble_conn_timeout, null);
        ViewUtils.findViewAttachOnclick(bottomSheetView, R.id.btn_close, view -> onTimeoutDialogClose(bottomSheetDialog, view));
        DeviceUtils.adjustDialog(bottomSheetDialog);
        // Outside touches are ignored, which leaves the close button, whose handler also resets
        // connectButton.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }
}
