/*
 * Click listener for a TabAdapter.TabViewHolder. Kind 0 forwards the clicked view to
 * onFirstTabClick and any other kind to onSecondTabClick, so one class serves both tabs, chosen at
 * construction.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

public final class FooterClickListener implements View.OnClickListener {
    public final int kind;
    public final TabAdapter.TabViewHolder listener;

    public FooterClickListener(final TabAdapter.TabViewHolder listener, final int id) {
        this.kind = id;
        this.listener = listener;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                TabAdapter.TabViewHolder.onFirstTabClick(listener, view);
                break;
            default:
                TabAdapter.TabViewHolder.onSecondTabClick(listener, view);
                break;
        }
    }
}
