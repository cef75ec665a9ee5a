/*
 * A carousel pager that, only while touch processing is enabled, splits each gesture by its
 * direction. Touch-down records the raw start point. Once the finger has moved far enough, a steep
 * move goes on to the pager, while a flatter single-pointer move sends the pager a cancel, and
 * every later event of that gesture is withheld and reported unhandled. Large vertical travel
 * locks the gesture into normal dispatch, and up or cancel resets the per-gesture flags.
 * updateMode decides whether this processing is on.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.samsung.android.game.gamehome.dex.controller.EDexLauncherMode;
import com.samsung.android.game.gamehome.dex.discovery.view.CarrouselViewPager;

public class SwipeableViewPager extends CarrouselViewPager {

    private static final float ID_TANGENS = 0.5f;

    private float mDownX;
    private float mDownY;

    /**
     * The touch slop squared, so a slop of 8 px gives 64. Comparing it with the squared move
     * length avoids a square root; it is also compared with the raw vertical travel.
     */
    private float ID_DELTA_LENGTH_TRESHOLD;
    private boolean neverSkipTouchFromNow;

    private boolean isCapturedTouch; //Used for detect if touch system take it

    private boolean processTouchAllow = false;

    public SwipeableViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SwipeableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final ViewConfiguration vc = ViewConfiguration.get(context);
        ID_DELTA_LENGTH_TRESHOLD = vc.getScaledTouchSlop() * vc.getScaledTouchSlop();
        setAllowrequestDisallowInterceptTouchEvent(false);
    }

    public void setProcessTouchAllow(boolean processTouchAllow) {
        this.processTouchAllow = processTouchAllow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        if (!processTouchAllow) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            neverSkipTouchFromNow = false;
            if (isCapturedTouch) {
                isCapturedTouch = false;
                return false;
            }
        } else {
            if (!neverSkipTouchFromNow && isCapturedTouch) {
                return false;
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float deltaX = mDownX - ev.getRawX();
                float deltaY = mDownY - ev.getRawY();
                if (Math.abs(deltaY) > ID_DELTA_LENGTH_TRESHOLD) {
                    //touch slope is too big we never return true event just after many axis changes
                    neverSkipTouchFromNow = true;
                }
                float length = deltaX * deltaX + deltaY * deltaY;
                if (length >= ID_DELTA_LENGTH_TRESHOLD && !neverSkipTouchFromNow) {
                    // This is an angle from the horizontal in radians, not a tangent. Example with
                    // threshold 64: dx 10 and dy 2 give length 104 and atan(0.2) ≈ 0.20, so the
                    // gesture is captured; dx 6 and dy 6 give 72 and atan(1) ≈ 0.79 > 0.5, so the
                    // event passes through. A zero dx gives infinity, hence π/2.
                    double tangensXY = Math.atan(Math.abs(deltaY / deltaX));
                    if (tangensXY > ID_TANGENS) {
                        return super.dispatchTouchEvent(ev);
                    } else if (ev.getPointerCount() == 1) {
                        // A copy is cancelled rather than the original, so the caller's event is
                        // untouched; the copy is recycled once dispatched.
                        MotionEvent motionEvent = MotionEvent.obtain(ev);
                        motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(motionEvent);
                        isCapturedTouch = true;
                        motionEvent.recycle();
                        return false;

                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void updateMode(EDexLauncherMode eDexLauncherMode, boolean isShowOnePartPage) {
        setProcessTouchAllow(eDexLauncherMode == EDexLauncherMode.Tablet && isShowOnePartPage);
    }


}
