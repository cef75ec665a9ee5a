/*
 * A linear layout whose width can be capped by the max_width XML attribute. init reads the
 * attribute once from the styled attributes. onMeasure shrinks the width spec to that cap when the
 * parent offers more and leaves the height spec untouched.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

public class ResizableView extends LinearLayout {
    /**
     * Stays 0 when the view is built without attributes and becomes -1 when max_width is not set.
     * Either way no cap applies, since onMeasure needs a positive value.
     */
    private int max_width = 0;

    public ResizableView(Context context) {
        super(context);
        init(context, null);
    }

    public ResizableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ResizableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ResizableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.ResizableView, 0, 0);
            try {
                // getDimension returns pixels as a float, and the cast truncates it toward zero.
                max_width = (int)a.getDimension(R.styleable.ResizableView_max_width, -1);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading the dimension
                // throws.
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: with a cap of 600 px and 900 offered, the spec becomes 600; with 400 offered,
        // it is left unchanged. Keeping the original mode means an EXACTLY spec stays exact at the
        // cap.
        if(max_width > 0 && max_width < width) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(max_width, widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
