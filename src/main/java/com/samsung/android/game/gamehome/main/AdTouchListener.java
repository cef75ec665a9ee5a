package com.samsung.android.game.gamehome.main;

import android.view.MotionEvent;
import android.view.View;

/** While a finger is on the ad banner it does not turn by itself; on release it goes on. */
class AdTouchListener implements View.OnTouchListener {
    private final GameFragment fragment;

    AdTouchListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fragment.cancelAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (GameFragment.advertisementList.size() > 1) {
                    fragment.startAutoScroll();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
