package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.mas.internal.ui.BaseVideoView;

/**
 * Public video view for ads; all playback behavior comes from BaseVideoView.
 */
public class AdVideoView extends BaseVideoView {

    public AdVideoView(Context context) {
        this(context, null);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes the option to BaseVideoView unchanged.
     */
    @Override
    public void setAutoPlayOptions(int autoPlayOption) {
        super.setAutoPlayOptions(autoPlayOption);
    }
}
