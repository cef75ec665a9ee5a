/*
 * Base class for consent dialogs that are built as non-cancelable AlertDialogs, with back presses
 * routed into dismissAsDismissed. Back is caught in two ways: a key listener on every SDK level,
 * and above SDK 35 an OnBackInvokedCallback that is registered in createDialog and removed in
 * onDestroyView. dismissAsClosed and dismissAsDismissed share the inherited listener field and
 * null it after the first notification, so only the first of them to run reports to it. openUrl
 * saves the UI data and then updates consent through the navigator model; applyLinkText turns a
 * TextView into a clickable single-link label.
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

import androidx.core.content.ContextCompat;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.utils.AdLinkManager;

public abstract class ConsentDialogFragment extends BannerFragment {

    ConsentUiModel navigator;
    private OnBackInvokedCallback backCallback;

    /**
     * The model gets the application context rather than the caller's. UI data is saved before the
     * consent update that carries the url.
     */
    public void openUrl(Context context, String url) {
        Context appContext = context.getApplicationContext();
        navigator.savePcUiData(appContext);
        navigator.updateConsent(appContext, url, true);
    }

    private void registerBackCallback(Dialog dialog) {
        // A dispatcher callback is registered only on SDK levels above 35; below that, back
        // handling rests on onDialogKey alone.
        if (Build.VERSION.SDK_INT > 35) {
            backCallback = this::dismissAsDismissed;
            dialog.getOnBackInvokedDispatcher()
                .registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        }
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP means one press dismisses once instead of once for the down
        // event and again for the up event. Returning true consumes the key so the dialog takes no
        // default action.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAsDismissed();
            return true;
        }
        return false;
    }

    public AlertDialog createDialog(Context context, View contentView) {
        // setCancelable(false) stops the framework from cancelling on its own, so a back press
        // reaches the listener only through onDialogKey or the dispatcher callback.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ConsentAlertDialogStyle)
            .setOnKeyListener(this::onDialogKey)
            .setView(contentView)
            .setCancelable(false)
            .create();

        registerBackCallback(dialog);
        return dialog;
    }

    public void applyLinkText(Context context,
        TextView target,
        String text, String query) {
        AdLinkManager linkManager = new AdLinkManager(context);
        Spannable spannable = linkManager.buildSingleLinkText(
            text, query, ContextCompat.getColor(
                context, R.color.gcf_popup_link_color));
        // When no spannable is built, the TextView keeps its current text, but the movement method
        // below is still set.
        if (spannable != null) {
            target.setText(spannable);
        }
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        // The callback is removed before the view is torn down so the dispatcher stops calling
        // into this fragment.
        unregisterBackCallback(requireDialog());
        super.onDestroyView();
    }

    public void unregisterBackCallback(Dialog dialog) {
        // backCallback is non-null only if registerBackCallback ran on an SDK level above 35.
        if (Build.VERSION.SDK_INT > 35 && backCallback != null) {
            dialog
                .getOnBackInvokedDispatcher()
                .unregisterOnBackInvokedCallback(backCallback);
        }
    }

    public void dismissAsClosed() {
        // Nulling the listener after the call makes any later dismissAs call a silent dismiss.
        dismiss();
        if (listener != null) {
            listener.onUiClosed();
            listener = null;
        }
    }

    public void dismissAsDismissed() {
        dismiss();
        if (listener != null) {
            listener.onUiDismissed();
            listener = null;
        }
    }
}
