package app.common;

import app.logging.Forest;

import formatting.HashCombiner;

import lifecycle.LifecycleCallbacks;
import lifecycle.LifecycleHost;

/**
 * @noinspection ClassCanBeRecord
 */
public final class PopupDismissObserver implements LifecycleCallbacks {

    public final OwnerTipPopup popupController;

    public PopupDismissObserver(OwnerTipPopup controller)
    {
        popupController = controller;
    }

    /**
     * Dismisses the tip popup on stop, but only if it is showing. Any error from dismiss is logged
     * and swallowed, so onStop itself never throws.
     */
    @Override
    public final void onStop(LifecycleHost owner)
    {
        OwnerTipPopup controller = popupController;
        Forest.debug(HashCombiner.concat("SemTipPopupExt: isShowing = ", controller.isShowing()));
        if (controller.isShowing()) {
            try {
                controller.dismiss(false);
            } catch (Throwable e) {
                Forest.error(e);
            }
        }
    }
}
