/*
 * Lifecycle observer that dismisses the wrapped tip popup when its owner stops, after logging
 * whether it is showing.
 */
package app.common;

import app.logging.Forest;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * @noinspection ClassCanBeRecord
 */
public final class PopupDismissObserver implements DefaultLifecycleObserver {

    public final OwnerTipPopup popupController;

    public PopupDismissObserver(OwnerTipPopup controller)
    {
        popupController = controller;
    }

    @Override
    public final void onStop(LifecycleOwner owner)
    {
        OwnerTipPopup controller = popupController;
        Forest.debug("SemTipPopupExt: isShowing = " + controller.isShowing());
        if (controller.isShowing()) {
            try {
                // Anything thrown by dismiss is logged and swallowed, so a failing popup does not
                // break the owner's onStop dispatch.
                controller.dismiss(false);
            } catch (Throwable e) {
                Forest.error(e);
            }
        }
    }
}
