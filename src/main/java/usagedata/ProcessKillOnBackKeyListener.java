package usagedata;

import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

/**
 * Kills the application process when the user presses BACK key on dialog.
 */
public final class ProcessKillOnBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the BACK release kills the process; the down event falls through unhandled.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            Process.killProcess(Process.myPid());
            return true;
        }
        // Other keys stay unhandled and get the dialog's default processing.
        return false;
    }
}
