/*
 * Adapter base that maps each position to one of three view types and lets subclasses supply
 * content holders and item binding. By default every position is content, and the item count is
 * the size of items. Subclasses that want footer rows override getItemViewType, getItemCount and
 * the holder factories. Binding a load-more row calls onLoadMore, so the next load is driven by
 * that row being bound.
 */
package com.selvato.sdk.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvato.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持加载更多的 adapter
 */

public abstract class LoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_CONTENT = 100;
    public static final int VIEW_TYPE_LOADING = 101;
    public static final int VIEW_TYPE_LOAD_MORE = 102;

    public List<T> items;

    public LoadMoreRecyclerAdapter() {
        // items has no initializer, so it is always null here and a new empty list is created.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        // A subclass that sets items to null gets zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            // A content position past the end of items is bound with a null item. For example,
            // position 10 with 10 items, which arises when a subclass counts an extra row as
            // content.
            case VIEW_TYPE_CONTENT:
                bindContentViewHolder(((VH) holder),
                        (getItemViewType(position) == VIEW_TYPE_CONTENT) && (position < items.size())
                                ? items.get(position)
                                : null
                        , position, viewType);
                break;
            case VIEW_TYPE_LOAD_MORE:
                // Fires on every bind of the load-more row, so it can run again when that row is
                // re-bound.
                onLoadMore();
                break;
            default:
                break;
        }
    }

    public void onLoadMore() {

    }

    @Override
    public int getItemViewType(int position) {
        // Default mapping; without an override, loading and load-more rows never appear.
        return VIEW_TYPE_CONTENT;
    }

    public abstract void bindContentViewHolder(VH viewHolder, T t, int position, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                return createContentViewHolder(parent, viewType);
            case VIEW_TYPE_LOADING:
                // The loading footer is inflated without a parent and wrapped in the shared
                // ViewHolder.
                View loadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, null);
                return new ViewHolder(loadView, viewType);
            case VIEW_TYPE_LOAD_MORE:
                return createLoadMoreViewHolder();
            default:
                return createUnknownViewHolder();
        }
    }

    public abstract VH createContentViewHolder(ViewGroup parent, int viewType);

    /**
     * Returns null unless overridden; a subclass that emits VIEW_TYPE_LOAD_MORE or other types
     * must return a real holder, since RecyclerView does not accept a null holder.
     */
    public RecyclerView.ViewHolder createLoadMoreViewHolder() {
        return null;
    }
    public RecyclerView.ViewHolder createUnknownViewHolder() {
        return null;
    }


    /**
     * Holder for footer rows; each of the three ids missing from the inflated layout leaves its
     * field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView loadMoreText;
        public ImageView progressBar;
        public LinearLayout rootLayout;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.tvListLoadMore);
            progressBar =  itemView.findViewById(R.id.pbList);
            rootLayout = itemView.findViewById(R.id.llRoot);
        }
    }
}
