/*
 * Cancel listener that does nothing, so cancelling the dialog triggers no extra work.
 */
package app.mygames.dialog;

import android.content.DialogInterface;

public final class DialogCancelIgnoreListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
