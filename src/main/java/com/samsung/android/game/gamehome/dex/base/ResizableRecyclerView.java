/*
 * Adds a size-change callback to RecyclerView and, when touch processing is allowed, splits each
 * gesture by direction as it moves. Once the finger moves past the touch slop, a mostly horizontal
 * single-pointer drag is ended for the children with a synthetic cancel, and its later events are
 * withheld. Vertical drags pass through normally. The down position and two flags carry state from
 * one event of a gesture to the next, and they are reset on up or cancel. updateMode turns the
 * feature on only in Tablet mode when resizing is possible.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;
import com.samsung.android.game.gamehome.dex.controller.EDexLauncherMode;

public class ResizableRecyclerView extends RecyclerView {
    private static final String TAG = "ResizableRecyclerView";
    private boolean processTouchAllow = false;
    private ISizeChangeListener mSizeChangeListener;
    /**
     * Compared with atan(|dY/dX|) in radians, so drags steeper than about 28.6 degrees count as
     * vertical.
     */
    private static final float ID_TANGENS = 0.5f;
    /**
     * This holds the squared slop. It is compared with the squared distance, but also with raw
     * |dY|. For example, a slop of 8 px gives 64, so the distance test trips at 8 px while the
     * vertical lock needs more than 64 px.
     */
    private float ID_DELTA_LENGTH_TRESHOLD;
    /**
     * Set once a horizontal drag has been cancelled for the children, after which the gesture's
     * remaining events are not dispatched.
     */
    private boolean isCapturedTouch;
    /**
     * Set once the vertical travel passes the threshold, so the rest of the gesture is never
     * captured as horizontal.
     */
    private boolean neverSkipTouchFromNow;
    private float mDownX;
    private float mDownY;

    public ResizableRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ResizableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResizableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        ID_DELTA_LENGTH_TRESHOLD = viewConfiguration.getScaledTouchSlop() * viewConfiguration.getScaledTouchSlop();
    }

    public void setSizeChangeListener(ISizeChangeListener sizeChangeListener) {
        this.mSizeChangeListener = sizeChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setProcessTouchAllow(boolean allow) {
        this.processTouchAllow = allow;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // When touch processing is off, every event goes straight to the RecyclerView.
        if (processTouchAllow) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                mDownX = event.getRawX();
                mDownY = event.getRawY();

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Both flags are reset at gesture end, so the next gesture is judged from scratch.
                neverSkipTouchFromNow = false;

                if (isCapturedTouch) {
                    isCapturedTouch = false;
                    // The children already received a cancel, so the captured gesture's final
                    // event is withheld too.
                    return false;
                }

            } else {
                if (neverSkipTouchFromNow || !isCapturedTouch) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float dX = mDownX - event.getRawX();
                        float dY = mDownY - event.getRawY();

                        if (Math.abs(dY) > ID_DELTA_LENGTH_TRESHOLD) {
                            neverSkipTouchFromNow = true;
                        }

                        if (((dX * dX) + (dY * dY)) >= ID_DELTA_LENGTH_TRESHOLD) {
                            if (neverSkipTouchFromNow) {//for fast margin updating

                            } else {
                                // A dX of zero makes the ratio infinite and the angle pi/2, so a
                                // purely vertical drag is never captured.
                                double angle = Math.atan(Math.abs(dY / dX));

                                if (angle > ID_TANGENS) {

                                } else {

                                    // Only single-pointer gestures are captured. Copying the event
                                    // and dispatching it as CANCEL makes the children abort their
                                    // press or scroll before further events are dropped.
                                    if (event.getPointerCount() == 1) {
                                        MotionEvent ev = MotionEvent.obtain(event);
                                        ev.setAction(MotionEvent.ACTION_CANCEL);
                                        super.dispatchTouchEvent(ev);
                                        // Returns the copy obtained above to the MotionEvent pool.
                                        ev.recycle();
                                        isCapturedTouch = true;
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public void updateMode(EDexLauncherMode mode, boolean resizable) {
        setProcessTouchAllow(mode == EDexLauncherMode.Tablet && resizable);
    }
}
