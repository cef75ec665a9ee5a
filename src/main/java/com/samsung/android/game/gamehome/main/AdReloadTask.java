package com.samsung.android.game.gamehome.main;

/** The ads changed (cleared or loaded): the banner, the popular games and the spacer follow them. */
class AdReloadTask implements Runnable {
    private final GameFragment fragment;

    AdReloadTask(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.rootView == null) {
            return;
        }
        fragment.updateBanner();
        fragment.updatePopularGameArea();
        fragment.updateBannerSpace();
    }
}
