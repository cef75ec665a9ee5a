/*
 * Adapter for the add-app list. Every row uses one layout and an AddAppGroupOrdinalChildVH, which
 * draws the item at that position. A click anywhere on a row goes to a NavigationClickListener
 * built from this adapter and the row's holder. The AddAppListener is only stored here and exposed
 * through a getter and setter.
 */
package com.samsung.android.game.gamehome.dex.addapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.addapp.model.AddAppItem;
import com.samsung.android.game.gamehome.dex.addapp.view.AddAppGroupChildVH;
import com.samsung.android.game.gamehome.dex.addapp.view.AddAppGroupOrdinalChildVH;

import java.util.List;

public class DexAddAppAdapter extends RecyclerView.Adapter<AddAppGroupChildVH> {

    /**
     * Holds the caller's list by reference, so getItemCount reads its current size.
     */
    List<AddAppItem> items;
    private AddAppListener listener;

    public DexAddAppAdapter(@NonNull List<AddAppItem> items) {
        setItems(items);
        // The constructor can call this right after setItems because no observer is registered
        // yet.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<AddAppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AddAppGroupChildVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored, because every row inflates the same layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dex_add_app_item, viewGroup, false);
        AddAppGroupOrdinalChildVH addAppGroupOrdinalChildVH = new AddAppGroupOrdinalChildVH(inflate);
        // The listener is bound to the holder, not to a position, so it can still act for that
        // holder after it is rebound.
        inflate.setOnClickListener(new NavigationClickListener(this, addAppGroupOrdinalChildVH));
        return addAppGroupOrdinalChildVH;
    }

    @Override
    public void onBindViewHolder(AddAppGroupChildVH addAppGroupChildVH, int i) {
        addAppGroupChildVH.bindItem(items.get(i));
    }

    public AddAppListener getListener() {
        return this.listener;
    }

    public void setListener(AddAppListener addAppListener) {
        this.listener = addAppListener;
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so an item that moves to another position gets a different
        // id.
        return (long) i;
    }
}
