/*
 * Makes the app bar's page indicator follow the pager by passing each selected position to it.
 * Selections that arrive while the bar's delete animator flag is set are ignored, so the indicator
 * is not moved during that animation.
 */
package app.view;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;

import app.support2.PageIndicator;
import ui.playlog.ContinuationHolder;

public final class AppBarPageListener extends ContinuationHolder {
    public final BasicViewPagerAppBarView appBarView;

    public AppBarPageListener(BasicViewPagerAppBarView basicViewPagerAppBarView) {
        this.appBarView = basicViewPagerAppBarView;
    }

    @Override
    public final void onPageSelected(int i) {
        BasicViewPagerAppBarView basicViewPagerAppBarView = this.appBarView;
        if (basicViewPagerAppBarView.isDeleteAnimatorRunning) {
            return;
        }
        PageIndicator indicator = basicViewPagerAppBarView.getIndicator();
        // When the bar has no indicator, the selection is simply dropped.
        if (indicator != null) {
            indicator.setSelectedPosition(i);
        }
    }
}
