/*
 * Stand-in for the gamepad SDK's firmware upgrade flow under its shrunk name
 * (core.base.sdk.dfu.upgrade.DfuUpgradeHelper); not in the tree. Downloads the firmware the upgrade
 * check found (HandleManager.updateFirmWare), then writes it to the pad (HandleManager.startDfu); a
 * failure or the end is shown as a toast and takes the helper off the event bus.
 */
package core.base.sdk.dfu.upgrade;

import com.dalrero.fundation.StatusCode;
import com.selvato.sdk.bean.response.FirmwareBean;
import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.inject.bean.Device;
import com.selvato.sdk.ui.activity.GamepadDetailActivity;
import com.selvato.sdk.utils.ToastUtils;

import java.io.File;

import support.common.tools.bus.EventBusUtils;

public final class DfuUpgradeHelper {
    public FirmwareBean firmware;
    public Device device;
    public GamepadDetailActivity activity;
    public String deviceType;

    public void start() {
        HandleManager.getInstance().updateFirmWare(activity, new HandleManager.UpdateFirmWareListener() {
            @Override
            public void onSucceed(File file) {
                HandleManager.getInstance().startDfu(file, new OtaResult());
            }

            @Override
            public void onFailed(HandleManager.UflFailed failed) {
                finish(failed.getDesc());
            }

            @Override
            public void onDownloading(float progress) {
            }
        });
    }

    private void finish(String message) {
        ToastUtils.showToast(message);
        EventBusUtils.unregister(this);
    }

    private final class OtaResult implements HandleManager.OtaListener {
        @Override
        public void onOtaStateChanged(StatusCode statusCode) {
        }

        @Override
        public void onOtaConnectionStateChange(int connectionState) {
        }

        @Override
        public void onOtaProgressUpdate(int progress) {
        }

        @Override
        public void onOtaStateErr(StatusCode statusCode) {
            finish(statusCode.getDesc());
        }

        @Override
        public void onOtaSuccess() {
            finish("OK");
        }
    }
}
