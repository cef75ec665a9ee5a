/*
 * Builds a two-button alert dialog: the positive button reports confirmation through
 * CloseCallback, and the negative button only cancels the dialog.
 */
package com.samsung.android.mas.internal.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.samsung.android.mas.R;

public class CloseDialogs {
    /**
     * The dialog is returned unshown; the caller must call show(). AlertDialog buttons dismiss the
     * dialog by default, so neither handler dismisses it.
     */
    public static AlertDialog createCloseDialog(Context context, CloseCallback callback) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.close_video_question)
                .setMessage(R.string.wont_get_rewards_for_this_ad)
                .setPositiveButton(R.string.button_close,
                        (dialog, which) -> onCloseConfirmed(callback, dialog, which))
                .setNegativeButton(R.string.button_cancel, CloseDialogs::onCloseCancelled)
                .create();
    }

    private static void onCloseConfirmed(CloseCallback callback,
                                         DialogInterface dialog,
                                         int which) {
        // The dialog and button index are ignored; only the callback runs.
        callback.onConfirm();
    }

    private static void onCloseCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public interface CloseCallback {
        void onConfirm();
    }
}
