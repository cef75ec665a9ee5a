/*
 * Fills and clears the popup list and both arrow image fields of an AppItemPopupMenu from the
 * inflated popup layout; AppItemPopupMenu.createView triggers the fill through ButterKnife.bind.
 */
package com.samsung.android.game.gamehome.dex.popup.appitems;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class AppItemPopupMenu_ViewBinding implements Unbinder {
    private AppItemPopupMenu target;

    /**
     * All three ids are required, so a popup layout missing the list or either arrow throws before
     * calculatePosition can use them.
     */
    public AppItemPopupMenu_ViewBinding(AppItemPopupMenu target, View view) {
        this.target = target;
        target.popupMenu = Utils.findRequiredViewAsType(view, R.id.rvPopupMenu, "field 'popupMenu'", RecyclerView.class);
        target.arrowUp = Utils.findRequiredViewAsType(view, R.id.ivPopupArrowUp, "field 'arrowUp'", ImageView.class);
        target.arrowDown = Utils.findRequiredViewAsType(view, R.id.ivPopupArrowDown, "field 'arrowDown'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AppItemPopupMenu target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.popupMenu = null;
            target2.arrowUp = null;
            target2.arrowDown = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
