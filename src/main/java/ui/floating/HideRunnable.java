/*
 * Posted on an AppSearchController's handlers. Every run cancels any pending scroll-idle callback
 * and resets scrollState to 0.
 */
package ui.floating;

public final class HideRunnable implements Runnable {
    public final int mode;
    public final AppSearchController host;

    public HideRunnable(AppSearchController appSearchController, int mode) {
        this.mode = mode;
        this.host = appSearchController;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AppSearchController appSearchController = this.host;
        // Mode 0 stops after the reset. Any other mode also asks the controller to update
        // visibility with true, false and 22.
        switch (i) {
            case 0:
                appSearchController.scrollHandler.removeCallbacks(appSearchController.scrollIdleRunnable);
                appSearchController.scrollState = 0;
                return;
            default:
                appSearchController.scrollHandler.removeCallbacks(appSearchController.scrollIdleRunnable);
                appSearchController.scrollState = 0;
                AppSearchController.updateVisibility(appSearchController, true, false, 22);
                return;
        }
    }
}
