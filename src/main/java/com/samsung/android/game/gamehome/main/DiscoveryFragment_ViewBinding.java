/*
 * Connects DiscoveryFragment's view fields to the views found by id under a given root view, and
 * routes clicks on the try-again button to the fragment's onTryAgainClick. The constructor does
 * all the lookups at once, so it must run after the layout holding every listed id is inflated.
 * unbind reverses the work by nulling those fields and detaching the click listener, and it can
 * succeed only once per binding.
 */
package com.samsung.android.game.gamehome.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.discovery.TranslucentScrollView;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.gamehome.ui.LoopingViewPager.LoopViewPager;

public class DiscoveryFragment_ViewBinding implements Unbinder {
    private DiscoveryFragment target;

    /**
     * Kept only so unbind can remove the click listener from the try-again button.
     */
    private View tryAgainView;

    public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type, and
        // the quoted text names the field in that error.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.serverError = Utils.findRequiredViewAsType(source, R.id.server_error, "field 'serverError'", TextView.class);
        target.noNetworkPage = Utils.findRequiredViewAsType(source, R.id.no_network_Page, "field 'noNetworkPage'", RelativeLayout.class);
        View view;
        // One lookup serves both the tryAgain field and the click wiring, so both refer to the
        // same view.
        view = Utils.findRequiredView(source, R.id.network_try_again, "field 'tryAgain' and method 'onTryAgainClick'");
        target.tryAgain = Utils.castView(view, R.id.network_try_again, "field 'tryAgain'", Button.class);
        tryAgainView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View callback) {
                target.onTryAgainClick(callback);
            }
        });
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
        target.mTopBanner = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'mTopBanner'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.dis_scroll_view, "field 'mScrollView'", TranslucentScrollView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.main_ad_area_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_ad_area_viewpager, "field 'mViewPager'", LoopViewPager.class);
    }

    @Override
    public void unbind() {
        DiscoveryFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mProgressBar = null;
            target.serverError = null;
            target.noNetworkPage = null;
            target.tryAgain = null;
            target.mRecyclerview = null;
            target.mTopBanner = null;
            target.mScrollView = null;
            target.mCircleIndicator = null;
            target.mViewPager = null;
            // Clearing the listener drops the view's reference to the anonymous listener, which
            // holds the fragment.
            tryAgainView.setOnClickListener(null);
            tryAgainView = null;
        }
    }
}
