/*
 * Recycler adapter for the settings popup. onCreateViewHolder inflates one dex_setting_popup_item
 * row per holder. bindItem is reached through BaseItemAdapter with the item at a position; it
 * writes the item's title and shows or hides its badge.
 */
package com.samsung.android.game.gamehome.dex.popup.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.common.adapter.BaseItemAdapter;

import java.util.List;

public class SettingPopupAdapter extends
        BaseItemAdapter<SettingPopupAdapter.ViewHolder, SettingPopupItem> {

    public SettingPopupAdapter(List<SettingPopupItem> list) {
        super(list);
    }

    @Override
    protected void bindItem(ViewHolder holder, SettingPopupItem item, int position) {
        holder.title.setText(item.getTitle());
        String badge = item.getBadgeText();
        // Both branches set visibility because holders are recycled: a row that showed the badge
        // "New" may be reused for an item whose badge is null or empty, and it must be hidden
        // again.
        if (TextUtils.isEmpty(badge)) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setText(badge);
            holder.badge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be built.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dex_setting_popup_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        TextView title;
        @BindView
        TextView badge;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
