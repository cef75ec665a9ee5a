/*
 * A ScrollView that gives up gestures that turn mostly sideways. It records the down point and
 * lets moves through while the horizontal offset stays under the touch slop. Past the slop, a
 * steep sideways angle makes it send itself a cancel, and it then ignores the rest of the gesture
 * until the next down.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class VerScrollView extends ScrollView {
    /**
     * Radian limit compared with atan(|dx/dy|), the drag's angle away from vertical.
     */
    private static final float ID_TANGENS = 0.8f;
    private static final String TAG = VerScrollView.class.getSimpleName();
    /**
     * Touch slop in pixels; it is set in init from the context's ViewConfiguration.
     */
    private int ID_DELTA_LENGTH_TRESHOLD;
    private boolean isSkipTouchEvent;
    private float mDownX;
    private float mDownY;
    public VerScrollView(Context context)     {
        super(context);
        init(context);
    }
    public VerScrollView(Context context, AttributeSet attrs)     {
        super(context, attrs);
        init(context);
    }
    public VerScrollView(Context context, AttributeSet attrs, int defStyleAttr)     {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public VerScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)     {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    private void init(Context context)     {
        ViewConfiguration vc = ViewConfiguration.get(context);
        ID_DELTA_LENGTH_TRESHOLD = vc.getScaledTouchSlop();
    }
    // Mostly horizontal drags cancel this scroll view's gesture and skip the rest of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)     {
        boolean bool = false;
        Log.d(TAG, "dispatchTouchEvent: ");
        // Action 0 is ACTION_DOWN and resets the skip flag; action 2 below is ACTION_MOVE.
        if ((ev.getAction() == 0)) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            isSkipTouchEvent = false;
        } else if (isSkipTouchEvent) return bool;
        else if (ev.getAction() == 2) {
            double tangens = 0.0D;
            double dx = (mDownX - ev.getX());
            double dy = (mDownY - ev.getY());
            // Small sideways moves skip the angle check entirely.
            if(Math.abs(dx) < ID_DELTA_LENGTH_TRESHOLD)     {
                bool = super.dispatchTouchEvent(ev);
                return bool;
            }
            // Example: dx=30 and dy=20 give atan(1.5) of about 0.98, which cancels; dx=20 and
            // dy=40 give about 0.46, which keeps scrolling. When dy is 0, dx/dy is infinite, atan
            // gives about 1.57, and the drag cancels.
            tangens = Math.atan(Math.abs(dx/dy));
            if (tangens > ID_TANGENS)  {
                // A copy is cancelled so the caller's event stays unchanged; the copy is recycled
                // afterwards.
                MotionEvent obtain = MotionEvent.obtain(ev);
                obtain.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(obtain);
                obtain.recycle();
                isSkipTouchEvent = true;
                return bool;
            }
        }
        bool = super.dispatchTouchEvent(ev);
        return bool;
    }
}
