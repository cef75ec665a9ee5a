/*
 * Frame layout root that reports width changes to an optional listener and binds its annotated
 * child views once inflated. It also holds a layout-params object that callers can store and read
 * back; nothing here applies it to any view.
 */
package com.raltarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;

public class BaseRootView extends FrameLayout {
    private static final String TAG = BaseRootView.class.getSimpleName();
    private ISizeChangeListener onSizeChangeListener;
    private ViewGroup.LayoutParams innerLayoutParams;

    public BaseRootView(Context context) {
        super(context);
    }

    public BaseRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseRootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only a width change reaches the listener: 800x600 to 800x900 is not reported, while 800x600
     * to 1280x600 is. The listener runs before the superclass handler.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width != oldWidth && getOnSizeChangeListener() != null) {
            getOnSizeChangeListener().onSizeChanged(width, height, oldWidth, oldHeight);
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    protected void onFinishInflate() {
        Log.d(TAG, "onFinishInflate: ");
        super.onFinishInflate();
        // Binding comes after super, so the children from XML exist when the lookups run.
        ButterKnife.bind(this);
    }

    /**
     * Null clears the listener; onSizeChanged checks for it before calling.
     */
    public void setOnSizeChangeListener(ISizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    public ISizeChangeListener getOnSizeChangeListener() {
        return onSizeChangeListener;
    }

    public void setInnerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.innerLayoutParams = layoutParams;
    }

    public ViewGroup.LayoutParams getInnerLayoutParams() {
        return innerLayoutParams;
    }

}
