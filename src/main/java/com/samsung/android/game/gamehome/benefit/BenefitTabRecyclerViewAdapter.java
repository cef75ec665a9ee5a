/*
 * Shows benefit tab items as rows with an icon, a title and one add or delete action button;
 * deleteMode decides which button image is shown. The adapter keeps its own copy of the items.
 * replaceItems swaps that copy and sends range notifications starting from endPosition. addItem
 * and removeItem edit the list without notifying RecyclerView, so the caller must send the
 * matching notification. All binding happens in the payload overload of onBindViewHolder, which
 * RecyclerView calls. The two-argument overload is left empty.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BenefitTabRecyclerViewAdapter extends RecyclerView.Adapter<BenefitTabRecyclerViewAdapter.ViewHolder> {

    private List<BenefitTabItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set through setListener. Package-private, so other classes in this package can read it.
     */
    ItemActionListener listener;
    /**
     * Fixed at construction. It picks the delete or add image for every row's action button.
     */
    boolean deleteMode;

    public BenefitTabRecyclerViewAdapter(Context context, boolean deleteMode) {
        this.context = context;
        this.deleteMode = deleteMode;
    }

    public BenefitTabItem getItem(int position) {
        // Throws IndexOutOfBoundsException, as ArrayList does, for a position outside the current
        // items.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private ImageView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.game_item_icon);
            titleView = itemView.findViewById(R.id.game_item_title);
            actionView = itemView.findViewById(R.id.tab_add_del);
        }
    }

    /**
     * Notifies only from endPosition to the end of the list. Example: old size 5, new size 5,
     * endPosition 2 gives changed(2, 3). Old size 5, new size 3, endPosition 1 gives removed(1,
     * 4), then inserted(1, 2). A negative endPosition returns without copying the new items.
     */
    public void replaceItems(List<BenefitTabItem> items, int endPosition) {
        if (endPosition < 0) {
            return;
        }
        if (items.size() == this.items.size()) {
            setItems(items);
            if (endPosition < items.size()) {
                notifyItemRangeChanged(endPosition, items.size() - endPosition);
            }
        } else {
            // The removal must be reported against the old size, before setItems replaces the
            // list.
            if (endPosition < this.items.size()) {
                notifyItemRangeRemoved(endPosition, this.items.size() - endPosition);
            }
            setItems(items);
            if (endPosition < items.size()) {
                notifyItemRangeInserted(endPosition, items.size() - endPosition);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each create and stored in the field.
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_benefit_tab_item, parent, false);
        return new ViewHolder(view);
    }

    private void setItems(List<BenefitTabItem> list) {
        // Copies the elements into the adapter's own list. Later changes to the caller's list do
        // not reach the adapter.
        items.clear();
        items.addAll(list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        BenefitTabItem benefitTabItem = items.get(position);
        // Payload binds keep the title and icon and refresh only the action button. Items that are
        // neither from the server nor installed get an empty title and icon.
        if (payloads == null || payloads.isEmpty()) {
            // Server items use the name and icon URL they carry. Installed apps take their label
            // and icon from the package manager through PackageUtil and ImageLoader.
            if (benefitTabItem.hasBenefit) {
                holder.titleView.setText(benefitTabItem.name);
                ImageLoader.loadForCN(holder.iconView, benefitTabItem.iconUrl, 3);
            } else if (benefitTabItem.installed) {
                holder.titleView.setText(PackageUtil.getLabel(context, benefitTabItem.packageName));
                ImageLoader.setAppIconToView(context, benefitTabItem.packageName, holder.iconView);
            } else {
                holder.titleView.setText(null);
                // Also cancels a load that an earlier bind of this row started.
                Glide.with(holder.iconView).clear(holder.iconView);
            }

        }
        if (deleteMode) {
            holder.actionView.setImageResource(R.drawable.delete_game);
        } else {
            holder.actionView.setImageResource(R.drawable.add_game);
        }
        // The click listener is rebuilt on every bind, payload binds included, so it holds the
        // position from the latest bind.
        holder.actionView.setOnClickListener(new TabAddDelClickListener(this, position));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void removeItem(BenefitTabItem benefitTabItem) {
        // Removes the first item equal to the argument. No notification is sent.
        items.remove(benefitTabItem);
    }

    public void addItem(BenefitTabItem benefitTabItem, int position) {
        // Shifts later items up by one. No notification is sent.
        items.add(position, benefitTabItem);
    }

    public interface ItemActionListener {
        void onItemAction(View view, int position, boolean deleteMode);
    }

}
