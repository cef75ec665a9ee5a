package com.samsung.android.game.gamehome.detail.appdetail;

/**
 * Asks the page for its state off the main thread, then shows the view of that state on the main
 * thread.
 */
class StateUpdateTask implements Runnable {
    private final GameDetailLoading loading;

    StateUpdateTask(GameDetailLoading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        GameDetailLoading.LoadingState result = loading.getState();
        GameDetailUtils.runOnUiThread(() -> {
            if (result != null) {
                loading.state = result.getValue();
            }
            loading.updateViewVisibility();
        });
    }
}
