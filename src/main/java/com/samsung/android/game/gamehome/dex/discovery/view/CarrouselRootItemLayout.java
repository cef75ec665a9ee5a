/*
 * A RelativeLayout that scales its own onDraw output uniformly about its centre, by a factor set
 * through setScaleBoth.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CarrouselRootItemLayout extends RelativeLayout {

    private float scale = 1.0f;

    public CarrouselRootItemLayout(Context context) {
        super(context);
    }

    public CarrouselRootItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleBoth(float scale) {
        this.scale = scale;
        // Only a redraw is requested, so measured size and layout stay unchanged.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float width = getWidth();
        final float height = getHeight();
        // For example, a 200x100 view at scale 0.5 draws into its middle 100x50 area.
        canvas.scale(scale, scale, width / 2.0f, height / 2.0f);
        super.onDraw(canvas);
    }
}
