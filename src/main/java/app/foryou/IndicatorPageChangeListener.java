/*
 * Keeps a CircleIndicator3 in step with a paged view whose page count can exceed the dot count,
 * selecting the dot for each new page and refreshing page descriptions through
 * ForYouCardViewBinder.
 */
package app.foryou;

import ui.playlog.PageChangeCallback;

import me.relex.circleindicator.CircleIndicator3;

import com.samsung.android.game.gamehome.app.main.foryou.viewbinder.ForYouCardViewBinder;

public final class IndicatorPageChangeListener extends PageChangeCallback {
    public final CircleIndicator3 indicator;
    public final ForYouCardViewBinder viewBinder;

    public IndicatorPageChangeListener(CircleIndicator3 circleIndicator3, ForYouCardViewBinder forYouCardViewBinder)
    {
        indicator = circleIndicator3;
        viewBinder = forYouCardViewBinder;
    }

    @Override
    public final void onPageSelected(int i) {
        int childCount = indicator.getChildCount();
        // With no dots there is nothing to select, and the modulo below would divide by zero.
        if (childCount <= 0) {
            return;
        }
        // Pages wrap over the dots: page 7 with 3 dots selects dot 1.
        int i2 = i % childCount;
        indicator.a(i2);
        ForYouCardViewBinder.updatePageDescriptions(viewBinder, indicator, i2, childCount);
    }
}
