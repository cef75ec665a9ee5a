/*
 * Adapts groups of RecommendGame entries to a RecyclerView: each group gets a header row that
 * shows only its layout, and each child row shows one game's icon and name and keeps that game for
 * later clicks. Child holders report clicks back to this adapter through onItemClick. The adapter
 * turns the flat list position back into a group and a child index, then hands the matching
 * RecommendGame to the IDiscoveryItemListener given at construction. Binding casts every group to
 * Group, so the groups passed in need to be Group instances.
 */
package com.raltarex.discovery.recyclerview;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.IDiscoveryItemListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.MultiTypeExpandableRecyclerViewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltarex.discovery.recyclerview.listeners.IRecyclerItemListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableListPosition;
import com.raltarex.discovery.recyclerview.viewholders.HeaderViewHolder;
import com.raltarex.discovery.recyclerview.viewholders.ItemViewHolder;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.RecommendGame;

import java.util.List;

public class DiscoveryAdapter extends MultiTypeExpandableRecyclerViewAdapter<HeaderViewHolder, ItemViewHolder> implements IRecyclerItemListener {

    /**
     * Passed to each ItemViewHolder; layouts are inflated from the parent view's context instead.
     */
    private Context mContext;

    /**
     * Receives the game resolved from a clicked child row.
     */
    private IDiscoveryItemListener mDiscoveryItemListener;

    public DiscoveryAdapter (IDiscoveryItemListener discoveryItemListener, List<? extends ExpandableGroup> groups, Context context) {
        super(groups);
        mContext = context;
        mDiscoveryItemListener = discoveryItemListener;
    }

    @Override
    public HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies the root's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_discovery_header_item, parent, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
        return headerViewHolder;
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_discovery_game_item, parent, false);
        ItemViewHolder childViewHolder = new ItemViewHolder(view, mContext);
        return childViewHolder;
    }

    @Override
    public void onBindChildViewHolder(ItemViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex is the index inside this group, not the flat position. A group that is not a
        // Group throws ClassCastException here.
        RecommendGame recommendGameInfo = (RecommendGame) ((Group) group).getItems().get(childIndex);
        holder.setIcon(recommendGameInfo.icon_image);
        holder.setTitle(recommendGameInfo.game_name);
        holder.setInfo(recommendGameInfo);
        // The adapter itself listens, so a click comes back to onItemClick with the position the
        // holder reports.
        holder.setItemListener(this);
    }

    /**
     * Headers carry only static layout content, so nothing is bound.
     */
    @Override
    public void onBindGroupViewHolder(HeaderViewHolder holder, int flatPosition, ExpandableGroup group) {

    }

    @Override
    public void onItemClick(int position) {
        // The position must belong to a child row, since getModel reads the item at the child
        // index.
        mDiscoveryItemListener.onRelatedGameClick(getModel(position));
    }

    /**
     * Maps a flat position to its group and child using the layout of a header followed by its
     * children. For one group of three games, flat 0 is the header and flat 2 resolves to child
     * index 1.
     */
    public RecommendGame getModel(int position){
        ExpandableListPosition unflattenedPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup expandableGroup = expandableList.getExpandableGroup(unflattenedPosition);
        return (RecommendGame) expandableGroup.getItems().get(unflattenedPosition.childPos);
    }

}
