package com.samsung.android.game.gamehome.registration.detail;

import android.view.View;

/**
 * The expand button of a description row: shows the whole text and hides the button. The state is
 * kept in the adapter, so a rebound row stays expanded.
 */
class DescriptionExpandListener implements View.OnClickListener {
    private final PreRegistrationDetailAdapter adapter;
    private final DescriptionViewHolder holder;
    private final PreRegistrationDetailAdapter.DescriptionType type;

    DescriptionExpandListener(PreRegistrationDetailAdapter adapter, DescriptionViewHolder holder, PreRegistrationDetailAdapter.DescriptionType type) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        adapter.expandedStates.put(type, true);
        holder.getText().setMaxLines(Integer.MAX_VALUE);
        holder.getExpandButton().setVisibility(View.GONE);
    }
}
