/*
 * Shows the connected gamepad's details and settings screen. It reads the current input device
 * from ServiceManager to fill two firmware-version labels, then runs a permission check followed
 * by a handle upgrade check whose results go to upgradeListener. Buttons open bottom-sheet dialogs
 * for stick calibration, motor strength and LED style, start a DFU upgrade or remove the bond.
 * dialogShowing and dialogName record the open dialog, whether it was opened here or announced by
 * a DialogStateEvent. onSaveInstanceState stores that pair and closes the dialog, and
 * onRestoreInstanceState reopens it by name.
 */
package com.selvato.sdk.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.otto.Subscribe;

import core.kit.sdk.ble.parser.NameParser;
import support.common.tools.bus.EventBusUtils;
import core.base.sdk.dfu.upgrade.DfuUpgradeHelper;
import core.base.sdk.ui.adapter.NavigationClickListener;
import core.base.sdk.ui.listener.GamepadUpgradeListener;
import support.common.tools.system.DeviceUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.bean.response.FirmwareBean;
import com.selvato.sdk.ble.connect.DeviceConnectManager;
import com.selvato.sdk.ble.gatt.GattCommandHelper;
import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.inject.ServiceManager;
import com.selvato.sdk.inject.bean.Device;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.otto.events.BleINFChangeEvent;
import com.selvato.sdk.otto.events.DfuDialogDismissEvent;
import com.selvato.sdk.otto.events.DialogDismissEvent;
import com.selvato.sdk.otto.events.DialogStateEvent;
import com.selvato.sdk.ui.base.BaseActivity;
import com.selvato.sdk.ui.widget.wheelview.view.WheelView;
import com.selvato.sdk.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏手柄的详情
 */
public class GamepadDetailActivity extends BaseActivity {

    /**
     * Each dialog field holds the dialog only while it is shown; its dismiss listener sets it back
     * to null, which is why dismissDialog accepts null.
     */
    public BottomSheetDialog rockerAdjustDialog;
    public BottomSheetDialog linearMotorDialog;
    public BottomSheetDialog ledStyleDialog;
    /**
     * Set only while the linear motor dialog is open and nulled by that dialog's dismiss listener.
     */
    public ImageView seekBarImage;
    public TextView shockStrengthText;
    public TextView ledStyleText;
    public TextView dfuVersionText;
    public TextView dfuVersion2Text;
    public View redDotView;
    public RelativeLayout dfuLayout;

    // 实际要检测的权限
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

    /**
     * Built in bindViews and handed to HandleManager.checkHandleUpgrade, so an upgrade check must
     * not start before bindViews has run.
     */
    public HandleManager.HandleUpgradeListener upgradeListener;

    /**
     * The DFU click does nothing while this is null, and so does it while device is null.
     */
    public FirmwareBean firmware;

    /**
     * Saved together with dialogName in onSaveInstanceState; dismiss listeners and
     * DialogDismissEvent reset only this flag and leave dialogName unchanged, so the name by
     * itself does not mean a dialog is open.
     */
    public boolean dialogShowing;

