/*
 * Assigns the resolution switch and the header title of a DexResolutionView from the given root.
 * On unbind it nulls both fields and the target, so a second unbind throws.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.resolution;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexResolutionView_ViewBinding implements Unbinder {
    private DexResolutionView target;

    public DexResolutionView_ViewBinding(DexResolutionView dexResolutionView, View view) {
        this.target = dexResolutionView;
        // Each lookup casts to the field's type and throws, quoting the field description, if the
        // id is missing or the type differs.
        dexResolutionView.switchView = Utils.findRequiredViewAsType(view, R.id.dex_game_performance_resolution_switch, "field 'switchView'", Switch.class);
        dexResolutionView.headerTittle = Utils.findRequiredViewAsType(view, R.id.dex_performance_game_param_header_title, "field 'headerTittle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DexResolutionView dexResolutionView = this.target;
        if (dexResolutionView != null) {
            this.target = null;
            dexResolutionView.switchView = null;
            dexResolutionView.headerTittle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
