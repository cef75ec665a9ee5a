/*
 * Looks up the holder's inner RecyclerView by id and assigns it, then clears it again on unbind.
 * The lookup fails if the id is missing or the view has another type.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DiscoveryCategoryViewHolder_ViewBinding implements Unbinder {
    private DiscoveryCategoryViewHolder target;
    @UiThread
    public DiscoveryCategoryViewHolder_ViewBinding(DiscoveryCategoryViewHolder target, View source)     {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dex_discovery_inner_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }
    @CallSuper
    @Override
    public void unbind()     {
        DiscoveryCategoryViewHolder discoveryCategoryViewHolder = target;
        // A second unbind throws, because the first call nulls target.
        if (discoveryCategoryViewHolder == null)             throw new IllegalStateException("Bindings already cleared.");
        target = null;
        discoveryCategoryViewHolder.mRecyclerView = null;
    }
}
