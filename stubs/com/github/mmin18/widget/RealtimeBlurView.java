package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for RealtimeBlurView (not served by the registries): a plain view that blurs nothing.
 */
public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
