package com.samsung.android.game.gamehome.registration.detail;

import android.view.View;

/**
 * Finishes a collapsed description row once its text is laid out: a text longer than
 * COLLAPSED_LINES is cut to that many lines and gets the expand button; a shorter one shows whole,
 * with no button.
 */
class DescriptionExpandRunnable implements Runnable {
    static final int COLLAPSED_LINES = 3;

    private final PreRegistrationDetailAdapter adapter;
    private final PreRegistrationDetailAdapter.DescriptionType type;
    private final DescriptionViewHolder holder;

    DescriptionExpandRunnable(PreRegistrationDetailAdapter adapter, PreRegistrationDetailAdapter.DescriptionType type, DescriptionViewHolder holder) {
        this.adapter = adapter;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The row may have been expanded between the post and this run.
        if (adapter.expandedStates.get(type)) {
            return;
        }
        if (holder.getText().getLineCount() > COLLAPSED_LINES) {
            holder.getText().setMaxLines(COLLAPSED_LINES);
            holder.getExpandButton().setVisibility(View.VISIBLE);
        } else {
            holder.getExpandButton().setVisibility(View.GONE);
        }
    }
}