    public String dialogName = "";
    /**
     * Cached by refreshFirmwareVersion; the LED dialog, startHandleUpgradeCheck,
     * setLinearMotorShockStrength and the DFU and unbind clicks read this copy, while other
     * methods ask ServiceManager again.
     */
    public Device device;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_gamepad_detail;
    }

    /**
     * Views are looked up and upgradeListener is created before refreshFirmwareVersion runs,
     * because that call writes to the version labels and may start an upgrade check that uses the
     * listener.
     */
    @Override
    public void bindViews() {
        TextView tvTitle = findView(R.id.tvTitle);
        tvTitle.setText(R.string.mi_game_pad);

        findViewAttachOnclick(R.id.ivBack);
        findViewAttachOnclick(R.id.btn_gamePad_test);
        findViewAttachOnclick(R.id.btn_rockerAdjust);
        findViewAttachOnclick(R.id.layout_linearMotor);
        findViewAttachOnclick(R.id.layout_ledStyle);
        // findViewAttachOnclick returns a plain view here, so it is cast to RelativeLayout to be
        // stored.
        dfuLayout = (RelativeLayout) findViewAttachOnclick(R.id.layout_dfu);
        findViewAttachOnclick(R.id.layout_feedback);
        findViewAttachOnclick(R.id.btn_removeBond);

        shockStrengthText = findView(R.id.tv_shockStrength);
        ledStyleText = findView(R.id.tv_ledStyle);
        dfuVersionText = findView(R.id.tv_dfu_version);
        dfuVersion2Text = findView(R.id.tv_dfu_version2);
        redDotView = findView(R.id.iv_red_dot);

        //手柄升级监听
        upgradeListener = new GamepadUpgradeListener(this);

        refreshFirmwareVersion();
    }

    /**
     * Re-reads the device and writes the same string to both labels. Example: firmVer "1.2" with
     * an empty usbVer gives "1.2.0", and with usbVer "3" gives "1.2.3". An empty firmVer clears
     * both labels. A null device leaves the labels as they were but still nulls the device field.
     */
    public void refreshFirmwareVersion(){
        device = ServiceManager.getInstance().getCurrInputDevice();
        if (device != null) {
            String gamepadVer = device.getFirmVer();
            String bootLoader = device.getUsbVer();
            String dfuVersionStr = "";
            if (!TextUtils.isEmpty(gamepadVer)) {
                dfuVersionStr = gamepadVer + ".";
                // The ternary yields either the int 0 or the String, and string concatenation
                // turns 0 into "0".
                dfuVersionStr += TextUtils.isEmpty(bootLoader) ? 0 : bootLoader;
            }
            dfuVersionText.setText(dfuVersionStr);
            dfuVersion2Text.setText(dfuVersionStr);
        }
        // When permissions are missing, this returns false after requesting them, and the upgrade
        // check then starts from onRequestPermissionsResult instead.
        if (checkAndRequestPermissions()) {
            startHandleUpgradeCheck();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        //返回
        if (viewId == R.id.ivBack) {
            onBackPressed();
        }
        //游戏手柄测试
        else if (viewId == R.id.btn_gamePad_test) {
            Intent intent = new Intent(this, GamepadTestActivity.class);
            startActivity(intent);
        }
        //摇杆校准
        else if (viewId == R.id.btn_rockerAdjust) {
            showRockerAdjustDialog();
        }
        //线性马达强度调节
        else if (viewId == R.id.layout_linearMotor) {
            showLinearMotorDialog();
        }
        //LED灯模式调节
        else if (viewId == R.id.layout_ledStyle) {
            showLedStyleDialog();
        }
        //升级
        else if (viewId == R.id.layout_dfu) {
            // Each click creates a new helper, so two taps start two upgrade helpers.
            if (firmware != null && device != null) {
                //升级手板
                DfuUpgradeHelper helper = new DfuUpgradeHelper();
                helper.firmware = firmware;
                helper.device = device;
                helper.activity = this;
                // The helper is registered on the bus before start(), so events posted during the
                // upgrade reach it.
                EventBusUtils.register(helper);
                // The handle type comes from parsing the device's advertised name.
                helper.deviceType = new NameParser(helper.device.getName()).handleType;
                helper.start();
            }
        }
        //问题反馈
        else if (viewId == R.id.layout_feedback) {
        }
        //移除配对
        else if (viewId == R.id.btn_removeBond) {
            if (device == null) {
                ToastUtils.showToast(R.string.game_pad_not_connect);
                return;
            }
            // The activity closes only when unbonding succeeds; on failure the user stays on this
            // screen with a toast.
            boolean success = DeviceConnectManager.getInstance().removeBound(device.getAddress());
            ToastUtils.showToast(success ? R.string.remove_bond_finish : R.string.remove_bond_fail);
            if (success) {
                finish();
            }
        }
        //一档震动
        else if (viewId == R.id.view_FirstGear) {
            setLinearMotorShockStrength(Device.LinearMotorShockStrength.WEAK, R.mipmap.ic_linear_motor_strength1);
        }
        //二档震动
        else if (viewId == R.id.view_SecondGear) {
            setLinearMotorShockStrength(Device.LinearMotorShockStrength.MEDIUM, R.mipmap.ic_linear_motor_strength2);
        }
        //三档震动
        else if (viewId == R.id.view_ThirdGear) {
            setLinearMotorShockStrength(Device.LinearMotorShockStrength.STRONG, R.mipmap.ic_linear_motor_strength3);
        }
    }

    /**
     * Checks ServiceManager directly instead of the cached device field.
     */
    public final void showRockerAdjustDialog() {
        if (ServiceManager.getInstance().getCurrInputDevice() == null) {
            ToastUtils.showToast(R.string.game_pad_not_connect);
            return;
        }
        rockerAdjustDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_key_adjust, null);
        DeviceUtils.adjustDialog(rockerAdjustDialog);
        rockerAdjustDialog.setContentView(dialogView);
        // The dialog cannot be closed by back or by an outside touch, so only a programmatic
        // dismiss closes it, such as the one in onSaveInstanceState.
        rockerAdjustDialog.setCancelable(false);
        rockerAdjustDialog.setCanceledOnTouchOutside(false);
        // The flag and name are set before show(), so a state save that happens while the dialog
        // is up records it.
        dialogShowing = true;
        dialogName = "GamepadDetailActivity_RockerAdjustDialog";
        rockerAdjustDialog.show();
        ToastUtils.showToast("旋转完后需要等待几秒钟");
        rockerAdjustDialog.setOnDismissListener((dialog) -> {
            rockerAdjustDialog = null;
            dialogShowing = false;
        });
    }

    /**
     * Reopens the dialog saved under is_game_detail_dialog_show and game_detail_dialog_name. For
     * the update-info name, it re-runs the permission and upgrade check instead of opening a
     * dialog itself. Other saved names, such as the progress or 2.4G tips dialogs, reopen nothing
     * here.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("lifecycle", GamepadDetailActivity.class.getSimpleName() + "->onRestoreInstanceState");
        // getBoolean returns false when the key is absent, so a bundle without it restores no
        // dialog.
        boolean dialogShow = savedInstanceState.getBoolean("is_game_detail_dialog_show");
        if (dialogShow) {
            String dialogName_ = savedInstanceState.getString("game_detail_dialog_name");
            if ("GamepadDetailActivity_LedStyleDialog".equals(dialogName_)) {
                showLedStyleDialog();
            } else if ("GamepadDetailActivity_RockerAdjustDialog".equals(dialogName_)) {
                showRockerAdjustDialog();
            } else if ("GamepadDetailActivity_LinearMotorAdjustDialog".equals(dialogName_)) {
                showLinearMotorDialog();
            } else if ("GamepadDetailActivity_UpdateInfoDialog".equals(dialogName_)) {
                if (checkAndRequestPermissions()) {
                    startHandleUpgradeCheck();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("lifecycle", GamepadDetailActivity.class.getSimpleName() + "->onSaveInstanceState");
        // The flag is stored before any dismiss, because the dismiss listeners reset dialogShowing
        // to false.
        outState.putBoolean("is_game_detail_dialog_show", dialogShowing);
        outState.putString("game_detail_dialog_name", dialogName);
        // Dialogs owned by this activity are closed directly. The DFU dialogs are not held here,
        // so a DfuDialogDismissEvent carrying the dialog's name is posted for whichever component
        // owns it.
        if ("GamepadDetailActivity_LinearMotorAdjustDialog".equals(dialogName)) {
            dismissDialog(linearMotorDialog);
        } else if ("GamepadDetailActivity_LedStyleDialog".equals(dialogName)) {
            dismissDialog(ledStyleDialog);
        } else if ("GamepadDetailActivity_RockerAdjustDialog".equals(dialogName)) {
            dismissDialog(rockerAdjustDialog);
        } else {
            if ("GamepadDetailActivity_UpdateInfoDialog".equals(dialogName)) {
                EventBusUtils.post(new DfuDialogDismissEvent("GamepadDetailActivity_UpdateInfoDialog"));
            } else if ("GamepadDetailActivity_UpdateProgressDialog".equals(dialogName)) {
                EventBusUtils.post(new DfuDialogDismissEvent("GamepadDetailActivity_UpdateProgressDialog"));
            } else if ("GamepadDetailActivity_Network234GTips".equals(dialogName)) {
                EventBusUtils.post(new DfuDialogDismissEvent("GamepadDetailActivity_Network234GTips"));
            }
        }
    }

    /**
     * Lets dialogs shown by other components, such as the DFU helper, be recorded in the same pair
     * as this activity's own dialogs, so they are saved and restored too.
     */
    @Subscribe
    public void setShowingDialog(DialogStateEvent event) {
        dialogShowing = true;
        dialogName = event.getDialogName();
    }

    /**
     * Only the flag is cleared; the last name stays until another dialog sets it.
     */
    @Subscribe
    public void clearShowingDialog(DialogDismissEvent event) {
        dialogShowing = false;
    }

    /**
     * Each BLE info change re-reads the device and labels and repeats the permission and upgrade
     * check.
     */
    @Subscribe
    public void onBleInfoChange(BleINFChangeEvent event) {
        refreshFirmwareVersion();
    }

    /**
     * Returns true only when all four permissions are granted. If any missing permission has the
     * rationale flag set, the request first goes through an explanation dialog. Example: if only
     * ACCESS_FINE_LOCATION is denied, a one-element array is requested.
     */
    public final boolean checkAndRequestPermissions() {
        // Check for ungranted permissions.
        List<String> missingPermissions = new ArrayList<>();
        boolean requestAgain = false;
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    requestAgain = true;
                }
            }
        }

        // Request any missing permissions
        if (missingPermissions.size() > 0) {
            requestPermissionsWithRationale(missingPermissions.toArray(new String[0]), requestAgain);
        }
        return missingPermissions.size() == 0;
    }

    /**
     * Request code 103 is matched in onRequestPermissionsResult. The explanation dialog cannot be
     * cancelled and has only a confirm button, so confirming is the only way past it.
     */
    public final void requestPermissionsWithRationale(final String[] permissions, boolean requestAgain) {

        if (requestAgain) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.apply_permission);
            builder.setMessage(R.string.location_permission_explain2);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_commit, (dialog, which) ->
                    ActivityCompat.requestPermissions(GamepadDetailActivity.this,
                            permissions, 103));
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 103);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 103) {
            // Only the first result decides. An empty result array, which can happen when the
            // request is interrupted, falls into the toast branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startHandleUpgradeCheck();
            } else {
                ToastUtils.showToast(DeviceUtils.getString(R.string.not_connect_bluetooth));
            }
        }
    }

    /**
     * Uses the cached device field. A false return from checkHandleUpgrade is only logged; results
     * otherwise arrive through upgradeListener.
     */
    public final void startHandleUpgradeCheck() {
        if (device == null) {
            ToastUtils.showToast(R.string.game_pad_not_connect);
            return;
        }
        boolean success = HandleManager.getInstance().checkHandleUpgrade(getApplicationContext(), upgradeListener);
        if (!success) {
            LogUtils.d("未检查出手柄信息,请重试");
        }
    }


    public final void showLedStyleDialog() {
        if (device == null) {
            ToastUtils.showToast(R.string.game_pad_not_connect);
            return;
        }

        ledStyleDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_led_style, null);
        DeviceUtils.adjustDialog(ledStyleDialog);
        ledStyleDialog.setContentView(dialogView);
        ledStyleDialog.setCancelable(false);
        // Unlike the calibration dialog, an outside touch closes this one, while back still does
        // not.
        ledStyleDialog.setCanceledOnTouchOutside(true);
        dialogShowing = true;
        dialogName = "GamepadDetailActivity_LedStyleDialog";
        ledStyleDialog.show();
        ledStyleDialog.setOnDismissListener((dialog) -> {
            ledStyleDialog = null;
            dialogShowing = false;
        });

        // Wheel positions follow the list order: index 0 is ALL, 1 is TOUCH and 2 is BREATH. The
        // adapter and the selection listener both use this same list, so an index maps back to its
        // style.
        WheelView wheelView = ViewUtils.findView(dialogView, R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(3);
        List<Device.LedStyle> list = new ArrayList<>();
        list.add(Device.LedStyle.ALL);
        list.add(Device.LedStyle.TOUCH);
        list.add(Device.LedStyle.BREATH);
        wheelView.setAdapter(new NavigationClickListener(list));

        Device.LedStyle ledStyle = device.getLedStyle();
        if (ledStyle == Device.LedStyle.ALL) {
            wheelView.setCurrentItem(0);
        } else if (ledStyle == Device.LedStyle.TOUCH) {
            wheelView.setCurrentItem(1);
        } else if (ledStyle == Device.LedStyle.BREATH) {
            wheelView.setCurrentItem(2);
        } else {
            // When the stored style matches none of the three, the wheel keeps its default item
            // and ALL is written to both the label and the Device.
            setLedStyleText(Device.LedStyle.ALL);
        }

        // Each wheel selection is written at once through setLedStyleText; no confirm step exists.
        wheelView.setOnItemSelectedListener((index) -> setLedStyleText(list.get(index)));
    }

    /**
     * This updates the label and the style kept in the Device; no command is sent to the gamepad here.
     */
    public final void setLedStyleText(Device.LedStyle ledStyle) {
        // Looks the device up again instead of using the cached field.
        Device gamepad = ServiceManager.getInstance().getCurrInputDevice();
        if (gamepad == null) {
            ToastUtils.showToast(R.string.game_pad_not_connect);
            return;
        }
        ledStyleText.setText(ledStyle.getStyleStr());
        gamepad.setLedStyle(ledStyle);
    }

    public final void showLinearMotorDialog() {
        Device gamepad = ServiceManager.getInstance().getCurrInputDevice();
        if (gamepad == null) {
            ToastUtils.showToast(R.string.game_pad_not_connect);
            return;
        }

        linearMotorDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_adjust_linear_motor, null);
        DeviceUtils.adjustDialog(linearMotorDialog);
        linearMotorDialog.setContentView(dialogView);
        linearMotorDialog.setCancelable(false);
        linearMotorDialog.setCanceledOnTouchOutside(true);
        dialogShowing = true;
        dialogName = "GamepadDetailActivity_LinearMotorAdjustDialog";
        linearMotorDialog.show();
        linearMotorDialog.setOnDismissListener(dialog -> {
            linearMotorDialog = null;
            dialogShowing = false;
            // Nulled together with the dialog so the image view is not kept after the dialog
            // closes.
            seekBarImage = null;
        });

        seekBarImage = ViewUtils.findView(dialogView, R.id.iv_seekBar);
        //一档震动
        ViewUtils.findViewAttachOnclick(dialogView, R.id.view_FirstGear, GamepadDetailActivity.this);
        //二档震动
        ViewUtils.findViewAttachOnclick(dialogView, R.id.view_SecondGear, GamepadDetailActivity.this);
        //三档震动
        ViewUtils.findViewAttachOnclick(dialogView, R.id.view_ThirdGear, GamepadDetailActivity.this);

        // Sets the gear image to the stored strength. An unknown value defaults to MEDIUM through
        // setLinearMotorShockStrength, which also sends the command because the stored value
        // differs.
        Device.LinearMotorShockStrength linearMotorShockStrength = gamepad.getLinearMotorShockStrength();
        if (linearMotorShockStrength == Device.LinearMotorShockStrength.WEAK) {
            seekBarImage.setImageResource(R.mipmap.ic_linear_motor_strength1);
        } else if (linearMotorShockStrength == Device.LinearMotorShockStrength.MEDIUM) {
            seekBarImage.setImageResource(R.mipmap.ic_linear_motor_strength2);
        } else if (linearMotorShockStrength == Device.LinearMotorShockStrength.STRONG) {
            seekBarImage.setImageResource(R.mipmap.ic_linear_motor_strength3);
        } else {
            setLinearMotorShockStrength(Device.LinearMotorShockStrength.MEDIUM, R.mipmap.ic_linear_motor_strength2);
        }
    }

    /**
     * Compares the request with the strength the cached device reports and, only when they differ,
     * sends the new level as a single byte over GATT and updates the dialog image and the label.
     * Choosing the current gear does nothing.
     */
    public final void setLinearMotorShockStrength(Device.LinearMotorShockStrength strength, @DrawableRes int drawableRes) {
        if (device == null) {
            ToastUtils.showToast(R.string.game_pad_not_connect);
            return;
        }
        Device.LinearMotorShockStrength prevLinearMotorShockStrength = device.getLinearMotorShockStrength();
        if (prevLinearMotorShockStrength != strength) {
            GattCommandHelper.setLinearMotorShockStrength((byte) strength.getStrength());
            seekBarImage.setImageResource(drawableRes);
            shockStrengthText.setText(strength.getStrengthStr());
        }
    }

    /**
     * A no-op for null or already hidden dialogs, so onSaveInstanceState can call it without
     * tracking which dialog exists.
     */
    public final void dismissDialog(@Nullable BottomSheetDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
