package com.samsung.android.game.gamehome.main;

/** After the home items were read again: the banner spacer follows their count. */
class RefreshMainTask implements Runnable {
    private final GameFragment fragment;

    RefreshMainTask(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mainController != null) {
            fragment.updateBannerSpace();
        }
    }
}
