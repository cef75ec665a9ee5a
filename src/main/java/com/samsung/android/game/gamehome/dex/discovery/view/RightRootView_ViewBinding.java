/*
 * Looks up the views of a RightRootView layout and stores them in that view's fields, then clears
 * the fields again on unbind. Every lookup is required, so a layout missing any of these ids fails
 * during construction with ButterKnife's error naming the field. The typed lookups also check each
 * view's class. The base binding receives the context and is unbound last, after this class has
 * cleared its own fields.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import com.raltarex.discovery.view.RightRootView;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.RecyclerViewFastScroller;
import com.samsung.android.game.gamehome.dex.base.ResizableRecyclerView;
import com.samsung.android.game.gamehome.dex.discovery.view.indicator.IndicatorView;
import com.samsung.android.game.gamehome.dex.view.BaseRootView_ViewBinding;

public class RightRootView_ViewBinding extends BaseRootView_ViewBinding {
    private RightRootView target;

    public RightRootView_ViewBinding(RightRootView target, View source) {
        // The base binding is given only the context, not the view tree.
        super(target, source.getContext());

        this.target = target;

        target.mRecyclerView =
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_recycler_view, "field 'mRecyclerView'", ResizableRecyclerView.class);
        // This is bound as a plain View with no type check, as are the go-to-top, carrousel
        // container and no-connection views.
        target.mLinearLayout =
                butterknife.internal.Utils.findRequiredView(source, R.id.right_linear_layout, "field 'mLinearLayout'");
        target.mProgressBar =
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecyclerViewFastScroller =
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view_fast_scroller, "field 'mRecyclerViewFastScroller'", RecyclerViewFastScroller.class);
        target.mRecyclerViewGoToTopController = butterknife.internal.Utils.findRequiredView(source, R.id.recycler_view_go_to_top, "field 'mRecyclerViewGoToTopController'");
        target.mCarrouselContainer = butterknife.internal.Utils.findRequiredView(source, R.id.carrousel_container,
                "field 'mCarrouselContainer'");
        // The pager inside the carrousel container is bound separately and typed as
        // CarrouselViewPager.
        target.mPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager,
                "field 'mPager'", CarrouselViewPager.class);
        target.mIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator,
                "field 'mIndicator'", IndicatorView.class);
        target.mRetryButton=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.no_connection_button,"field 'mRetryButton'",Button.class);
        target.mNoConnectionLayout=butterknife.internal.Utils.findRequiredView(source, R.id.no_connection_layout, "field 'mNoConnectionLayout'");
    }

    @Override
    public void unbind() {
        RightRootView target = this.target;
        if (target == null) {
            // A second unbind throws, because target is set to null on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mLinearLayout = null;
        target.mProgressBar = null;
        target.mRecyclerViewFastScroller = null;
        target.mRecyclerViewGoToTopController = null;
        target.mCarrouselContainer = null;
        target.mPager = null;
        target.mIndicator = null;
        target.mRetryButton=null;
        target.mNoConnectionLayout=null;
        // The base bindings are released only after this class's fields are cleared.
        super.unbind();
    }
}
