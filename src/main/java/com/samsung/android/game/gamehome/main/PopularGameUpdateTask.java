package com.samsung.android.game.gamehome.main;

/**
 * Refreshes the game tab's popular-game area from its advertisement list (posted to the UI
 * thread once the list is filled).
 */
class PopularGameUpdateTask implements Runnable {
    private final GameFragment fragment;

    PopularGameUpdateTask(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updatePopularGameArea();
    }
}
