/*
 * Feeds a RecyclerView with HomeItem game rows, using one layout for every row: the normal one
 * when the view type is 0, and a gamepad layout with a toggle for any other value. All binding
 * runs in the payload overload of onBindViewHolder: an empty payload list does a full bind of the
 * label, the icon, the rocket indicator and the click handling, while an integer payload only
 * updates the rocket indicator. setItems replaces the contents and sends the matching change
 * notifications, but addItem and removeItem change the list without notifying, so callers must
 * send those notifications themselves.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AcceleratorItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.switchview.CustomSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements adapter to show the game information in the G-filed.
 */
public class GameFolderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnItemClickListener itemClickListener;
    /**
     * This one list object is kept for the adapter's lifetime; replaceItems changes its contents,
     * and getItems returns this same object, so changes made through it reach the adapter.
     */
    private List<HomeItem> items = new ArrayList<>();
    private Context context;
    /**
     * A single value that applies to every position; changing it only takes effect because
     * setItemViewType calls notifyDataSetChanged, which recreates the holders.
     */
    private int itemViewType = 0;

    /**
     * Constructor.
     *
     * @param context the application context
     */
    public GameFolderRecyclerViewAdapter(Context context) {
        this.context = context;
        itemViewType = 0;
    }

    /**
     * Get the game information corresponding to the position.
     *
     * @param position the position of list
     * @return the result object
     */
    public HomeItem getItem(int position) {
        // Returns null instead of throwing for an index outside 0 to size - 1.
        if (position >= 0 && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ((GameItemViewHolder) holder).bind(position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        GameItemViewHolder vh;
        // Any nonzero type picks the gamepad layout with its toggle; 0 picks the normal layout.
        if (viewType != 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_game_item_china_for_gamepad, parent, false);

            vh = new GamepadViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_game_item_china, parent, false);

            vh = new NormalViewHolder(v);
        }

        return vh;
    }

    /**
     * Copies the given elements into the adapter's own list, then calls
     * XunYouManager.getXunYouSupportedGames with the adapter's context.
     */
    private void replaceItems(List<HomeItem> items) {
        this.items.clear();
        this.items.addAll(items);

        XunYouManager xunYouManager = XunYouManager.getXunYouManager();
        xunYouManager.getXunYouSupportedGames(context);
    }

    /**
     * Set gamepad view or not.
     *
     * @param itemViewType the selection
     */
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
        notifyDataSetChanged();
    }

    /**
     * Set items.
     *
     * @param items the game list to adapter
     */
    public void setItems(List<HomeItem> items) {
        // When the size is unchanged, every row is notified as changed. Otherwise the old rows are
        // reported removed, using the old size before the contents change, and the new rows
        // inserted using the new size: 5 old and 7 new items give removed(0, 5) and then
        // inserted(0, 7).
        if (items.size() == this.items.size()) {
            replaceItems(items);
            notifyItemRangeChanged(0, items.size());
        } else {
            notifyItemRangeRemoved(0, this.items.size());
            replaceItems(items);
            notifyItemRangeInserted(0, this.items.size());
        }
    }

    /**
     * Remove an item.
     *
     * @param item the game item to remove
     */
    public void removeItem(HomeItem item) {
        // No notification is sent; the caller must tell the adapter which position went away.
        items.remove(item);
    }

    /**
     * Notify the game list in adapter that whether support xunyou.
     */
    public void notifyXunYouChanged(int payloads) {
        // Only rows that XunYouManager reports as supported are notified, with the given payload.
        // In bind a payload of 1 shows the rocket when the accelerator switch is on, and any other
        // value hides it.
        XunYouManager xunYouManager =  XunYouManager.getXunYouManager();
        xunYouManager.getXunYouSupportedGames(context);

        for (int i = 0; i < items.size(); i++) {
            String packageName = items.get(i).getPackageName();
            if (xunYouManager.isGameSupportedByXunYou(context, packageName)) {
                notifyItemChanged(i, payloads);
            }
        }
    }

    /**
     * Set the item click listener.
     *
     * @param itemClickListener the click Listener
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Get the game list in adapter.
     */
    public List<HomeItem> getItems() {
        return this.items;
    }

    /**
     * Get the position of game in adapter.
     *
     * @param homeItem the game item
     */
    public int getItemPosition(HomeItem homeItem) {
        return items.indexOf(homeItem);
    }

    /**
     * Add to items.
     *
     * @param item the game item
     * @param position the position to add
     */
    public void addItem(HomeItem item, int position) {
        // No notification is sent, and the position must lie between 0 and size, or List.add
        // throws IndexOutOfBoundsException.
        items.add(position, item);
    }

    /**
     * findViews runs inside this constructor, before subclass field initializers, so fields that
     * subclasses set in findViews must have no initializers of their own.
     */
    private abstract class GameItemViewHolder extends RecyclerView.ViewHolder {
        protected ImageView iconView;
        protected TextView titleView;
        protected ImageView rocketView;
        protected Animation rocketAnimation;

        public GameItemViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews();
        }

        /**
         * Only the first payload is read, and it is cast to int, so payloads must be Integers. The
         * payload path checks only the accelerator switch, while the full bind also requires
         * SettingData.isXunYouEnabled and XunYouManager support.
         */
        protected void bind(final int position, List payloads) {
            final HomeItem homeItem = items.get(position);

            if (payloads != null && !payloads.isEmpty()) {
                int payload = (int)payloads.get(0);
                if (payload == 1
                        && isAccSwitchEnabled(homeItem.getPackageName())) {
                    rocketView.setVisibility(View.VISIBLE);
                    rocketAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.game_rocket_acc_anim_chn);
                    rocketView.startAnimation(rocketAnimation);
                } else {
                    rocketView.setVisibility(View.INVISIBLE);
                }
            } else {
                titleView.setText(PackageUtil.getLabel(context, homeItem.getPackageName()));
                ImageLoader.setAppIconToView(context, homeItem.getPackageName(), iconView);
                if (SettingData.isXunYouEnabled(context) && XunYouManager.getXunYouManager().isGameSupportedByXunYou(context, homeItem.getPackageName())
                        && isAccSwitchEnabled(homeItem.getPackageName())) {
                    rocketView.setVisibility(View.VISIBLE);
                    rocketAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.game_rocket_acc_anim_chn);
                    rocketView.startAnimation(rocketAnimation);
                } else {
                    rocketView.setVisibility(View.INVISIBLE);
                }

                // The listener keeps the position it had at bind time; a later full bind replaces
                // it.
                bindClickListener(position);
            }
        }

        protected abstract void findViews();

        protected abstract void bindClickListener(final int position);
    }

    /**
     * A package with no AcceleratorItem record counts as enabled; otherwise the record's
     * isAccSwitch value decides.
     */
    private boolean isAccSwitchEnabled(String packageName) {
        AcceleratorItem acceleratorItem = DatabaseManager.getInstance().getAcceleratorItem(packageName);
        return acceleratorItem == null || acceleratorItem.isAccSwitch();
    }

    public class NormalViewHolder extends GameItemViewHolder {
        public NormalViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindClickListener(final int position) {
            itemView.setOnClickListener(new NormalItemClickListener(this, position));
        }

        @Override
        protected void findViews() {
            iconView = itemView.findViewById(R.id.game_item_icon);
            titleView = itemView.findViewById(R.id.game_item_title);
            rocketView = itemView.findViewById(R.id.game_item_rocket);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class GamepadViewHolder extends GameItemViewHolder {
        protected RelativeLayout gameItemView;
        protected CustomSwitch gamepadSwitch;

        @Override
        protected void bindClickListener(final int position) {
            // The whole row view takes the click, and the toggle shows checked only when
            // getGamePadState() returns 1; a new listener tied to this HomeItem replaces the
            // previous one on each full bind.
            gameItemView.setOnClickListener(new GamepadItemClickListener(this, position));

            final HomeItem homeItem = items.get(position);
            gamepadSwitch.setVisibility(View.VISIBLE);
            gamepadSwitch.setChecked(homeItem.getGamePadState() == 1);
            gamepadSwitch.setOnCheckedChangeListener(new GamepadSwitchListener(this, homeItem));
        }

        @Override
        protected void findViews() {
            iconView = itemView.findViewById(R.id.game_item_icon);
            titleView = itemView.findViewById(R.id.game_item_title);
            rocketView = itemView.findViewById(R.id.game_item_rocket);
            gameItemView = itemView.findViewById(R.id.game_item_view);
            gamepadSwitch = itemView.findViewById(R.id.custom_switch);
        }

        public GamepadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
