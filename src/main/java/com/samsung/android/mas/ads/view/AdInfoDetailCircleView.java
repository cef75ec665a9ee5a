/*
 * Sets the info icon for an AdInfoView from the styled attribute adInfoImageResource, falling back
 * to the detail-circle drawable; the shorter constructors chain into the three-argument one, so
 * the superclass is built before the icon id is resolved and applied.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.samsung.android.mas.R;

public class AdInfoDetailCircleView extends AdInfoView {

    public AdInfoDetailCircleView(Context context) {
        this(context, null);
    }

    public AdInfoDetailCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInfoDetailCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyStyleAttributes(context, attrs, defStyleAttr);
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array;

        // A defStyleAttr of 0 from the shorter constructors means no default style attribute; the
        // last 0 means no fallback style resource.
        array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AdInfoDetailCircleView,
                defStyleAttr,
                0);

        final int resId;
        try {
            resId = array.getResourceId(
                    R.styleable.AdInfoDetailCircleView_adInfoImageResource,
                    R.drawable.mas_ic_info_detail_circle
            );
        } finally {
            // Recycling in finally returns the TypedArray even if the lookup throws; resId is
            // already read by then.
            array.recycle();
        }

        setAdInfoResourceId(resId);
    }

}
