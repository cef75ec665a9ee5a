/*
 * Lists store game links as rows, each showing a game title beside an icon taken by position from
 * a fixed icon table. onCreateViewHolder builds every row from one layout, and
 * StoreGameLinkViewHolder.bindData fills it when called from either onBindViewHolder overload. A
 * tap reports only the row position to the listener set through setOnItemClickListener, so the
 * caller must map the position back to a link.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import java.util.ArrayList;
import java.util.List;

import com.samsung.android.game.gamehome.main.discovery.DiscoveryConstants;

public class CategoryStoreGameLinkChildAdapter extends MyBaseAdapter {

    /**
     * Per-instance listener; a tap before any listener is set is ignored.
     */
    private OnItemClickListener mListener;
    /**
     * The only view type, returned for every position.
     */
    private static final int VERTICAL_TYPE  = 0;

    /**
     * Kept by reference from the constructor. A null list gives zero rows.
     */
    private ArrayList<GameInfo> storeGameLinks;

    public class StoreGameLinkViewHolder extends ViewHolder {
        LinearLayout storeGameLinkItem;
        TextView storeGameLinkTitle;
        ImageView storeGameLinkIcon;


        public StoreGameLinkViewHolder(View itemView, int type) {
            super(itemView);
            storeGameLinkItem = (LinearLayout) itemView.findViewById(R.id.storeGameCategoryItemView);
            storeGameLinkTitle = (TextView) itemView.findViewById(R.id.tv_storeGameLinkTitle);
            storeGameLinkIcon = (ImageView) itemView.findViewById(R.id.image_storeGameLinkIcon);
        }

        public void bindData(final int position) {
            // The position must be a valid index into the list, because nothing checks the bounds
            // here.
            storeGameLinkTitle.setText(storeGameLinks.get(position).getGameTitle());
            // The icon comes from the constant table by position, not from the game, so the list
            // must be no longer than DiscoveryConstants.storeGameCategoryIcon.
            storeGameLinkIcon.setImageResource(DiscoveryConstants.storeGameCategoryIcon[position]);
            // The listener is reassigned on every bind, so a recycled row reports the position it
            // is currently showing.
            storeGameLinkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mListener != null) {
                        mListener.onStoreGameLinkClick(view, position);
                    }

                }
            });

        }
    }

    public CategoryStoreGameLinkChildAdapter(ArrayList<GameInfo> storeGameLinks) {
        this.storeGameLinks = storeGameLinks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LogUtil.d("onCreateViewHolder");
        View v = null;
        // The default case falls through to VERTICAL_TYPE, so every type code inflates the same
        // layout.
        switch (type) {
            default:
            case VERTICAL_TYPE:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_discovery_store_game_category_item,
                        viewGroup, false);
            break;
        }

        return new StoreGameLinkViewHolder(v, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StoreGameLinkViewHolder ) {
                StoreGameLinkViewHolder viewHolder = (StoreGameLinkViewHolder) holder;

                viewHolder.bindData(position);
            }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof StoreGameLinkViewHolder ) {
            StoreGameLinkViewHolder viewHolder = (StoreGameLinkViewHolder) holder;

            viewHolder.bindData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VERTICAL_TYPE;
    }

    @Override
    public int getItemCount() {
        if (storeGameLinks == null) {
            return 0;
        }
        // Every list entry becomes a row, with no cap applied.
        return storeGameLinks.size();

    }
    private void setmListener (OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Stores the listener in this adapter's own field, which the click handler in bindData reads.
     * Calling this again replaces the earlier listener.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        setmListener(listener);
    }
}
