/*
 * Touch handler for an owner tip popup, chosen by index: 0 opens the balloon, 1 closes the popup,
 * and any other value does nothing. Every case returns false, so the touch is not consumed.
 */
package app.popup;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import app.common.OwnerTipPopup;

/**
 * Touch listener for owner popup
 */
public final class PopupTouchListener implements View.OnTouchListener {
    public final int index;
    public final ResourceHolder owner;

    public PopupTouchListener(ResourceHolder owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.index) {
            case 0:
                OwnerTipPopup ownerTipPopup = (OwnerTipPopup) this.owner;
                // State 2 is reported to the listener before the balloon is shown at the saved
                // coordinates inside parentView.
                ownerTipPopup.popupState = 2;
                if (ownerTipPopup.stateListener != null) {
                    ownerTipPopup.stateListener.setPopupState(ownerTipPopup.popupState);
                }
                if (ownerTipPopup.balloonWindow != null) {
                    ownerTipPopup.balloonWindow.showAtLocation(ownerTipPopup.parentView, 0, ownerTipPopup.balloonX, ownerTipPopup.balloonY);
                }
                // Cancels the pending message 0 and posts messages 1 and 2 at 10 and 20 ms, so 1
                // is handled before 2.
                if (ResourceHolder.handler != null) {
                    ResourceHolder.handler.removeMessages(0);
                    Handler handler = ResourceHolder.handler;
                    handler.sendMessageDelayed(Message.obtain(handler, 1), 10);
                    handler = ResourceHolder.handler;
                    handler.sendMessageDelayed(Message.obtain(handler, 2), 20);
                }
                return false;
            case 1:
                ((OwnerTipPopup) this.owner).close(true);
                return false;
            default:
                this.owner.getClass();
                return false;
        }
    }
}
