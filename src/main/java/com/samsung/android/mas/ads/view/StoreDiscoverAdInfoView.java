/*
 * Ad info view that takes its info icon from the adInfoImageResource XML attribute, falling back
 * to a default circle info drawable when the attribute is absent.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.samsung.android.mas.R;

public class StoreDiscoverAdInfoView extends AdInfoView {
    public StoreDiscoverAdInfoView(Context context) {
        this(context, null);
    }

    /**
     * Reads the attribute through the theme so that styles and defStyleAttr apply. The TypedArray
     * is recycled in finally even if the lookup throws, and the id is applied only after
     * recycling.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.StoreDiscoverAdInfoView, defStyleAttr, 0);
        int resourceId;
        try {
            resourceId = obtainStyledAttributes.getResourceId(R.styleable.StoreDiscoverAdInfoView_adInfoImageResource, R.drawable.mas_ic_info_detail_circle);
        } finally {
            obtainStyledAttributes.recycle();
        }
        setAdInfoResourceId(resourceId);
    }

    public StoreDiscoverAdInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet, defStyleAttr);
    }

    public StoreDiscoverAdInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
