/*
 * Builds the non-cancelable consent AlertDialog and routes back presses to dismissAndRelease. The
 * key listener does this on every SDK, and an OnBackInvokedCallback does it as well above SDK 35;
 * that callback instance is stored so onDestroyView can unregister it. Both dismiss methods
 * dismiss the dialog, notify the listener (onReset or onShow) and then clear it, so repeated calls
 * notify nothing further.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.utils.AdLinkManager;

/**
 * Shared base class for the consent dialog fragments: back handling,
 * link rendering and dismissal with listener notification.
 */
public abstract class ConsentBaseDialog extends GcfBannerFragment {

    ConsentUiModel consentManager;
    /**
     * Set only by registerBackCallback; unregisterBackCallback needs this same instance to remove
     * it.
     */
    private OnBackInvokedCallback backCallback;

    private void registerBackCallback(Dialog dialog) {
        // SDK_INT > 35 means registration happens from API 36 upward; below that the key listener
        // alone handles back.
        if (Build.VERSION.SDK_INT > 35) {
            backCallback = this::dismissAndRelease;
            dialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        }
    }

    public void unregisterBackCallback(Dialog dialog) {
        if (Build.VERSION.SDK_INT > 35 && backCallback != null) {
            dialog.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
        }
    }

    public AlertDialog createDialog(Context context, View view) {
        // The dialog is not cancelable, so back is handled only by the key listener, which also
        // notifies the listener.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ConsentAlertDialogStyle)
                .setOnKeyListener((d, keyCode, event) -> dispatchKey(this, d, keyCode, event))
                .setView(view)
                .setCancelable(false)
                .create();
        registerBackCallback(dialog);
        return dialog;
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The ACTION_DOWN of the back key falls through and returns false, so a single press
        // triggers one dismissal.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAndRelease();
            return true;
        }
        return false;
    }

    public static boolean dispatchKey(ConsentBaseDialog owner, DialogInterface dialog, int keyCode, KeyEvent event) {
        return owner.onDialogKey(dialog, keyCode, event);
    }

    public void setLinkText(Context context, TextView view, String vendorURL, String text) {

        AdLinkManager opener = new AdLinkManager(context);
        int color = context.getColor(R.color.gcf_popup_link_color);
        Spannable spannable = opener.buildSingleLinkText(text, vendorURL, color);

        // When buildSingleLinkText returns null the view keeps its previous text, but the movement
        // method is still set.
        if (spannable != null) {
            view.setText(spannable);
        }
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void dismissAndRelease() {
        dismiss();
        // Reads the listener into a local, calls onReset and then nulls the field, so a second
        // call only dismisses.
        ActionCallbacks cb = this.listener;
        if (cb != null) {
            cb.onReset();
            this.listener = null;
        }
    }

    public void openConsent(Context context, String msg) {
        Context appContext = context.getApplicationContext();
        // Both calls get the application context rather than the passed one; consentManager must
        // be assigned before this runs or it throws NullPointerException.
        consentManager.savePcUiData(appContext);
        consentManager.updateConsent(appContext, msg, true);
    }

    public void dismissAndCancel() {
        dismiss();
        ActionCallbacks cb = this.listener;
        if (cb != null) {
            cb.onShow();
            this.listener = null;
        }
    }

    @Override
    public void onDestroyView() {
        unregisterBackCallback(requireDialog());
        super.onDestroyView();
    }
}
