/*
 * Root layout that reports every touch event to one dispatch listener, after normal dispatch to
 * its children. It passes along whether the event was consumed. It claims the down event so that
 * it keeps receiving the touch stream even when no child takes it.
 */
package com.samsung.android.game.animation.navigation.continuous;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.game.animation.navigation.NavigationContainer;

public class ContinuousNavigationContainer extends NavigationContainer implements  IContinuousNavigationContainer {

    private static final String TAG = ContinuousNavigationContainer.class.getSimpleName();

    private IDispatchListener dispatchListener;

    public ContinuousNavigationContainer(Context context) {
        this(context, null);
    }

    public ContinuousNavigationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDispatchListener(IDispatchListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d(TAG, "dispatchTouchEvent(), ev = " + ev);
        // Children get the event first. The listener then learns whether any view consumed it, and
        // the policy treats a consumed event as not a navigation drag.
        boolean res = super.dispatchTouchEvent(ev);
        if (dispatchListener != null) {
            dispatchListener.dispatch(ev, res);
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent(), event = " + event);
        boolean result;
        // claim the down event so the rest of the gesture reaches this container
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            result = true;
        } else {
            result = false;
        }
        return result;

    }
}
