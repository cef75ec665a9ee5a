/*
 * Every startScroll call runs for one fixed duration, 1500 by default, whichever overload the
 * caller uses. The duration argument is ignored.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class BenefitBannerScroller extends Scroller{
    private int fixedDuration = 1500;

    public BenefitBannerScroller(Context context) {
        super(context);
    }

    public BenefitBannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, fixedDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is discarded in favour of fixedDuration.
        super.startScroll(startX, startY, dx, dy, fixedDuration);
    }

    /**
     * Only scrolls started after this call use the new value, because Scroller reads the duration
     * when startScroll begins.
     */
    public void setFixedDuration(int duration) {
        fixedDuration = duration;
    }

    public int getFixedDuration() {
        return fixedDuration;
    }
}
