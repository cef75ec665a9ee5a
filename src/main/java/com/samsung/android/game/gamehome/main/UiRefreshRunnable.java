package com.samsung.android.game.gamehome.main;

/**
 * Builds the discovery tab's views, tabs and pages once its activity is there (posted to the UI
 * thread).
 */
class UiRefreshRunnable implements Runnable {
    private final DiscoveryFragmentWrapper fragment;

    UiRefreshRunnable(DiscoveryFragmentWrapper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setUp();
    }
}
