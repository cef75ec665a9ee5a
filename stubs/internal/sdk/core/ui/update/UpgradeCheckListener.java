/*
 * Stand-in for the activator dialog's upgrade-check listener under its shrunk name
 * (internal.sdk.core.ui.update.UpgradeCheckListener); not in the tree. Newer firmware shows the update
 * offer; none, or a failed check, shows that no update is needed.
 */
package internal.sdk.core.ui.update;

import android.view.View;

import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.bean.response.FirmwareBean;
import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.http.exception.ResponseThrowable;
import com.selvato.sdk.ui.widget.ActivatorUpdateDialog;

import java.util.List;

public final class UpgradeCheckListener implements HandleManager.HandleUpgradeListener {
    private final ActivatorUpdateDialog dialog;

    public UpgradeCheckListener(ActivatorUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(List<FirmwareBean> urls, boolean isupgrade) {
        if (isupgrade) {
            dialog.showViews(new View[]{dialog.titleTypeText, dialog.typeIcon, dialog.updateInfoText, dialog.updateButtonLayout});
        } else {
            dialog.showNoNeedUpdate();
        }
    }

    @Override
    public void onResultError(BaseResult result) {
        dialog.showNoNeedUpdate();
    }

    @Override
    public void onFailed(ResponseThrowable e) {
        dialog.showNoNeedUpdate();
    }
}
