/*
 * Runs a firmware update for a USB-attached activator inside a non-cancelable dialog. On creation
 * it reads the handle type from the arguments and either shows the no-update state or asks
 * HandleManager to check for an upgrade. An update starts from a USB attach broadcast or from an
 * ActivatorCheckDeviceEvent that finds the device. startFirmwareUpdate downloads the firmware and
 * writes it to the device through UsbHelper. Results reach the main thread as message 292 on
 * uiHandler, while message 291 carries progress. Each screen state is a set of views swapped in by
 * showViews, and isUpdating and isUpdateBlocked stop the attach broadcast from starting another
 * update.
 */
package com.selvato.sdk.ui.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.otto.Subscribe;

import internal.sdk.core.ui.update.DownloadTimerTask;
import internal.sdk.core.ui.update.CheckDeviceTimeoutTask;
import internal.sdk.core.ui.update.UpgradeCheckListener;
import internal.sdk.core.ui.update.FirmwareWriteCallback;
import support.common.tools.bus.EventBusUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.bean.HandleInfo;
import com.selvato.sdk.bean.SecrowsBean;
import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.otto.events.ActivatorCheckDeviceEvent;
import com.selvato.sdk.otto.events.DeviceDisconnectEvent;
import com.selvato.sdk.utils.ToastUtils;

import usb.firmware.device.UsbHelper;

import java.io.File;
import java.util.Locale;
import java.util.Timer;

public class ActivatorUpdateDialog extends DialogFragment implements View.OnClickListener {
    public TextView titleTypeText;
    public ImageView typeIcon;
    public ProgressBar downloadProgress;
    public TextView updateHintText;
    public TextView checkingUpdateText;
    public TextView noNeedUpdateText;
    public TextView pleaseConnectText;
    public ImageView downloadFinishIcon;
    public TextView updateCompleteText;
    public Button closeButton;
    public Button backButton;
    public Button secondCloseButton;
    public View updateButtonLayout;
    public TextView updateFailTitleText;
    public TextView updateFailContentText;
    public TextView updateInfoText;
    public View failButtonLayout;
    public String handleType;
    public UsbHelper usbHelper;
    /**
     * When true, a USB attach broadcast does not start an update.
     */
    public boolean isUpdateBlocked;
    /**
     * Scheduled after an update button is pressed and cancelled by checkDevice and
     * sendDeviceDisconnect.
     */
    public Timer timeoutTimer;
    /**
     * Set in startFirmwareUpdate and cleared on success, on failure or when the view is destroyed;
     * while it is true, attach broadcasts are ignored.
     */
    public boolean isUpdating;
    /**
     * The views that showViews made visible last, which its next call hides again.
     */
    public View[] currentViews;


    public Timer downloadTimer;

    /**
     * Assigns the flag on the given dialog and returns it, so the call can be used inline.
     */
    public static boolean setUpdateBlocked(ActivatorUpdateDialog dialog, boolean isUpdateBlocked) {
        dialog.isUpdateBlocked = isUpdateBlocked;
        return isUpdateBlocked;
    }

    /**
     * Posts to uiHandler instead of touching views, so it can be called off the main thread; arg1
     * 0 means success and 1 means failure, as uiHandler reads it.
     */
    public static void sendUpdateResult(ActivatorUpdateDialog dialog, boolean succeed) {
        Message message = Message.obtain();
        message.what = 292;
        message.arg1 = succeed ? 0 : 1;
        dialog.uiHandler.sendMessage(message);
    }

    public static boolean setUpdating(ActivatorUpdateDialog dialog, boolean isUpdating) {
        dialog.isUpdating = isUpdating;
        return isUpdating;
    }

