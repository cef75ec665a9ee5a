/*
 * Routes a view click to one of three PurposeDetailFragment handlers, chosen by the index fixed at
 * construction: 0 goes to the accept handler, 1 to the sub-row handler, and any other value to the
 * main-row handler.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

public final class ButtonClickListener2 implements View.OnClickListener {
    public ButtonClickListener2(PurposeDetailFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PurposeDetailFragment fragment = this.fragment;
        switch (action) {
            case 0:
                PurposeDetailFragment.forwardAcceptClick(fragment, view);
                break;
            case 1:
                PurposeDetailFragment.forwardSubRowClick(fragment, view);
                break;
            // Any index other than 0 or 1, including negative values, ends up here.
            default:
                PurposeDetailFragment.forwardMainRowClick(fragment, view);
                break;
        }
    }

    public final int action;
    public final PurposeDetailFragment fragment;
}
