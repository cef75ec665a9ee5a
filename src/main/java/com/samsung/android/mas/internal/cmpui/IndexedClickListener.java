package com.samsung.android.mas.internal.cmpui;

import android.view.View;

// Binds the click to an index so each button targets its own action.
public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Index 0 accepts and 1 opens settings. Any other value declines.
     */
    public final int index;
    public final FooterAdapter.FooterActionListener target;

    public IndexedClickListener(FooterAdapter.FooterActionListener target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int idx = this.index;
        FooterAdapter.FooterActionListener t = this.target;
        switch (idx) {
            case 0:  FooterAdapter.FooterViewHolder.handleAccept(t, view); break;
            case 1:  FooterAdapter.FooterViewHolder.handleSettings(t, view); break;
            default: FooterAdapter.FooterViewHolder.handleDecline(t, view); break;
        }
    }
}
