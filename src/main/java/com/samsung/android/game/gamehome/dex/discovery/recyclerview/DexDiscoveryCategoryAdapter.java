/*
 * Adapter that turns a flat list of row models into header rows and game-item rows for a discovery
 * category page. getItemViewType picks a view type from each model's row type and item type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder according
 * to the model's row type. Recycled holders are told to release what they hold, and all holders
 * created here share the two listeners passed in.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners.IRecyclerItemListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.CategoryHeaderItemModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.CategoryItemModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.CategoryItemViewHolder;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.HeaderViewHolder;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.RecycledViewHolder;

import java.util.List;

public class DexDiscoveryCategoryAdapter extends RecyclerView.Adapter<RecycledViewHolder> {
    /**
     * View type ids. Any row that matches none of them falls to the base adapter's type, which
     * onCreateViewHolder does not handle and answers with null.
     */
    public static final int HEADER = 3;
    public static final int ITEM = 4;
    public static final int ITEM_LAST = 5;
    private final IDiscoveryItemListener mDiscoveryItemListener;
    /**
     * Stored by reference, not copied; the list is read on every count, type and bind call.
     */
    private List<BaseRowModel> mModels;
    private boolean isTablet;

    private final IRecyclerItemListener mRecyclerItemListener;
    public DexDiscoveryCategoryAdapter(final List<BaseRowModel> rowModels, boolean isTablet, IDiscoveryItemListener discoveryItemListener, IRecyclerItemListener recyclerItemListener) {
        this.mModels = rowModels;
        this.isTablet = isTablet;
        this.mDiscoveryItemListener = discoveryItemListener;
        this.mRecyclerItemListener = recyclerItemListener;
    }

    @Override
    public RecycledViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not listed below.
        RecycledViewHolder childViewHolder = null;
        switch (viewType) {
            case HEADER:
                final View category = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_discovery_header_item, parent, false);
                childViewHolder = new HeaderViewHolder(category, mDiscoveryItemListener);
                break;
            case ITEM:
                final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_discovery_category_item, parent, false);
                childViewHolder = new CategoryItemViewHolder(item, mRecyclerItemListener, isTablet);
                break;
            // The last list row uses its own layout but the same holder class as ordinary items,
            // so it binds the same way.
            case ITEM_LAST:
                final View itemLast = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_discovery_item_last, parent, false);
                childViewHolder = new CategoryItemViewHolder(itemLast, mRecyclerItemListener, isTablet);
                break;
        }
        return childViewHolder;
    }

    @Override
    public void onBindViewHolder(RecycledViewHolder holder, int position) {
        final BaseRowModel baseRowModel = mModels.get(position);
        // Because this switch is on the enum, the case labels name RowType constants, not the int
        // view types above; ITEM rows here also cover holders built with the ITEM_LAST layout.
        switch (baseRowModel.getRowType()) {
            case ITEM:
                final CategoryItemModel categoryItemModel = (CategoryItemModel)baseRowModel;
                final CategoryItemViewHolder categoryItemViewHolder = (CategoryItemViewHolder) holder;
                categoryItemViewHolder.bind(categoryItemModel);
                break;
            case HEADER:
                final CategoryHeaderItemModel categoryHeaderModel = (CategoryHeaderItemModel)baseRowModel;
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                headerViewHolder.bind(categoryHeaderModel);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }


    @Override
    public int getItemViewType(final int position) {
        final BaseRowModel baseRowModel = mModels.get(position);
        // Example: three models, a DISCOVERY_CATEGORY header followed by two DISCOVERY_CATEGORY
        // items, get types 3, 4 and 5. An item row becomes ITEM_LAST only by being at the final
        // position.
        return (baseRowModel.getRowType() == BaseRowModel.RowType.HEADER &&
                baseRowModel.getItemType() == BaseRowModel.ItemType.DISCOVERY_CATEGORY) ?
                HEADER : (baseRowModel.getRowType() == BaseRowModel.RowType.ITEM &&
                        baseRowModel.getItemType() == BaseRowModel.ItemType.DISCOVERY_CATEGORY ?
                        (position == mModels.size() - 1 ? ITEM_LAST : ITEM) : super.getItemViewType(position));
    }

    @Override
    public void onViewRecycled(RecycledViewHolder holder) {
        // Leaves reuse cleanup to the holder itself; item holders cancel their icon load there.
        holder.onRecycled();
    }
}
