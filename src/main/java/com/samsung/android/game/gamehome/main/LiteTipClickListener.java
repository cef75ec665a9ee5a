package com.samsung.android.game.gamehome.main;

import android.view.View;

/** The lite version's tip ("switch to the full version ...") asks to switch. */
class LiteTipClickListener implements View.OnClickListener {
    private final GameFragment fragment;

    LiteTipClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLiteVersionDialog();
    }
}
