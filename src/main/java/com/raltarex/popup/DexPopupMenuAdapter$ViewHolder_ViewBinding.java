/*
 * Fills a DexPopupMenuAdapter.ViewHolder's text and icon fields by looking up their ids in the
 * item view. findRequiredViewAsType throws when a view is missing or has the wrong type. unbind
 * nulls both fields and its own target.
 */
package com.raltarex.popup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexPopupMenuAdapter$ViewHolder_ViewBinding<T extends DexPopupMenuAdapter.ViewHolder> implements Unbinder {
    protected T target;
    @UiThread
    public DexPopupMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.tvItemText, "field 'text'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.ivItemIcon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws, because the target was cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text = null;
        target.icon = null;

        this.target = null;
    }
}
