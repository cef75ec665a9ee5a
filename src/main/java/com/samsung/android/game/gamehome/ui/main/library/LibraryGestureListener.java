/*
 * Forwards GestureDetector callbacks to an IGestureListener, mapping long press, show press and
 * single tap up to onLongClick, onShowPress and onClick.
 */
package com.samsung.android.game.gamehome.ui.main.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class LibraryGestureListener extends GestureDetector.SimpleOnGestureListener {

    interface IGestureListener {
        void onLongClick();

        void onClick();

        void onShowPress();
    }

    /**
     * Set only by the constructor; each callback calls it without a null check.
     */
    private IGestureListener iGestureListener;

    LibraryGestureListener(IGestureListener iGestureListener) {
        this.iGestureListener = iGestureListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        iGestureListener.onLongClick();
        super.onLongPress(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        iGestureListener.onShowPress();
        super.onShowPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true tells the GestureDetector the tap was consumed.
        iGestureListener.onClick();
        return true;
    }
}
