/*
 * A LinearLayout that narrows its width in DeX desktop mode when the parent offers more than a
 * configured maximum. The maximum is loaded by ButterKnife in onFinishInflate. A view built in
 * code rather than inflated keeps mMaxWidth at 0, and the narrowing never applies.
 */
package com.samsung.android.game.gamehome.dex.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;

public class AdditionInfoView extends LinearLayout {

    private static final float RATIO = 0.75F;
    @BindDimen(R.dimen.dex_additional_info_max_width)
    float mMaxWidth;

    public AdditionInfoView(Context context) {
        super(context);
    }

    public AdditionInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdditionInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdditionInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Narrowing requires a positive maximum that is smaller than the offered width.
        if (mMaxWidth > 0 && mMaxWidth < width && DeXUtil.isDesktopMode(getContext(), getContext().getResources().getConfiguration())) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // The new width is the larger of the maximum and 75% of the offered width, and the
            // original mode is kept. With a maximum of 600 and an offer of 1000 the result is 750,
            // while an offer of 700 gives 600.
            int newWidthMeasure = (int) Math.max(mMaxWidth, width * RATIO);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidthMeasure, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
