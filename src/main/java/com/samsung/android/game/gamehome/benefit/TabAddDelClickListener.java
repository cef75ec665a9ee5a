package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A tab row's add or delete icon: passes the row to the adapter's listener.
 */
class TabAddDelClickListener implements View.OnClickListener {
    private final BenefitTabRecyclerViewAdapter adapter;
    private final int position;

    TabAddDelClickListener(BenefitTabRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(view, position, adapter.deleteMode);
        }
    }
}
