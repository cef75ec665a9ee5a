/*
 * Called with a scroll amount. It restarts the controller's scroll-idle timer, refreshes the
 * floating position, and shifts the content by that amount when allowed. It may also restart the
 * show timer, all through state held in the controller.
 */
package ui.floating;

import android.os.Handler;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingLayoutState;

public final class HideScheduler {
    public final AppSearchController owner;

    public HideScheduler(AppSearchController appSearchController) {
        this.owner = appSearchController;
    }

    public final void scheduleHide(int i) {
        AppSearchController appSearchController = this.owner;
        Handler handler = appSearchController.scrollHandler;
        HideRunnable hideRunnable = appSearchController.scrollIdleRunnable;
        // Removing before posting keeps just one pending idle callback, so it fires 50 ms after
        // the most recent call.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 50);
        appSearchController.updateFloatingPosition();
        AppBarLayout appBarLayout = appSearchController.getAppBarLayout$material_release();
        // The offset applies when there is no app bar, or when the app bar reports itself as
        // hidden.
        if (appBarLayout != null) {
            if (appBarLayout.seslIsHided()) {
                appSearchController.offsetBy(i);
            }
        } else {
            appSearchController.offsetBy(i);
        }
        // The show runnable is re-posted 300 ms out while hidden or hiding. It is also re-posted
        // when the user has not hidden it and auto-show is on.
        if (appSearchController.getVisibleState() == FloatingLayoutState.STATE_HIDE || appSearchController.getVisibleState() == FloatingLayoutState.STATE_ANIMATING_TO_HIDE || (!appSearchController.userHidden && appSearchController.autoShowEnabled)) {
            Handler handler2 = appSearchController.showHandler;
            HideRunnable hideRunnable2 = appSearchController.showRunnable;
            handler2.removeCallbacks(hideRunnable2);
            handler2.postDelayed(hideRunnable2, 300);
        }
    }
}
