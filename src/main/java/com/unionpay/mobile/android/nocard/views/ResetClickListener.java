/*
 * Handles a tap by resetting its ProtocolView and then calling the static refreshState on that
 * same view, in that order.
 */
package com.unionpay.mobile.android.nocard.views;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final ProtocolView host;

    ResetClickListener(ProtocolView protocolView) {
        host = protocolView;
    }

    @Override
    public final void onClick(View view) {
        host.reset();
        ProtocolView.refreshState(host);
    }
}
