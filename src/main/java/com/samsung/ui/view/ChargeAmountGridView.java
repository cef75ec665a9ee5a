package com.samsung.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The recharge tiers' grid: as tall as all its rows, inside the recharge screen's scrolling. */
public class ChargeAmountGridView extends GridView {

    public ChargeAmountGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
