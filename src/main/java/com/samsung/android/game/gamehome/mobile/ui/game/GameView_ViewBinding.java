/*
 * Wires a GameView's child views into its fields and clears them again, using the Butterknife
 * Unbinder contract. The constructor looks each view up by id under a root view and assigns it to
 * the matching field. unbind() detaches the target and nulls every field it set, and it may be
 * called only once per binding.
 */
package com.samsung.android.game.gamehome.mobile.ui.game;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.EditGuideLayout;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.GameTrayPager;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

/**
 * Each field set in the constructor has a matching null assignment in unbind(), so a new binding
 * needs a line in both places.
 */
public class GameView_ViewBinding implements Unbinder {
    /**
     * Holds the bound GameView until unbind() runs; null afterwards marks the binding as cleared.
     */
    private GameView target;

    @UiThread
    public GameView_ViewBinding(GameView target) {
        // GameView is itself a View, so it serves as its own lookup root here.
        this(target, target);
    }

    @UiThread
    public GameView_ViewBinding(GameView target, View source) {
        this.target = target;

        // The typed variant casts the found view to the given class, while plain View fields use
        // findRequiredView. The quoted field description is what Butterknife puts in the error
        // when a required id is absent from the layout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.mBottomPanel = Utils.findRequiredView(source, R.id.bottom_panel, "field 'mBottomPanel'");
        target.mDiscovery = Utils.findRequiredView(source, R.id.discovery_button, "field 'mDiscovery'");
        target.mDiscoveryCn = Utils.findRequiredView(source, R.id.discovery_button_cn, "field 'mDiscoveryCn'");
        target.mArrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'mArrowUp'", LottieAnimationView.class);
        target.mGameTrayPager = Utils.findRequiredViewAsType(source, R.id.game_tray_pager, "field 'mGameTrayPager'", GameTrayPager.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.game_tray_page_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
        target.mPlusesGridLayout = Utils.findRequiredViewAsType(source, R.id.pluses_grid, "field 'mPlusesGridLayout'", EditGuideLayout.class);
        target.mToggleButtonStart = Utils.findRequiredView(source, R.id.toggle_button_start, "field 'mToggleButtonStart'");
        target.mToggleButtonEnd = Utils.findRequiredView(source, R.id.toggle_button_end, "field 'mToggleButtonEnd'");
        target.mNoInstalled = Utils.findRequiredViewAsType(source, R.id.no_installed_game_text, "field 'mNoInstalled'", TextView.class);
        target.mNoInstalledGame = Utils.findRequiredViewAsType(source, R.id.no_installed_game_scene, "field 'mNoInstalledGame'", ViewGroup.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameView target = this.target;
        // A second unbind() lands here and throws instead of silently nulling fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding is cleared before the fields, so a repeated call fails even if this one were
        // interrupted.
        this.target = null;

        // Dropping the references releases the view hierarchy; GameView code must not read these
        // fields after unbind().
        target.mToolbar = null;
        target.mBottomPanel = null;
        target.mDiscovery = null;
        target.mDiscoveryCn = null;
        target.mArrowUp = null;
        target.mGameTrayPager = null;
        target.mCircleIndicator = null;
        target.mPlusesGridLayout = null;
        target.mToggleButtonStart = null;
        target.mToggleButtonEnd = null;
        target.mNoInstalled = null;
        target.mNoInstalledGame = null;
        target.mScrollView = null;
    }
}
