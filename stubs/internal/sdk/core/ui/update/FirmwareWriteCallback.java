/*
 * Stand-in for the activator dialog's firmware-write listener under its shrunk name
 * (internal.sdk.core.ui.update.FirmwareWriteCallback); not in the tree. Passes the write's progress and
 * result to the dialog's UI handler (291 with the progress, 292 with the result).
 */
package internal.sdk.core.ui.update;

import android.os.Message;

import com.selvato.sdk.ui.widget.ActivatorUpdateDialog;

import java.io.File;

public final class FirmwareWriteCallback {
    private final ActivatorUpdateDialog dialog;
    private final File firmware;

    public FirmwareWriteCallback(ActivatorUpdateDialog dialog, File firmware) {
        this.dialog = dialog;
        this.firmware = firmware;
    }

    public void onProgress(int percent) {
        Message message = Message.obtain();
        message.what = 291;
        message.arg1 = 130;
        message.arg2 = percent;
        dialog.uiHandler.sendMessage(message);
    }

    public void onResult(boolean succeed) {
        ActivatorUpdateDialog.sendUpdateResult(dialog, succeed);
    }
}
