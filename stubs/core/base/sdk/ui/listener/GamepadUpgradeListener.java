/*
 * Stand-in for the gamepad SDK's upgrade-check listener of the pad details screen, under its shrunk
 * name (core.base.sdk.ui.listener.GamepadUpgradeListener); not in the tree. Keeps the newest firmware
 * the server offers on the screen (its upgrade row needs it) and shows the red dot when it is newer.
 */
package core.base.sdk.ui.listener;

import android.view.View;

import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.bean.response.FirmwareBean;
import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.http.exception.ResponseThrowable;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.ui.activity.GamepadDetailActivity;

import java.util.List;

public final class GamepadUpgradeListener implements HandleManager.HandleUpgradeListener {
    private final GamepadDetailActivity activity;

    public GamepadUpgradeListener(GamepadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(List<FirmwareBean> urls, boolean isupgrade) {
        if (!urls.isEmpty()) {
            activity.firmware = urls.get(0);
        }
        activity.redDotView.setVisibility(isupgrade ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResultError(BaseResult result) {
        LogUtils.e("GamepadUpgradeListener", "upgrade check refused: " + result.getMsg());
    }

    @Override
    public void onFailed(ResponseThrowable e) {
        LogUtils.e("GamepadUpgradeListener", "upgrade check failed: " + e);
    }
}
