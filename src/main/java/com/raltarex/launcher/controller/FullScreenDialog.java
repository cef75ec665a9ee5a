/*
 * Wraps a confirmation AlertDialog with a checkbox and reports the user's choice to the
 * DialogResultListener passed to show(). OK reports true and stores the checkbox state, Cancel
 * reports false, and any other dismissal also reports false through onDismiss. The isClick field
 * keeps a button press from being reported twice. onDismiss resets it and unticks the checkbox, so
 * each showing starts fresh.
 */
package com.raltarex.launcher.controller;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class FullScreenDialog implements DialogInterface.OnDismissListener {
	public static final String FULL_SCREEN_AGAIN_TAG = "full_screen_dialog_again_button";

	public interface DialogResultListener {
		void OnResult(boolean changeToFullScreenMode);
	}

	private AlertDialog mAlertDialog;
	private CheckBox mAgainCheckBox;
	/**
	 * Set by either button so that the onDismiss that follows does not report a second result.
	 */
	private boolean isClick;
	private DialogResultListener mResultListener;

	public FullScreenDialog(final Context context) {
		View alertLayout = View.inflate(context, R.layout.dex_fullscreen_alert_dialog, null);
		mAgainCheckBox = (CheckBox) alertLayout.findViewById(R.id.dex_fs_dialog_checkbox);

		AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.DexDialogStyle);
		alert.setTitle(R.string.dex_launcher_header_mode_button_title);
		alert.setView(alertLayout);
		alert.setOnDismissListener(this);
		alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mResultListener != null) {
					mResultListener.OnResult(false);
				}
				isClick = true;
			}
		});
		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mResultListener != null) {
					mResultListener.OnResult(true);
					// Stored only when a listener is set, under the FULL_SCREEN_AGAIN_TAG key.
					CommonUtil.putSharedPreferenceBoolean(context, FULL_SCREEN_AGAIN_TAG, mAgainCheckBox.isChecked());
				}
				isClick = true;
			}
		});

		mAlertDialog = alert.create();
	}

	public void show(DialogResultListener listener) {
		if (mAlertDialog != null) {
			mResultListener = listener;
			mAlertDialog.show();
		}
	}

	public void dismiss() {
		if (mAlertDialog != null) {
			mAlertDialog.dismiss();
			// With the listener cleared, any dismiss callback that arrives after this line reports
			// nothing.
			mResultListener = null;
		}
	}

	public boolean isShowing() {
		return mAlertDialog == null ? false : mAlertDialog.isShowing();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A back press or a touch outside runs no button, so false is reported here.
		if (mResultListener != null && !isClick) {
			mResultListener.OnResult(false);
		}

		isClick = false;
		mAgainCheckBox.setChecked(false);
	}
}
