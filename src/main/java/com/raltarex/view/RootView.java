package com.raltarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.dex.view.ResizableLinearLayout;

/**
 * The DeX screen's root (layout dex_fragment_container): the app bar, the settings pane with its own
 * bar, the resizable two-pane row and the store link, bound by RootView_ViewBinding.
 */
public class RootView extends BaseRootView {

    RelativeLayout toolbar;
    LinearLayout settingsContainer;
    Toolbar settingsToolbar;
    ResizableLinearLayout resizableLinearLayout;
    View samsungGalaxyAppsView;

    public RootView(Context context) {
        super(context);
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelativeLayout getToolbar() {
        return toolbar;
    }

    public LinearLayout getSettingsContainer() {
        return settingsContainer;
    }

    public Toolbar getSettingsToolbar() {
        return settingsToolbar;
    }

    public ResizableLinearLayout getResizableLinearLayout() {
        return resizableLinearLayout;
    }

    public View getSamsungGalaxyAppsView() {
        return samsungGalaxyAppsView;
    }
}
