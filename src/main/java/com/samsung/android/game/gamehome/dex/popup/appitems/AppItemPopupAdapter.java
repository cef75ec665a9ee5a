/*
 * Recycler adapter for popup menu rows: each PopupItemModel becomes one row inflated from
 * dex_item_popup_menu that shows its text and, when it has one, an icon.
 */
package com.samsung.android.game.gamehome.dex.popup.appitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltarex.popup.PopupItemModel;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.popup.base.BaseItemAdapter;

import java.util.List;

public class AppItemPopupAdapter extends
        BaseItemAdapter<AppItemPopupAdapter.ViewHolder, PopupItemModel> {
    public AppItemPopupAdapter(List<PopupItemModel> list) {
        super(list);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, PopupItemModel popupItem, int position) {
        viewHolder.text.setText(popupItem.getText());
        // An icon id of zero or less means no icon, and GONE removes the icon's space from the
        // row. Both branches set visibility because a recycled holder keeps the state of its
        // previous item.
        if (popupItem.getIconRes() > 0) {
            viewHolder.icon.setImageResource(popupItem.getIconRes());
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.dex_item_popup_menu, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivItemIcon)
        ImageView icon;

        @BindView(R.id.tvItemText)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
