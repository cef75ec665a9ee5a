package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;
import android.widget.Spinner;

/**
 * The refresh button of the games header: it gives way to the progress view and the games of the
 * selected period are read again from the play history (the "loadingStop" payload brings it back).
 */
class SortClickListener implements View.OnClickListener {
    private final MyGamesAdapter adapter;
    private final View sortButton;
    private final View sortTextView;
    private final Spinner spinner;

    SortClickListener(MyGamesAdapter adapter, View sortButton, View sortTextView, Spinner spinner) {
        this.adapter = adapter;
        this.sortButton = sortButton;
        this.sortTextView = sortTextView;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        sortButton.setVisibility(View.GONE);
        sortTextView.setVisibility(View.VISIBLE);
        if (adapter.eventListener != null) {
            adapter.eventListener.onPeriodSelected(spinner.getSelectedItemPosition(), true);
        }
    }
}
