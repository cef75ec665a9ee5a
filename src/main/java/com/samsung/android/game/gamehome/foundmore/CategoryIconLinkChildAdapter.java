/*
 * Shows up to eight discovery category tiles in a RecyclerView, each with a title and an icon
 * image loaded from the category's picture URL. The adapter keeps the list it was given.
 * onCreateViewHolder inflates one tile layout, and both onBindViewHolder overloads pass the
 * position to IconLinkViewHolder.bindData, which fills the tile and wires its tap. A tap opens
 * CategoryGameListActivity with that tile's CategoryInfo, but only when the category has at least
 * one game.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.DiscoveryGameFragmentCategoryInfo;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryIconLinkChildAdapter extends RecyclerView.Adapter {
    /**
     * The only view type. getItemViewType returns it for every position, so all tiles share one
     * layout.
     */
    private static final int VERTICAL_TYPE = 0;

    /**
     * Held by reference, not copied, so changes to the caller's list show on the next bind. A null
     * list gives zero items.
     */
    private ArrayList<DiscoveryGameFragmentCategoryInfo> gameFragmentCategoryInfos;

    public class IconLinkViewHolder extends MyBaseAdapter.ViewHolder {
        LinearLayout gameLinkItem;
        TextView gameLinkTitle;
        ImageView gameLinkIcon;
        private Context mContext;

        public IconLinkViewHolder(View itemView, int type) {
            super(itemView);
            gameLinkItem = (LinearLayout) itemView.findViewById(R.id.storeGameCategoryItemView);
            // The context is taken from the inflated view and used later to start the activity
            // from the click handler.
            mContext = itemView.getContext();
            gameLinkTitle = (TextView) itemView.findViewById(R.id.tv_storeGameLinkTitle);
            gameLinkIcon = (ImageView) itemView.findViewById(R.id.image_storeGameLinkIcon);
        }

        public void bindData(int index) {
            // Hides the tile instead of throwing when the list is null or the index is past its
            // end, for example after the list shrank between counting and binding.
            if (gameFragmentCategoryInfos == null || index >= gameFragmentCategoryInfos.size()) {
                itemView.setVisibility(View.GONE);
                return;
            }

            DiscoveryGameFragmentCategoryInfo gameCategoryInfo = gameFragmentCategoryInfos.get(index);
            gameLinkTitle.setText(gameCategoryInfo.getVariable_title());
            ImageLoader.load(gameLinkIcon, gameCategoryInfo.getPic_url());
            // The listener is replaced on every bind, so a recycled tile always opens the category
            // it currently shows.
            gameLinkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CategoryInfo categoryInfo = gameCategoryInfo.getCategoryInfo();
                    // Opening needs a CategoryInfo with a non-empty game list. getCategoryGames
                    // returns a fresh copy on each call, so this check builds up to two copies.
                    if (categoryInfo != null && categoryInfo.getCategoryGames() != null && !categoryInfo.getCategoryGames().isEmpty()) {
                        Intent intent = new Intent(mContext, CategoryGameListActivity.class);
                        // CategoryInfo is Serializable, which lets it travel as an intent extra
                        // under this key. The receiving activity must read the same key.
                        intent.putExtra("INTENT_CATEGORY_INFO", categoryInfo);
                        mContext.startActivity(intent);
                    } else {
                        LogUtil.d("no games");
                    }
                }
            });
        }
    }

    public CategoryIconLinkChildAdapter(ArrayList<DiscoveryGameFragmentCategoryInfo> gameFragmentCategoryInfos) {
        this.gameFragmentCategoryInfos = gameFragmentCategoryInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LogUtil.d("onCreateViewHolder");
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_game_fragment_category_icon_item,
                viewGroup, false);
        return new IconLinkViewHolder(v, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IconLinkViewHolder) {
            IconLinkViewHolder viewHolder = (IconLinkViewHolder) holder;
            viewHolder.bindData(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof IconLinkViewHolder) {
            IconLinkViewHolder viewHolder = (IconLinkViewHolder) holder;
            viewHolder.bindData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
            return VERTICAL_TYPE;
    }

    @Override
    public int getItemCount() {
        if (gameFragmentCategoryInfos == null) {
            return 0;
        }
        int size = gameFragmentCategoryInfos.size();
        // Caps the visible tiles at eight: a list of 12 shows 8, and a list of 5 shows 5.
        if (size > 8) {
            return 8;
        }
        return size;

    }
}
