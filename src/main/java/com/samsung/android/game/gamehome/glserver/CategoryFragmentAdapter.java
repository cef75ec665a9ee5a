/*
 * Feeds a vertical list where each row shows one game category: a title, a horizontal list of its
 * games, and a "more" link that opens a full category list screen. The outer adapter owns the list
 * of category records. On every full bind, a row's holder builds a fresh child adapter from the
 * category's games and records it in the shared allCategorySlotAdapter list. Partial binds with a
 * payload only refresh the child adapter already attached to the row. Rows whose record or game
 * list is missing or empty are hidden rather than removed.
 */
package com.samsung.android.game.gamehome.glserver;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.foundmore.CategoryFragmentChildAdapter;
import com.samsung.android.game.gamehome.foundmore.CategoryGameListActivity;
import com.samsung.android.game.gamehome.foundmore.CategoryInfo;
import com.samsung.android.game.gamehome.foundmore.CategorySlotItemDecorationWrapper;
import com.samsung.android.game.gamehome.foundmore.MyBaseAdapter;
import com.samsung.android.game.gamehome.foundmore.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragmentAdapter extends RecyclerView.Adapter {

    private ArrayList<DiscoveryGameFragmentCategoryInfo> gameFragmentCategoryInfos;
    /**
     * Rows with more than this many games show the more link; at exactly 15 games it stays hidden,
     * and at 16 it appears.
     */
    private static final int DEFAULTSHOW_HOR = 15;
    /**
     * The inner holder class shares this list; it holds the child adapters from each row's latest
     * full bind.
     */
    private ArrayList<RecyclerView.Adapter> allCategorySlotAdapter = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameCategoryViewHolder){
            GameCategoryViewHolder gameCategoryViewHolder = (GameCategoryViewHolder) holder;
            // Marking the holder non-recyclable keeps RecyclerView from reusing this row's view
            // for another position, so the child list and click listener set here stay with this
            // row.
            gameCategoryViewHolder.setIsRecyclable(false);
            gameCategoryViewHolder.bindCategory(gameFragmentCategoryInfos,position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (holder instanceof GameCategoryViewHolder){
            // A non-empty payload means only contents changed. If a child adapter is already
            // attached, it is told to redraw, which skips rebuilding the adapter and decoration.
            // With no adapter yet, or with no payload, a full bind runs.
            if (!payloads.isEmpty()){
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.category_child_recycler_view);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    onBindViewHolder(holder,position);
                }
            }else {
                onBindViewHolder(holder,position);
            }
        }
    }

    public CategoryFragmentAdapter(ArrayList<DiscoveryGameFragmentCategoryInfo> gameFragmentCategoryInfos) {
        this.gameFragmentCategoryInfos = gameFragmentCategoryInfos;
        allCategorySlotAdapter.clear();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        if (gameFragmentCategoryInfos == null) {
            return 0;
        } else {
            return gameFragmentCategoryInfos.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type; attachToRoot is false because RecyclerView adds the row view
        // itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_category, parent, false);
        GameCategoryViewHolder gameCategoryViewHolder = new GameCategoryViewHolder(view);
        return gameCategoryViewHolder;
    }


    public class GameCategoryViewHolder extends MyBaseAdapter.ViewHolder {

        private TextView categoryTitle;
        private LinearLayout moreView;
        private RecyclerView mRecyclerView;
        private Context mContext;
        private RecyclerView.Adapter categorySlotAdapter;

        public GameCategoryViewHolder(View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.category_title);
            moreView = itemView.findViewById(R.id.more_view);
            mRecyclerView = itemView.findViewById(R.id.category_child_recycler_view);
            mContext = itemView.getContext();
        }

        public void bindCategory(ArrayList<DiscoveryGameFragmentCategoryInfo> gameCategoryDatas, int position) {
            LogUtil.d("bindCategory");
            // The record must exist and position must be in range; otherwise the row is hidden
            // instead of throwing.
            if (gameCategoryDatas != null && position < gameCategoryDatas.size() && gameCategoryDatas.get(position) != null) {
                final CategoryInfo categoryInfo = gameCategoryDatas.get(position).getCategoryInfo();
                if (categoryInfo.getCategoryGames() != null && !categoryInfo.getCategoryGames().isEmpty()) {
                    itemView.setVisibility(View.VISIBLE);
                    // Clears children left from an earlier bind before a new horizontal layout
                    // manager and adapter are installed.
                    mRecyclerView.removeAllViews();
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext,
                            WrapContentLinearLayoutManager.HORIZONTAL, false));
                    if (categoryInfo.getCategoryGames().size() > DEFAULTSHOW_HOR) {
                        moreView.setVisibility(View.VISIBLE);
                    } else {
                        moreView.setVisibility(View.GONE);
                    }
                    categoryTitle.setText(categoryInfo.getCategoryName());

                    // Each row keeps one entry in the list: the adapter of its latest full bind.
                    allCategorySlotAdapter.remove(categorySlotAdapter);
                    categorySlotAdapter = new CategoryFragmentChildAdapter(categoryInfo.getCategoryGames());
                    // Turning off nested scrolling keeps the inner horizontal list from joining
                    // the outer list's nested scrolling.
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setAdapter(categorySlotAdapter);

                    CategorySlotItemDecorationWrapper.Companion.setItemDecoration(mRecyclerView, categorySlotAdapter, categoryInfo);

                    allCategorySlotAdapter.add(categorySlotAdapter);
                    //查看更多游戏
                    moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener re-reads the captured categoryInfo at click time and
                            // launches the list screen only if its games list is non-empty; the
                            // whole category is passed under the INTENT_CATEGORY_INFO key.
                            if (categoryInfo != null
                                    && categoryInfo.getCategoryGames() != null
                                    && !categoryInfo.getCategoryGames().isEmpty()) {
                                Intent gameListIntent = new Intent(mContext, CategoryGameListActivity.class);
                                gameListIntent.putExtra("INTENT_CATEGORY_INFO", categoryInfo);
                                mContext.startActivity(gameListIntent);
                            } else {
                                LogUtil.d("no games");
                            }
                        }
                    });
                } else {
                    itemView.setVisibility(View.GONE);
                }
            } else {
                itemView.setVisibility(View.GONE);
            }

        }
    }
}
