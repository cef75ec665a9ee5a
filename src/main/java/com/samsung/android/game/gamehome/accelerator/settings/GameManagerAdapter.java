/*
 * Binds AcceleratorItem entries to rows showing an app label, an icon and a switch. setItems
 * replaces the list and refreshes all rows. getItemViewType marks the footer as type 1, which
 * onCreateViewHolder wraps as it is and onBindViewHolder skips. A switch change reports the row's
 * current adapter position to the listener, and a tap on a row flips its switch when the switch is
 * enabled.
 */
package com.samsung.android.game.gamehome.accelerator.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.database.dataunit.AcceleratorItem;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per accelerator item plus, once setFooterView gave one, a trailing footer, which is
 * the last position.
 */
public class GameManagerAdapter extends RecyclerView.Adapter<GameManagerAdapter.ViewHolder> {
    /**
     * setItems copies entries into this list, so later changes to the caller's list do not show
     * here.
     */
    private List<AcceleratorItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    OnItemCheckedListener listener;
    private View footerView;
    private Context context;

    public GameManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Adds one for a footer, so an empty list still shows the footer alone.
        return items.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer only when one is set. With two items and a footer, position 2 is
        // the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setItems(List<AcceleratorItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer view is used as it is, not inflated, and getItemCount counts it only after
        // setFooterView has been called.
        if (viewType == 1) {
            return new ViewHolder(footerView);
        }
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_game_manager_item, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
        //声明接口方法
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        Switch toggle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The footer has none of the row widgets, so its holder leaves icon, title and toggle
            // null; binding returns early for it.
            if (itemView == footerView) {
                return;
            }
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.tv_title);
            toggle = itemView.findViewById(R.id.switch_onoff);
        }
    }

    /**
     * No notify call follows, so the RecyclerView is not told about the added position.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            return;
        }
        AcceleratorItem item = items.get(position);
        holder.title.setText(PackageUtil.getLabel(context,item.getPackageName()));
        ImageLoader.setAppIconToView(context, item.getPackageName(), holder.icon);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not report a change to the listener.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(item.isAccSwitch());
        // The switch is enabled only while XunYouManager reports a valid user state.
        holder.toggle.setEnabled(XunYouManager.getXunYouManager().isUserStateValid());
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener == null) {
                    return;
                }
                // The position is read when the change happens, not captured at bind time, so a
                // row that moved after binding still reports its current index. A missing position
                // (-1) or a footer position is dropped.
                int clickItemIndex = holder.getAdapterPosition();
                if (clickItemIndex < 0 || clickItemIndex >= items.size()) {
                    return;
                }
                listener.onItemChecked(clickItemIndex, isChecked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap flips an enabled switch, which goes through the checked listener above.
                if (holder.toggle.isEnabled()) {
                    holder.toggle.setChecked(!holder.toggle.isChecked());
                }
            }
        });
    }
}
