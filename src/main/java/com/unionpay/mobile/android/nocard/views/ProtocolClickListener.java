/*
 * Handles a tap on the user-protocol link of its ProtocolView by closing the input widget and the
 * soft keyboard, then opening the protocol's title and URL.
 */
package com.unionpay.mobile.android.nocard.views;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ProtocolClickListener implements View.OnClickListener {
    final ProtocolView host;
    ProtocolClickListener(ProtocolView protocolView) {
        host = protocolView;
    }

    @Override
    public final void onClick(View view) {
        host.inputWidget.dismiss();
        InputMethodManager inputmethodmanager = (InputMethodManager)host.context.getSystemService("input_method");
        // Passing flag 0 hides the keyboard with no extra conditions, using the host view's window
        // token.
        inputmethodmanager.hideSoftInputFromWindow(host.getWindowToken(), 0);
        (new StringBuilder()).append(host.pageName).append("_open_user_protocol");
        host.openProtocol(host.userProtocol.getTitle(), host.userProtocol.getUrl());
    }
}
