package com.samsung.android.game.gamehome.dex.popup.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The list of a DeX popup menu: a subclass binds one item to its holder; a click on a row hands
 * that row's item to the listener.
 */
public abstract class BaseItemAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    public interface IEventListener<T> {
        void onItemClick(T item);
    }

    private final List<T> items;
    private IEventListener<T> listener;

    public BaseItemAdapter(List<T> items) {
        this.items = items;
    }

    public void setListener(IEventListener<T> listener) {
        this.listener = listener;
    }

    protected abstract void bindViewHolder(VH viewHolder, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final T item = items.get(position);
        bindViewHolder(holder, item, position);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
