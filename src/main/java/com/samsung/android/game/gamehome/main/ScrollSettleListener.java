/*
 * Touch listener for the discovery scroll view: each finger lift schedules a settle check 5 ms
 * later. It returns false so the scroll view still handles the touch, and ScrollSettleHandler
 * updates its lastScrollY.
 */
package com.samsung.android.game.gamehome.main;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ScrollSettleListener implements View.OnTouchListener {

    int lastScrollY = 0;
    int settleMessageWhat = -9983761;
    Handler settleHandler = new ScrollSettleHandler(this);
    DiscoveryFragment fragment;

    ScrollSettleListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            settleHandler.sendMessageDelayed(settleHandler.obtainMessage(settleMessageWhat, v), 5); //5ms check
        }
        return false;
    }
}
