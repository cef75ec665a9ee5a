/*
 * Lists GenreItem rows in a RecyclerView, inflating view_genre_item for each row and binding it to
 * its item. Each bind attaches a new GenreItemClickHandler that gets this adapter and the row's
 * item, and recycling removes it again.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.genre;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

import java.util.List;

public class DexMyHistoryGenreAdapter extends RecyclerView.Adapter<DexMyHistoryGenreItemViewHolder> {
    /**
     * Held by reference, so the size and rows come from the caller's list on every call.
     */
    private final List<GenreItem> items;

    public interface OnGenreClickListener {
        void onGenreClick(GenreItem item);
    }

    /**
     * Package-private and null until setOnGenreClickListener is called.
     */
    OnGenreClickListener clickListener;

    public DexMyHistoryGenreAdapter(@NonNull List<GenreItem> items) {
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DexMyHistoryGenreItemViewHolder holder, int position) {
        GenreItem item = items.get(position);
        // A fresh handler on every bind ties a reused holder to its current item rather than the
        // one it showed before.
        holder.itemView.setOnClickListener(new GenreItemClickHandler(this, item));
        holder.bind(item);
    }

    @Override
    public DexMyHistoryGenreItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_genre_item, parent, false);
        return new DexMyHistoryGenreItemViewHolder(view);
    }

    @Override
    public void onViewRecycled(DexMyHistoryGenreItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the listener keeps a pooled view from holding a handler for its old item.
        holder.itemView.setOnClickListener(null);
    }

    public void setOnGenreClickListener(OnGenreClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
