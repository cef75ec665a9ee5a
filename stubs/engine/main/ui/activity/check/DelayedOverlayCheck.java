/*
 * Stand-in for the gamepad SDK's second overlay check under its shrunk name
 * (engine.main.ui.activity.check.DelayedOverlayCheck); not in the tree. Run a moment after the first
 * check failed: grants the row if the overlay may now be drawn, else marks it failed.
 */
package engine.main.ui.activity.check;

import com.selvato.sdk.ui.activity.CheckConnectActivity;
import com.selvato.sdk.ui.widget.CheckConnectView;

import core.lib.common.check.overlay.OverlayPermissionChecker;
import support.common.device.rom.DeviceChecker;

public final class DelayedOverlayCheck implements Runnable {
    private final CheckConnectActivity activity;
    private final OverlayPermissionChecker checker;

    public DelayedOverlayCheck(CheckConnectActivity activity, OverlayPermissionChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void run() {
        if (DeviceChecker.canDrawOverlays(activity)) {
            checker.onGranted();
        } else {
            activity.overlayView.setState(CheckConnectView.LoadState.loadFailed);
            activity.grantedFlags &= ~1;
        }
    }
}
