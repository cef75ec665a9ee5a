/*
 * Reacts to a popup closing, with the target's type chosen by index: 0 and 1 expect a
 * ResourceHolder, and any other index a MenuPopupController. Both holder cases set popupState to 0
 * and tell the state listener. They also clear and drop the handler shared through
 * ResourceHolder's static field, so later handler work in the other listeners is skipped.
 */
package app.popup;

import android.widget.PopupWindow;

import app.menu.MenuPopupController;

/**
 * Dismiss listener for the bubble popup, the balloon popup and the menu popup
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int index;
    public final Object target;

    public PopupDismissListener(Object target, int i) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.index) {
            case 0: {
                ResourceHolder resourceHolder = (ResourceHolder) this.target;
                // Only a popup in state 1 is reset. In any other state this dismissal leaves
                // state, listener and handler untouched.
                if (resourceHolder.popupState == 1) {
                    resourceHolder.popupState = 0;
                    if (resourceHolder.stateListener != null) {
                        resourceHolder.stateListener.setPopupState(resourceHolder.popupState);
                        ResourceHolder.log("mIsShowing : " + resourceHolder.isShowing());
                    }
                    if (ResourceHolder.handler != null) {
                        ResourceHolder.handler.removeCallbacksAndMessages(null);
                        ResourceHolder.handler = null;
                    }
                    ResourceHolder.log("onDismiss - BubblePopup");
                    return;
                }
                return;
            }
            case 1: {
                ResourceHolder resourceHolder = (ResourceHolder) this.target;
                resourceHolder.popupState = 0;
                if (resourceHolder.stateListener != null) {
                    resourceHolder.stateListener.setPopupState(resourceHolder.popupState);
                    ResourceHolder.log("mIsShowing : " + resourceHolder.isShowing());
                }
                ResourceHolder.log("onDismiss - BalloonPopup");
                BalloonPopup balloonPopup = resourceHolder.popup;
                if (balloonPopup != null) {
                    // Clearing dismissAnimated first makes BalloonPopup.dismiss close at once
                    // instead of starting its exit animation.
                    balloonPopup.dismissAnimated = false;
                    balloonPopup.dismiss();
                }
                // Unlike case 0, this runs whatever the previous state was.
                if (ResourceHolder.handler != null) {
                    ResourceHolder.handler.removeCallbacksAndMessages(null);
                    ResourceHolder.handler = null;
                    return;
                }
                return;
            }
            default:
                ((MenuPopupController) this.target).onPopupDismissed();
                return;
        }
    }
}
