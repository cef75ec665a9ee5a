/*
 * Assigns five of a root view's fields from views found by id in a source view, and nulls them all
 * again on unbind.
 */
package com.raltarex.view;

import com.samsung.android.game.gamehome.dex.view.ResizableLinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class RootView_ViewBinding<T extends RootView> implements Unbinder {
    protected T target;

    @UiThread
    public RootView_ViewBinding(T target, View source) {
        // The target is kept so that unbind clears the fields of the same object.
        this.target = target;

        // The app bar is bound as a relative layout, while the settings app bar must be the
        // framework Toolbar class, not the AndroidX one.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.dex_appbar, "field 'toolbar'", RelativeLayout.class);
        target.settingsContainer = Utils.findRequiredViewAsType(source, R.id.settings_container, "field 'settingsContainer'", LinearLayout.class);
        target.settingsToolbar = Utils.findRequiredViewAsType(source, R.id.dex_settings_appbar, "field 'settingsToolbar'", Toolbar.class);
        target.resizableLinearLayout = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'resizableLinearLayout'", ResizableLinearLayout.class);
        // Taken as a plain view with no type check, so any view with this id satisfies it.
        target.samsungGalaxyAppsView = Utils.findRequiredView(source, R.id.samsung_galaxy_app, "field 'samsungGalaxyAppsView'");
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.settingsContainer = null;
        target.settingsToolbar = null;
        target.resizableLinearLayout = null;
        target.samsungGalaxyAppsView = null;

        this.target = null;
    }
}
