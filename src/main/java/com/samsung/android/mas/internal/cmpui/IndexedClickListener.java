/*
 * Wraps a FooterActionListener with a fixed index so one listener class can serve the footer's
 * accept, settings and decline buttons. Each click goes to a static FooterViewHolder handler along
 * with the clicked view.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

// Binds the click to an index so each button targets its own action.
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final ConsentFooterAdapter.FooterActionListener target;

    public IndexedClickListener(ConsentFooterAdapter.FooterActionListener target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int idx = this.index;
        ConsentFooterAdapter.FooterActionListener t = this.target;
        // 0 accepts, 1 opens settings, and any other value declines.
        switch (idx) {
            case 0:  ConsentFooterAdapter.FooterViewHolder.handleAccept(t, view); break;
            case 1:  ConsentFooterAdapter.FooterViewHolder.handleSettings(t, view); break;
            default: ConsentFooterAdapter.FooterViewHolder.handleDecline(t, view); break;
        }
    }
}
