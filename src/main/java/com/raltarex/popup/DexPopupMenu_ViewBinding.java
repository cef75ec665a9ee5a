/*
 * Fills DexPopupMenu's list and both arrow fields by looking up their ids in the inflated popup
 * layout. findRequiredViewAsType throws if any of the three views is absent or has the wrong type.
 * unbind nulls all three fields and its own target, so the popup's views are no longer held
 * through it.
 */
package com.raltarex.popup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexPopupMenu_ViewBinding<T extends DexPopupMenu> implements Unbinder {
    protected T target;
    @UiThread
    public DexPopupMenu_ViewBinding(T target, View source) {
        this.target = target;

        target.popupMenu = Utils.findRequiredViewAsType(source, R.id.rvPopupMenu, "field 'popupMenu'", RecyclerView.class);
        target.arrowUp = Utils.findRequiredViewAsType(source, R.id.ivPopupArrowUp, "field 'arrowUp'", ImageView.class);
        target.arrowDown = Utils.findRequiredViewAsType(source, R.id.ivPopupArrowDown, "field 'arrowDown'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The binding can be cleared only once, and a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.popupMenu = null;
        target.arrowUp = null;
        target.arrowDown = null;

        this.target = null;
    }
}
