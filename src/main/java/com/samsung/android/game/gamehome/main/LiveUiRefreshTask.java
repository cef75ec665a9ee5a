package com.samsung.android.game.gamehome.main;

/**
 * Posted by LiveFragment.refreshOnUiThread: the theme list is drawn again on the UI thread.
 */
class LiveUiRefreshTask implements Runnable {
    private final LiveFragment fragment;

    LiveUiRefreshTask(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.themeAdapter != null) {
            fragment.themeAdapter.notifyDataSetChanged();
        }
    }
}
