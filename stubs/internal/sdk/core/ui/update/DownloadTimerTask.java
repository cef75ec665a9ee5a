/*
 * Stand-in for the activator dialog's repeating task under its shrunk name
 * (internal.sdk.core.ui.update.DownloadTimerTask); not in the tree. Asks the pad for its state; the
 * SDK core answers with ActivatorCheckDeviceEvent (never here: no pad connects, see GattManager).
 */
package internal.sdk.core.ui.update;

import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.ui.widget.ActivatorUpdateDialog;

import java.util.TimerTask;

public final class DownloadTimerTask extends TimerTask {
    private final ActivatorUpdateDialog dialog;

    public DownloadTimerTask(ActivatorUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        GattManager.getInstance().getDevicesInfo();
    }
}