    @Subscribe
    public void checkDevice(ActivatorCheckDeviceEvent deviceEvent) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // The same fixed id pair that startFirmwareUpdate uses to find the device.
        UsbDevice usbDevice = usbHelper.findDevice(17224, 21984);
        // With no device, the please-connect state is shown and, when a handle name and list are
        // known, the icon is chosen below.
        if (usbDevice == null) {
            showViews(new View[]{titleTypeText, typeIcon, pleaseConnectText, closeButton});
            if (!TextUtils.isEmpty(Config.handleName)
                    && Config.handleList != null) {
                // Only the first HandleInfo is searched, and a match is any non-empty
                // identification contained in Config.handleName. For example, handleName "Pad X2"
                // matches identification "X2".
                HandleInfo handleInfo = Config.handleList.get(0);
                boolean find = false;
                if (handleInfo != null) {
                    for (SecrowsBean scrows : handleInfo.getSecrows()) {
                        String identification = scrows.getIdentification();
                        if (!TextUtils.isEmpty(identification) && Config.handleName.contains(identification)) {
                            find = true;
                            break;
                        }
                    }
                }
                if (!find) {
                    // getResources needs the fragment to be attached, hence the isAdded guard.
                    if (isAdded()) {
                        typeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.other_device));
                    }
                }
            }
        } else {
            startFirmwareUpdate();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every close or back button just dismisses, and the cleanup runs in onDestroyView.
        if (id == R.id.btn_close || id == R.id.btn_not_update || id == R.id.btn_close2 || id == R.id.btn_back
                || id == R.id.btn_fail_back) {
            dismiss();
        } else if (id == R.id.btn_update_now || id == R.id.btn_retry) {
            // Sends 1 through GattManager before the timers start; onDestroyView and
            // sendDeviceDisconnect send 2.
            GattManager.getInstance().sendUpdateInOut(1);
            // Any earlier download timer is cancelled, so only one DownloadTimerTask runs: once at
            // once and then every 15000 ms.
            if (downloadTimer != null) {
                downloadTimer.cancel();
            }
            downloadTimer = new Timer();
            downloadTimer.schedule(new DownloadTimerTask(this), 0, 15000);
            showViews(new View[]{updateHintText, downloadProgress});
            timeoutTimer = new Timer();
            // CheckDeviceTimeoutTask runs once, 5000 ms later, unless checkDevice or
            // sendDeviceDisconnect cancels it first.
            timeoutTimer.schedule(new CheckDeviceTimeoutTask(this), 5000L);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            this.dismiss();
        }
        // Registered here and unregistered in onDestroyView, so checkDevice and
        // sendDeviceDisconnect receive bus events only while the dialog exists.
        EventBusUtils.register(this);
        Dialog dialog = new Dialog(getActivity(), R.style.dimDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_activator_update, null);
        // All view fields are filled here. DialogFragment creates the dialog before it calls
        // onCreateView, which already relies on these views in showViews.
        titleTypeText = (TextView) ViewUtils.findView(view, R.id.tv_title_type);
        checkingUpdateText = (TextView) ViewUtils.findView(view, R.id.tv_checking_update);
        pleaseConnectText = (TextView) ViewUtils.findView(view, R.id.tv_please_connect);
        noNeedUpdateText = (TextView) ViewUtils.findView(view, R.id.tv_no_need_update);
        updateInfoText = (TextView) ViewUtils.findView(view, R.id.tv_update_info);
        updateHintText = (TextView) ViewUtils.findView(view, R.id.tv_update_hint);
        updateCompleteText = (TextView) ViewUtils.findView(view, R.id.tv_update_complete);
        updateFailTitleText = (TextView) ViewUtils.findView(view, R.id.tv_update_fail_title);
        updateFailContentText = (TextView) ViewUtils.findView(view, R.id.tv_update_fail_content);
        typeIcon = (ImageView) ViewUtils.findView(view, R.id.iv_type);
        downloadFinishIcon = (ImageView) ViewUtils.findView(view, R.id.iv_download_finish);
        updateButtonLayout = ViewUtils.findView(view, R.id.layout_update_button);
        failButtonLayout = ViewUtils.findView(view, R.id.layout_fail_button);
        downloadProgress = (ProgressBar) ViewUtils.findView(view, R.id.pb_downloading);
        closeButton = (Button) ViewUtils.findViewAttachOnclick(view, R.id.btn_close, this);
        secondCloseButton = (Button) ViewUtils.findViewAttachOnclick(view, R.id.btn_close2, this);
        Button notUpdateButton = (Button) ViewUtils.findViewAttachOnclick(view, R.id.btn_not_update, this);
        Button updateNowButton = (Button) ViewUtils.findViewAttachOnclick(view, R.id.btn_update_now, this);
        backButton = (Button) ViewUtils.findViewAttachOnclick(view, R.id.btn_back, this);
        Button retryButton = (Button) ViewUtils.findViewAttachOnclick(view, R.id.btn_retry, this);
        Button failBackButton = (Button) ViewUtils.findViewAttachOnclick(view, R.id.btn_fail_back, this);
        dialog.setContentView(view);
        // Back presses and outside touches cannot close the dialog; only the buttons wired to
        // onClick dismiss it.
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields "", which leads to the no-update state below.
            handleType = bundle.getString("handle_type_key", "");
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        if (getActivity() != null) {
            // Only attach broadcasts are listened for, and the receiver is unregistered in
            // onDestroyView.
            getActivity().registerReceiver(usbStateReceiver, intentFilter);
        }
        showViews(new View[]{titleTypeText, checkingUpdateText});
        FragmentActivity activity = getActivity();
        // lazily created shared helper
        if (UsbHelper.instance == null) {
            synchronized (UsbHelper.class) {
                if (UsbHelper.instance == null) {
                    UsbHelper.instance = new UsbHelper(activity);
                }
            }
        }
        usbHelper = UsbHelper.instance;

        if (TextUtils.isEmpty(handleType)) {
            showNoNeedUpdate();
        } else {
            HandleManager.getInstance().checkHandleUpgrade(handleType, getContext(), new UpgradeCheckListener(this));
        }
        // Returns the superclass result; the content shown is the layout set on the dialog in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        if (downloadTimer != null) {
            downloadTimer.cancel();
            downloadTimer = null;
        }
        if (getActivity() != null) {
            getActivity().unregisterReceiver(usbStateReceiver);
        }
        // Sends 2, the counterpart of the 1 sent by the update buttons, only when
        // Config.canActivatorUpdate is set.
        if (Config.canActivatorUpdate) {
            GattManager.getInstance().sendUpdateInOut(2);
        }
        // Cleared so a later dialog's attach handling is not held back by an update left marked as
        // running.
        isUpdating = false;
        super.onDestroyView();
    }

    public final BroadcastReceiver usbStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("ActivatorUpdateDialog", "mUsbStateChangeReceiver onReceive: " + intent.getAction());
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                if (Config.canActivatorUpdate) {
                    // Skipped while an update runs or isUpdateBlocked is set, so repeated attach
                    // events do not start parallel writes.
                    if (!isUpdating && !isUpdateBlocked) {
                        startFirmwareUpdate();
                    }
                } else {
                    // Without activator support, the attach leads straight to the failure state.
                    ToastUtils.showToast("设备未能接收到abl命令,请打开激活器");
                    showUpdateFailed(ActivatorUpdateDialog.this);
                }
            }
        }
    };


    public final void showNoNeedUpdate() {
        showViews(new View[]{titleTypeText, noNeedUpdateText, secondCloseButton});
    }

    public final void startFirmwareUpdate() {
        // Set before anything else, so attach broadcasts that arrive during the download are
        // ignored.
        isUpdating = true;
        // The device is looked up now, before the download, and this same reference is handed to
        // writeFirmware afterwards.
        UsbDevice usbDevice = usbHelper.findDevice(17224, 21984);
        showViews(new View[]{updateHintText, downloadProgress});
        HandleManager.getInstance().updateFirmWare(getContext(), new HandleManager.UpdateFirmWareListener() {
            @Override
            public void onDownloading(float progress) {
                // Only logs. The value is rounded to two places and then scaled: 0.456 formats as
                // "0.46" and logs 46.
                LogUtils.i("updateFirmWare->" + progress + "=>" + (int) (Double.parseDouble(String.format(Locale.US, "%.2f", progress)) * 100));
            }

            @Override
            public void onFailed(HandleManager.UflFailed failed) {
                LogUtils.i("固件下载失败,error=" + failed.getDesc());
                showUpdateFailed(ActivatorUpdateDialog.this);
            }

            @Override
            public void onSucceed(File file) {
                LogUtils.i("固件下载完成");
                // FirmwareWriteCallback receives the dialog and the file and handles the result of
                // the write.
                usbHelper.writeFirmware(file, usbDevice, new FirmwareWriteCallback(ActivatorUpdateDialog.this, file));
            }
        });

    }

    /**
     * 显示的view
     */
    public final void showViews(View[] viewArr) {
        // The previous set is hidden first, so a view in both sets ends up visible. Going from
        // {titleTypeText, checkingUpdateText} to {titleTypeText, noNeedUpdateText,
        // secondCloseButton}, the title is hidden and then shown again.
        if (currentViews != null && currentViews.length != 0) {
            for (View currentView : currentViews) {
                currentView.setVisibility(View.GONE);
            }
        }
        for (View view : viewArr) {
            view.setVisibility(View.VISIBLE);
        }
        currentViews = viewArr;
    }

    public static void showUpdateFailed(ActivatorUpdateDialog dialog) {
        dialog.showViews(new View[]{dialog.updateFailTitleText, dialog.updateFailContentText, dialog.failButtonLayout});
        // Clearing the flag lets a later attach broadcast start a new attempt.
        dialog.isUpdating = false;
    }

    @Subscribe
    public void sendDeviceDisconnect(DeviceDisconnectEvent disconnectEvent) {
        Message message = Message.obtain();
        message.what = 292;
        message.arg1 = 1;
        uiHandler.sendMessage(message);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        GattManager.getInstance().sendUpdateInOut(2);
        if (downloadTimer != null) {
            downloadTimer.cancel();
        }
    }

    /**
     * Bound to the main looper, so messages posted from timers, receivers or listeners update
     * views on the UI thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    // Progress comes in arg2; an arg1 of 130 also switches to the updating state
                    // with its hint text.
                    downloadProgress.setProgress(msg.arg2);
                    if (msg.arg1 == 130) {
                        showViews(new View[]{titleTypeText, updateHintText, downloadProgress});
                        if (isAdded()) {
                            updateHintText.setText(getResources().getString(R.string.activator_updating));
                        }
                    }
                    break;
                case 292:
                    // arg1 0 is success and shows the finished state; any other value shows the
                    // failure state.
                    if (msg.arg1 == 0) {
                        showViews(new View[]{downloadFinishIcon, updateCompleteText, backButton});
                        isUpdating = false;
                    } else {
                        showUpdateFailed(ActivatorUpdateDialog.this);
                    }
            }
        }
    };


}
