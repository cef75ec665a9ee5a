/*
 * Shows PerformanceItem rows in a RecyclerView, binding each one with the current PerformanceMode.
 * A click reports the tapped holder's item to the registered listener. setItems swaps lists,
 * emptying the old one in place, and notifies only when rows were shown or removed. setAllSelected
 * changes every item and redraws. setPerformanceMode does not notify, so a new mode shows only on
 * rows bound after it.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.data.model.PerformanceItem;
import com.samsung.android.game.gamehome.dex.perforamnce.view.DexPerformanceItemHolder;

import java.util.List;

public class DexPerformanceAdapter extends RecyclerView.Adapter<DexPerformanceItemHolder> {

    /**
     * Package-private. It is replaced by setItems and changed in place by clearItems and
     * setAllSelected.
     */
    List<PerformanceItem> items;

    private OnItemClickListener itemClickListener;

    /**
     * Null until setPerformanceMode is called, and passed to bind as it is.
     */
    private PerformanceMode performanceMode;
    public interface OnItemClickListener {
        void onItemClick(PerformanceItem item);
    }

    public DexPerformanceAdapter(List<PerformanceItem> items) {
        setItems(items);
    }

    final OnItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns true only when rows were actually removed, so callers can skip a useless notify for
     * a null or empty list.
     */
    private boolean clearItems() {
        if (items != null && !items.isEmpty()) {
            items.clear();
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(DexPerformanceItemHolder holder, int position) {
        PerformanceItem item = items.get(position);
        holder.bind(item, performanceMode);
    }

    @Override
    public DexPerformanceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_performance_item, parent, false);
        DexPerformanceItemHolder itemViewHolder = new DexPerformanceItemHolder(view);

        // The holder's item field and the listener are both read at click time, so a listener set
        // after the row was created still receives the click.
        view.setOnClickListener(v -> {
            if (itemViewHolder == null || this.itemClickListener == null) return;

            this.itemClickListener.onItemClick(itemViewHolder.item);
        });
        return itemViewHolder;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<PerformanceItem> items) {
        // The old list is cleared in place, so a caller still holding it sees it emptied. Passing
        // the current list again keeps its contents.
        boolean cleared = items != this.items && clearItems();
        this.items = items;
        // A null list throws here. An empty new list skips the notify unless old rows were removed.
        if (this.items.isEmpty() && !cleared) return;
        // Example: replacing a 3-row list with an empty one gives cleared=true, so the now empty
        // list is redrawn. Replacing an empty list with another empty one returns before this
        // line.
        notifyDataSetChanged();
    }

    public void clearItemsAndNotify() {
        // Notifies only when rows were removed.
        if (clearItems()) {
            notifyDataSetChanged();
        }
    }

    public void setAllSelected(boolean isChecked) {
        // Changes each item in place and then redraws every row.
        for (PerformanceItem performanceItem : this.items) {
            performanceItem.setSelected(isChecked);
        }
        notifyDataSetChanged();
    }

    public void setPerformanceMode(PerformanceMode performanceMode) {
        // No notify here, so rows already on screen keep the old mode until they are bound again.
        this.performanceMode = performanceMode;
    }
}
