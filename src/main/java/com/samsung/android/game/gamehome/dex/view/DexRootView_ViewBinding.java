/*
 * Assigns a DexRootView's fields to child views found by id under the given root view, and nulls
 * them again on unbind. The constructor runs once per binding, and unbind must come after it. A
 * second unbind throws because target is already cleared.
 */
package com.samsung.android.game.gamehome.dex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexRootView_ViewBinding implements Unbinder {
    private DexRootView target;

    public DexRootView_ViewBinding(DexRootView dexRootView, View view) {
        this.target = dexRootView;
        // Each lookup is required, so a layout missing any of these ids fails here instead of
        // leaving a null field behind.
        dexRootView.resizableLinearLayout = Utils.findRequiredViewAsType(view, R.id.llRoot, "field 'resizableLinearLayout'", ResizableLinearLayout.class);
        // rightBackground and moreMenu are bound as plain View with no cast, unlike the typed
        // fields around them.
        dexRootView.rightBackground = Utils.findRequiredView(view, R.id.right_view_bg, "field 'rightBackground'");
        dexRootView.profileHeader = Utils.findRequiredViewAsType(view, R.id.dex_profile_header, "field 'profileHeader'", ImageView.class);
        dexRootView.mToolbar = Utils.findRequiredViewAsType(view, R.id.dex_appbar, "field 'mToolbar'", RelativeLayout.class);
        dexRootView.toolbarBadge = Utils.findRequiredViewAsType(view, R.id.tvToolbarBadge, "field 'toolbarBadge'", TextView.class);
        dexRootView.searchIcon = Utils.findRequiredViewAsType(view, R.id.ivDexSearch, "field 'searchIcon'", ImageView.class);
        dexRootView.moreMenu = Utils.findRequiredView(view, R.id.ibShowMenu, "field 'moreMenu'");
    }

    @Override
    public void unbind() {
        DexRootView dexRootView = this.target;
        // target doubles as the bound flag: it is non-null from the constructor until the first
        // unbind.
        if (dexRootView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            dexRootView.resizableLinearLayout = null;
            dexRootView.rightBackground = null;
            dexRootView.profileHeader = null;
            dexRootView.mToolbar = null;
            dexRootView.toolbarBadge = null;
            dexRootView.searchIcon = null;
            dexRootView.moreMenu = null;
        }
    }
}
