/*
 * Root navigation container that gives a drag controller the first look at every touch event. It
 * also uses the theme's wallpaper attribute as its background.
 */
package com.samsung.android.game.animation.navigation.continuous.drag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.game.animation.R;
import com.samsung.android.game.animation.navigation.continuous.ContinuousNavigationContainer;

public class DragSupportContainer extends ContinuousNavigationContainer {
    private static final String TAG = DragSupportContainer.class.getSimpleName();

    private IAndroidDragController dragController;

    public DragSupportContainer(Context context) {
        this(context, null);
    }

    public DragSupportContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The background is read from the wallpaper attribute of the context's theme, and the
        // TypedArray is recycled right after the read.
        int[] attrsArray = {R.attr.wallpaper};
        TypedArray ta = context.obtainStyledAttributes(attrsArray);
        Drawable backgroundDrawable = ta.getDrawable(0);
        ta.recycle();

        setBackground(backgroundDrawable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        if (dragController != null) {
            consumed = dragController.onTouch(ev);
        }
        // An event the controller consumes reaches neither the children nor the base handling, and
        // the parent gets false; without a controller, dispatch is unchanged.
        if (consumed) {
            Log.d(TAG, "dispatchTouchEvent: drag is running " + dragController.isDragging());
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDragController(IAndroidDragController controller) {
        this.dragController = controller;
    }

    /**
     * onTouch returning true means a drag is running and the event is taken.
     */
    public interface IAndroidDragController {
        boolean onTouch(MotionEvent event);
        boolean isDragging();
    }
}
