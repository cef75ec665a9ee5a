/*
 * RecyclerView adapter that shows related games. Each view holder gets the shared cabinet
 * listener, so item actions reach the host. Data arrives only through setModel, which swaps in the
 * whole list and redraws every row.
 */
package com.raltarex.cabinet.recyclerview.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltarex.cabinet.controller.ICabinetListEventListener;
import com.raltarex.cabinet.recyclerview.viewholders.RelatedGameItemViewHolder;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;

import java.util.ArrayList;
import java.util.List;

public class RelatedGameAdapter extends RecyclerView.Adapter<RelatedGameItemViewHolder> {

    private List<DiscoveryGameInfo> mDatas = new ArrayList<>();

    private ICabinetListEventListener mCabinetListEventListener;

    public RelatedGameAdapter(ICabinetListEventListener listEventListener) {
        mCabinetListEventListener = listEventListener;
    }

    public void setModel(List<DiscoveryGameInfo> model) {
        // The caller's list is kept by reference. It must not be null, because getItemCount and
        // onBindViewHolder read it directly.
        this.mDatas = model;

        // No per-item diff is computed, so every visible row is rebound after a model change.
        notifyDataSetChanged();
    }

    @Override
    public RelatedGameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches holder views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dex_discovery_game_item, parent, false);

        RelatedGameItemViewHolder viewHolder = new RelatedGameItemViewHolder(view, mCabinetListEventListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RelatedGameItemViewHolder holder, int position) {
        DiscoveryGameInfo game = mDatas.get(position);
        holder.setModel(game);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
