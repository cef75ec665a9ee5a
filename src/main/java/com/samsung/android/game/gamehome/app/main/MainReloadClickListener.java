package com.samsung.android.game.gamehome.app.main;

import android.view.View;

public final class MainReloadClickListener implements View.OnClickListener {
    public final MainContentsFragment fragment;

    public MainReloadClickListener(MainContentsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The reload sets the loading state itself before the cards are fetched again, so the
        // error view goes away while it runs.
        this.fragment.getContentsViewModel().loadMainContents();
    }
}
