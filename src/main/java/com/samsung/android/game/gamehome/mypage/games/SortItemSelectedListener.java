package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;
import android.widget.AdapterView;

/**
 * The period spinner of the games header: a new period is stored (MyGamesUtil.PERIOD_PREF_KEY) and
 * its games are loaded while the header shows its progress view.
 */
class SortItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final MyGamesAdapter adapter;
    private final View sortButton;
    private final View sortTextView;

    SortItemSelectedListener(MyGamesAdapter adapter, View sortButton, View sortTextView) {
        this.adapter = adapter;
        this.sortButton = sortButton;
        this.sortTextView = sortTextView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == adapter.sortIndex) {
            return;
        }
        adapter.sortIndex = position;
        MyGamesUtil.setPeriodIndex(adapter.activity, position);
        sortButton.setVisibility(View.GONE);
        sortTextView.setVisibility(View.VISIBLE);
        if (adapter.eventListener != null) {
            adapter.eventListener.onPeriodSelected(position, false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
