/*
 * Vertical scroll view whose measured height is capped at a quarter of the display height, so
 * longer content scrolls inside that space; reading the display size needs an Activity context.
 */
package com.samsung.android.game.gamehome.benefit;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ScrollView;

public class BenefitGameScrollView extends ScrollView {
    public final Context context;

    public BenefitGameScrollView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet, 0);
        this.context = context2;
    }

    /**
     * Limits the maximum measured height to 1/4 of the screen height,
     * allowing for scrolling within the fixed height.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        try {
            Display defaultDisplay = ((Activity) this.context).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Example: a display 2400 pixels tall gives a cap of 600. Only the height spec is
            // replaced; the width spec passes through unchanged.
            i2 = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels / 4, Integer.MIN_VALUE);
        } catch (Exception e) {
            // If the context is not an Activity, the cast throws, the stack trace is printed and
            // the parent's height spec is used as given.
            e.printStackTrace();
        }
        super.onMeasure(i, i2);
    }
}
