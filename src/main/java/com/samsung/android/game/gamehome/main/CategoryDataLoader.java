package com.samsung.android.game.gamehome.main;

/**
 * Loads the game categories off the main thread.
 */
class CategoryDataLoader implements Runnable {
    private final GameCategoryFragment fragment;

    CategoryDataLoader(GameCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestCategoryData();
    }
}
