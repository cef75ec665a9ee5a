/*
 * Binds the text and icon fields of an AppItemPopupAdapter.ViewHolder from one inflated row and
 * clears them on unbind; each instance may be unbound once.
 */
package com.samsung.android.game.gamehome.dex.popup.appitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class AppItemPopupAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AppItemPopupAdapter.ViewHolder target;

    /**
     * Both children are required, so a row layout without tvItemText or ivItemIcon, or with other
     * view types there, throws while the holder is being created.
     */
    public AppItemPopupAdapter$ViewHolder_ViewBinding(AppItemPopupAdapter.ViewHolder target, View view) {
        this.target = target;
        target.text = Utils.findRequiredViewAsType(view, R.id.tvItemText, "field 'text'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(view, R.id.ivItemIcon, "field 'icon'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AppItemPopupAdapter.ViewHolder target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.text = null;
            target2.icon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
