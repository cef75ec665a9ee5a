/*
 * Full-size FrameLayout that hosts scene views and can block touches. While locked,
 * onInterceptTouchEvent returns true, so touches go to the container and not its children.
 * Pre-draw listener calls are passed straight to this view's ViewTreeObserver, and lockEvent and
 * unlockEvent only flip the flag.
 */
package com.samsung.android.game.animation.navigation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class NavigationContainer extends FrameLayout implements INavigationContainer {

    private static final String TAG = NavigationContainer.class.getSimpleName();
    private boolean isTouchLocked;

    public NavigationContainer(Context context) {
        this(context, null);
    }

    public NavigationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from interception takes the gesture away from the children. Under
        // Android's touch dispatch, a child that was already receiving the gesture gets
        // ACTION_CANCEL.
        return isTouchLocked || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void addOnPreDrawListener(@NonNull ViewTreeObserver.OnPreDrawListener listener) {
        // The observer is fetched on every call rather than cached, because a view's
        // ViewTreeObserver can be replaced when the view is attached to a window.
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(listener);
    }

    @Override
    public void removeOnPreDrawListener(@NonNull ViewTreeObserver.OnPreDrawListener listener) {
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        viewTreeObserver.removeOnPreDrawListener(listener);
    }

    @Override
    public void lockEvent() {
        this.isTouchLocked = true;
    }

    @Override
    public void unlockEvent() {
        this.isTouchLocked = false;
    }

}
