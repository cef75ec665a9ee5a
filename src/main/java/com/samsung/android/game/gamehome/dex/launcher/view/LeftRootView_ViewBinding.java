/*
 * Binds a LeftRootView's views from its layout into its fields, fills its size fields from
 * dimension resources, and clears the view fields on unbind. Every lookup except the tools button
 * is required and fails at construction when its id is missing. The tools button may be absent,
 * which leaves mToolsButton null. The sizes come from getDimension, so they are floats in pixels
 * for the current display. The base binding is created with the context and unbound after this
 * class's fields are cleared.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import com.raltarex.launcher.view.IconToggleButton;
import com.raltarex.launcher.view.LeftRootView;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.view.BaseRootView_ViewBinding;

public class LeftRootView_ViewBinding extends BaseRootView_ViewBinding {

    private LeftRootView target;

    public LeftRootView_ViewBinding(LeftRootView target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.mRecyclerContainer = butterknife.internal.Utils.findRequiredViewAsType(source,
                R.id.left_recycler_view_container, "field 'mRecyclerContainer'"
                , FrameLayout.class);

        // Typed as GridRecycleView, so the layout must use that class for this id.
        target.mGridRecycleView = butterknife.internal.Utils.findRequiredViewAsType(source,
                R.id.left_recycler_view, "field 'mGridRecycleView'"
                , GridRecycleView.class);

        target.mMuteButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dex_game_mute_button,
                "field 'mMuteButton'"
                , IconToggleButton.class);
        target.mFullScreenMode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dex_game_full_screen_mode,
                "field 'mFullScreenMode'"
                , IconToggleButton.class);
        target.mPerformanceButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dex_game_performance,
                "field 'mPerformanceButton'"
                , ImageView.class);
        // This lookup is optional, so a layout without this id leaves mToolsButton null instead of
        // failing.
        target.mToolsButton = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.dex_game_tools, "field 'mToolsButton'"
                , IconToggleButton.class);
        target.noInstalledGame = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.no_installed_game,"field 'noInstalledGame'",TextView.class);
        target.mMainContentContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_and_grid_container,
                "field 'mMainContentContainer'"
                , FrameLayout.class);
        target.mAnchorGameDetail = butterknife.internal.Utils.findRequiredView(source, R.id.anchorGameDetails,
                "field 'mAnchorGameDetail'");
        target.mSwipeGuide = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_guide_view,
                "field 'mSwipeGuide'",LottieAnimationView.class);

        // The resources come from the source's context, so the values follow that context's
        // configuration.
        Resources resources = source.getContext().getResources();

        target.mListTopHeaderHeight = resources.getDimension(R.dimen.dex_launcher_title_height);

        // The top and bottom grid items share one item-height dimension, and only the header
        // heights differ.
        target.mListTopItemHeight = resources.getDimension(R.dimen.dex_launcher_grid_item_height);
        target.mListBottomHeaderHeight = resources.getDimension(R.dimen.dex_non_launcher_title_height);
        target.mListBottomItemHeight = resources.getDimension(R.dimen.dex_launcher_grid_item_height);
        target.mListMarginTop = resources.getDimension(R.dimen.dex_launcher_grid_margin_top);
        // These two sizes describe the bottom button area: its bottom margin and its height, both
        // in pixels.
        target.galaxyAppMarginBottom = resources.getDimension(R.dimen.dex_launcher_bottom_button_bottom_padding);
        target.galaxyAppHeight = resources.getDimension(R.dimen.dex_samsung_app_width);

    }


    @Override
    public void unbind() {
        LeftRootView target = this.target;
        if (target == null) {
            // A second unbind throws, because target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the view fields are cleared; the dimension values stay on the target.
        target.mRecyclerContainer = null;
        target.mGridRecycleView = null;
        target.mMuteButton = null;
        target.mFullScreenMode = null;
        target.mPerformanceButton = null;
        target.mToolsButton = null;
        target.noInstalledGame = null;
        target.mMainContentContainer = null;
        target.mAnchorGameDetail = null;
        target.mSwipeGuide = null;
        super.unbind();
    }
}
