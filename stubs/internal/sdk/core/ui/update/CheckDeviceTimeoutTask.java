/*
 * Stand-in for the activator dialog's timeout under its shrunk name
 * (internal.sdk.core.ui.update.CheckDeviceTimeoutTask); not in the tree. The activator did not answer
 * in time: the update fails.
 */
package internal.sdk.core.ui.update;

import com.selvato.sdk.ui.widget.ActivatorUpdateDialog;

import java.util.TimerTask;

public final class CheckDeviceTimeoutTask extends TimerTask {
    private final ActivatorUpdateDialog dialog;

    public CheckDeviceTimeoutTask(ActivatorUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ActivatorUpdateDialog.sendUpdateResult(dialog, false);
    }
}
