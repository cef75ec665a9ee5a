/*
 * Wraps a reusable AlertDialog that reports a yes or no to a listener once per showing. OK reports
 * true and stores the checkbox state in preferences, and Cancel reports false. A dismissal not
 * caused by either button reports false from onDismiss. The isClick flag, shared by the button
 * handlers and onDismiss, stops a button press from also producing the dismissal report. Nothing
 * is reported while the listener is null, so show must be given one.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;

public class FullScreenDialog implements DialogInterface.OnDismissListener {
    public static final String FULL_SCREEN_AGAIN_TAG = "full_screen_dialog_again_button";
    private AlertDialog mAlertDialog;
    private CheckBox mAgainCheckBox;
    private DialogResultListener mResultListener;
    /**
     * Set after a button reports; onDismiss reads it and then clears it.
     */
    private boolean isClick;

    public FullScreenDialog(final Context context) {
        View view = View.inflate(context, R.layout.dex_fullscreen_alert_dialog, null);
        mAgainCheckBox = view.findViewById(R.id.dex_fs_dialog_checkbox);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DexDialogStyle);
        builder.setTitle(R.string.dex_launcher_header_mode_button_title);
        builder.setView(view);
        builder.setOnDismissListener(this);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mResultListener != null) {
                    mResultListener.OnResult(false);
                }

                isClick = true;

            }

        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mResultListener != null) {
                    mResultListener.OnResult(true);
                    // The checkbox is saved only on OK and only when a listener is attached;
                    // Cancel leaves the stored value unchanged.
                    PreferenceUtil.putBoolean(context, FULL_SCREEN_AGAIN_TAG, mAgainCheckBox.isChecked());
                }

                isClick = true;

            }
        });
        mAlertDialog = builder.create();
    }

    public void show(DialogResultListener resultListener) {
        if (mAlertDialog != null) {
            // The listener is set before showing so the button callbacks reach it.
            this.mResultListener = resultListener;
            mAlertDialog.show();
        }
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mResultListener = null;
        }
    }

    public boolean isShowing() {
        if (mAlertDialog == null) {
            return false;
        } else {
            return mAlertDialog.isShowing();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports false only for a close that no button caused.
        if (mResultListener != null) {
            if (!isClick) {
                mResultListener.OnResult(false);
            }
        }

        // Reset because the same dialog and checkbox are reused by the next show.
        isClick = false;
        mAgainCheckBox.setChecked(false);
    }

    public interface DialogResultListener {
        void OnResult(boolean result);
    }
}
