/*
 * Builds the confirmation dialog shown before a video ad is closed, warning that rewards will be
 * lost, and exposes static entry points for its button actions.
 */
package com.samsung.android.mas.internal.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.samsung.android.mas.R;

public class CloseConfirmDialog {

    /**
     * The positive button is wired through a DialogActionListener carrying the given listener, and
     * the negative one through a DialogDismissListener; the dialog is created but not shown.
     */
    public static AlertDialog createCloseDialog(Context context, CloseConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.close_video_question)
                .setMessage(R.string.wont_get_rewards_for_this_ad)
                .setPositiveButton(R.string.button_close, new DialogActionListener(listener, 2))
                .setNegativeButton(
                        R.string.button_cancel,
                        new DialogDismissListener(4)
                )
                .create();
    }

    private static void confirmClose(CloseConfirmListener listener, DialogInterface dialog, int which) {
        // Only the listener is used; the dialog and the button index are ignored.
        listener.onConfirm();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        // Cancelling, rather than dismissing, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }

    public static void invokeCancelDialog(DialogInterface dialog, int which) {
        cancelDialog(dialog, which);
    }

    public static void invokeConfirmClose(CloseConfirmListener listener, DialogInterface dialog, int which) {
        confirmClose(listener, dialog, which);
    }

    public interface CloseConfirmListener {
        void onConfirm();
    }

}
