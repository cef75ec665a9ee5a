/*
 * Stand-in for the gamepad SDK's overlay-permission row under its shrunk name
 * (core.lib.common.check.overlay.OverlayPermissionChecker); not in the tree. Marks the check screen's
 * overlay row granted, the way the screen marks its other rows.
 */
package core.lib.common.check.overlay;

import com.selvato.sdk.ui.activity.CheckConnectActivity;
import com.selvato.sdk.ui.widget.CheckConnectView;

public final class OverlayPermissionChecker {
    public final CheckConnectActivity activity;

    public OverlayPermissionChecker(CheckConnectActivity activity) {
        this.activity = activity;
    }

    public void onGranted() {
        activity.overlayView.setState(CheckConnectView.LoadState.loadSucceed);
        activity.grantedFlags |= 1;
        activity.notifyResultAndFinish();
    }
}
