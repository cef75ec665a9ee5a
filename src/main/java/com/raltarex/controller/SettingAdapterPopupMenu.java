/*
 * Shows a list of SettingPopupItemModel rows. The list is the one passed in, kept by reference.
 * Each row shows its title and a badge that is hidden when empty. A click sends the item's id to
 * the IEventListener set through setListener. The listener is read when the click happens, so one
 * set after binding still gets clicks, and clicks with no listener do nothing.
 */
package com.raltarex.controller;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

import java.util.List;

/**
 * The DeX launcher's settings popup rows: each item's title and badge (hidden when empty); a click
 * tells the listener the item's menu id.
 */
public class SettingAdapterPopupMenu extends RecyclerView.Adapter<SettingAdapterPopupMenu.ViewHolder> {

    public interface IEventListener {
        /**
         * Gets the clicked row's id from SettingPopupItemModel.getId.
         */
        void onItemClick(int itemId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView badge;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            badge = itemView.findViewById(R.id.tvBadge);
        }
    }

    private final List<SettingPopupItemModel> items;
    private IEventListener listener;

    public SettingAdapterPopupMenu(List<SettingPopupItemModel> items) {
        this.items = items;
    }

    public void setListener(IEventListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_setting_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SettingPopupItemModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // TextUtils.isEmpty treats both null and "" as empty. A model whose setBadge was never
        // called has a null badge, so it shows no badge.
        if (TextUtils.isEmpty(item.getBadge())) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setText(item.getBadge());
            // Visibility is set on both branches because a holder can be reused for a row with a
            // different badge state.
            holder.badge.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not at bind time.
                if (listener != null) {
                    listener.onItemClick(item.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
