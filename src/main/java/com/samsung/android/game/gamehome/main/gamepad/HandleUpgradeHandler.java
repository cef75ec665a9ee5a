package com.samsung.android.game.gamehome.main.gamepad;

import com.samsung.android.game.common.utility.LogUtil;
import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.bean.response.FirmwareBean;
import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.http.exception.ResponseThrowable;

import java.util.List;

/**
 * The server's answer to "check for update": newer firmware is kept (Config.updateFirmwareBean, which
 * the update reads) and the update button shows in place of the check button.
 */
class HandleUpgradeHandler implements HandleManager.HandleUpgradeListener {
    private final GamePadActivity activity;

    HandleUpgradeHandler(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(List<FirmwareBean> urls, boolean isupgrade) {
        if (!isupgrade || urls == null || urls.isEmpty()) {
            LogUtil.i("GamePad firmware is up to date");
            return;
        }
        activity.firmwareBean = urls.get(0);
        Config.updateFirmwareBean = activity.firmwareBean;
        activity.runOnUiThread(() -> activity.updateViewVisibility(0, 8, 0, 0, 0, 8, 8, 0, 8, 8, 8, 8));
    }

    @Override
    public void onResultError(BaseResult result) {
        LogUtil.w("GamePad firmware check answered an error");
    }

    @Override
    public void onFailed(ResponseThrowable e) {
        LogUtil.w("GamePad firmware check failed");
    }
}
