/*
 * Shows one category group as a nested vertical list inside an outer list row. bind rebuilds a
 * list shared with the inner adapter: first a header made from the group's title and description,
 * then the group's items. The inner adapter is given this holder as both of its listeners, so
 * clicks inside the nested list come back here. They are then passed to the outer listener along
 * with this holder's own adapter position, so an inner position becomes an (item, group) pair.
 * onRecycled empties the list so a reused holder never shows another group's rows.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.cabinet.model.CabinetModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.DexDiscoveryCategoryAdapter;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.IDiscoveryItemListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners.IRecyclerItemListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.CategoryGroupItemModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.CategoryHeaderItemModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.RecycledViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryCategoryViewHolder extends RecycledViewHolder implements IDiscoveryItemListener, IRecyclerItemListener {
    private final DexDiscoveryCategoryAdapter mCategoryAdapter;
    @BindView(R.id.dex_discovery_inner_recycler_view)
    RecyclerView mRecyclerView;
    private final IDiscoveryItemListener mDiscoveryItemListener;
    /**
     * The adapter reads this same list instance, so it is only cleared and refilled in place,
     * never replaced.
     */
    private final List<BaseRowModel> mModels;

    public DiscoveryCategoryViewHolder(View container, boolean isExpertMode, IDiscoveryItemListener itemListener)     {
        super(container);
        ButterKnife.bind(this, container);
        mModels = new ArrayList<>();
        mDiscoveryItemListener = itemListener;
        // This holder is passed twice, as the item listener and as the recycler listener, so every
        // inner click is routed through the overrides below.
        mCategoryAdapter = new DexDiscoveryCategoryAdapter(mModels, isExpertMode, this, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.seslSetOutlineStrokeEnabled(false);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Changes to the adapter's contents do not change the RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mCategoryAdapter);
    }
    public void bind(CategoryGroupItemModel rowModel)     {
        // After clearing, the header always sits at position 0 and the items follow; for example,
        // a group with 3 items gives 4 rows at positions 0 to 3.
        mModels.clear();
        CategoryHeaderItemModel headerItemModel = new CategoryHeaderItemModel();
        headerItemModel.setItemType(BaseRowModel.ItemType.DISCOVERY_CATEGORY);
        headerItemModel.setRowType(BaseRowModel.RowType.HEADER);
        headerItemModel.setTitle(rowModel.getTitle());
        headerItemModel.setDescription(rowModel.getDescription());
        mModels.add(headerItemModel);
        mModels.addAll(rowModel.getItemModels());
        // Covers the header plus every item, whatever the previous item count was.
        mCategoryAdapter.notifyDataSetChanged();
    }
    @Override
    public void onRecycled()     {
        // The rows are cleared and the adapter is notified before the base recycle step runs.
        mModels.clear();
        mCategoryAdapter.notifyDataSetChanged();
        super.onRecycled();
    }
    @Override
    public void onVideoTileClick(CabinetModel cabinetModel)     {
    }
    @Override
    public void onCategoryViewAllClick(int adapterPosition)     {
        // The inner position argument is ignored; the outer listener gets this group's position in
        // the outer list instead.
        if(mDiscoveryItemListener != null)  mDiscoveryItemListener.onCategoryViewAllClick(getAdapterPosition());
    }
    @Override
    public void onItemClick(int adapterPosition, Drawable drawable)     {
        // Pairs the clicked row's inner position with this group's outer position.
        if(mDiscoveryItemListener != null)  mDiscoveryItemListener.onItemClick(adapterPosition, getAdapterPosition(), drawable);
    }
    @Override
    public void onItemClick(int position, int groupPosition, Drawable drawable)     {
    }
}
