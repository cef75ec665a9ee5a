/*
 * Waits for a scrolled view to stop moving. While scrollY keeps changing, it saves the new value
 * and checks again 5 ms later; once two readings match, it asks the fragment to check video
 * visibility.
 */
package com.samsung.android.game.gamehome.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollSettleHandler extends Handler {
    final ScrollSettleListener listener;

    ScrollSettleHandler(ScrollSettleListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View view = (View) msg.obj;
        if (msg.what == listener.settleMessageWhat) {
            if (listener.lastScrollY == view.getScrollY()) {
                //stop scrolling
                listener.fragment.checkVideoVisibility(view);
            } else {
                // Handler delay to check state after 5ms
                listener.settleHandler.sendMessageDelayed(listener.settleHandler.obtainMessage(listener.settleMessageWhat, view), 5);
                listener.lastScrollY = view.getScrollY();
            }
        }
    }
}
