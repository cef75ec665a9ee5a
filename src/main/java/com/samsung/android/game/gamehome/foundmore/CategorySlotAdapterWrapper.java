/*
 * Picks and builds the child RecyclerView adapter for one discovery category from its type code: 4
 * for videos, 5 for gift packages, 8 for store game links, 10 for selected collections, and a game
 * list for any other code. Each branch wraps the caller's click listener, forwarding only the
 * callbacks that matter for that kind of item and ignoring the rest. Several branches return null
 * when there is nothing to show, so callers must handle a null adapter.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.benefit.BenefitGiftListActivity;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.video.GameVideoMain;

import java.io.Serializable;
import java.util.ArrayList;

import com.samsung.android.game.gamehome.benefit.BenefitGiftPackageAdapter;
import com.samsung.android.game.gamehome.benefit.BenefitBaseAdapter;

public class CategorySlotAdapterWrapper {

    /**
     * The holder is read only in the gift-package branch, to get a Context. The listener is called
     * from the forwarded callbacks, so it must be non-null whenever those fire.
     */
    public static RecyclerView.Adapter factory(
            CategoryInfo categoryInfo,
            final MyBaseAdapter.ViewHolder holder,
            final MyBaseAdapter.OnItemClickListener listener) {
        RecyclerView.Adapter adapter = null;
        ArrayList<GameInfo> categoryGames;

        // Cases match by value, not by order, so the leading default runs only for codes other
        // than 4, 5, 8 and 10.
        switch (categoryInfo.getType()) {
                default:
                // Direction "z" selects a vertical list and anything else selects a horizontal
                // one. The direction must be non-null here; the list constructor of CategoryInfo
                // ensures this by setting it to "h".
                boolean isVertical = categoryInfo.getCategoryDirec().equals("z");
                // Gets a copy of the games list and passes the category's type code through as the
                // last argument.
                adapter = new CategoryGameChildAdapter(categoryInfo, categoryInfo.getCategoryGames(), isVertical,
                        false, false, categoryInfo.getType());
                ((CategoryGameChildAdapter) adapter).setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {

                    @Override
                    public void onButtonClick(View view, GameInfo game, boolean installed, boolean isThemeOn) {
                        listener.onButtonClick(view, game, installed, isThemeOn);
                    }

                    @Override
                    public void onClick(View view, GameInfo game, boolean installed, boolean isThemeOn) {
                        listener.onClick(view, game, installed, isThemeOn);
                    }

                    @Override
                    public void onDetailClick(View view, CategoryInfo categoryInfo, int index) {
                        LogUtil.d("index = " + categoryInfo.getIndex());
                        listener.onDetailClick(view, categoryInfo, index);
                    }

                    @Override
                    public void onMoreClick(View view, int index) {

                    }

                    @Override
                    public void onVideoClick(GameVideoMain videoInfo) {

                    }

                    @Override
                    public void onStoreGameLinkClick(View view, int position) {

                    }

                });
                break;
            // gift packages
            case 5:
                categoryGames = categoryInfo.getCategoryGames();
                ArrayList<RecommendGift> recommendGiftList = new ArrayList<>();

                if (categoryGames != null && !categoryGames.isEmpty()) {
                    // Turns each game into a gift summary in list order and stops at a cap that
                    // depends on the display.
                    for (GameInfo ga : categoryGames) {
                        RecommendGift recommendGift = new RecommendGift();
                        recommendGift.setApp_pkg(ga.getGamePakageName());
                        recommendGift.setApp_name(ga.getGameTitle());
                        recommendGift.setApp_icon(ga.getGameIconUrl());
                        // Integer.parseInt throws NumberFormatException when the valid count is
                        // not a plain integer, which aborts the whole factory call.
                        recommendGift.setGift_count(Integer.parseInt(ga.getValidCount()));

                        recommendGiftList.add(recommendGift);

                        // The cap is 4 gifts without parallel display support and 6 with it, so a
                        // list of 9 games yields 4 or 6 gifts.
                        if (!DeviceUtil.supportParallelDisplay(holder.itemView.getContext())) {
                            if (recommendGiftList.size() == 4) {
                                // This break leaves the for loop, not the switch, so execution
                                // continues at the adapter creation below.
                                break;
                            }
                        } else if (recommendGiftList.size() == 6) {
                            break;
                        }
                    }
                }
                LogUtil.d("factory   DiscoveryConstants.GIFT_PACKAGE");
                // The adapter is built even when the gift list is empty, so this branch never
                // returns null.
                adapter = new BenefitGiftPackageAdapter(recommendGiftList, false);
                ((BenefitGiftPackageAdapter) adapter).setListener(new BenefitBaseAdapter.ItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Checks that the position is inside the gift list before reading from it.
                        if (position >= 0 && recommendGiftList != null && position < recommendGiftList.size()) {
                            Intent intent = new Intent(GameLauncherApplication.getContext(), BenefitGiftListActivity.class);
                            final int DEFAULT_STATE = BenefitGiftListActivity.DEFAULT_STATE;
                            intent.putExtra("INTENT_BENEFIT_PACKAGE_INFO",
                                    (Serializable) recommendGiftList.get(position));
                            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity
                            // from the application context rather than from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            GameLauncherApplication.getContext().startActivity(intent);
                        } else {
                            LogUtil.w("position is " + position);
                        }
                    }

                    @Override
                    public void onButtonClick(int position) {

                    }
                });
                break;
            // selected collections
            case 10:
                LogUtil.d("type DiscoveryConstants.SELECTED_COLLECTIONS");
                // Ignores categoryInfo and reads the shared selected-category list from
                // DiscoveryDataHelper. An empty list yields null.
                if (DiscoveryDataHelper.getSelectedCategorySize() > 0) {
                    adapter = new SelectedCategoryAdapter(DiscoveryDataHelper.getSelectedCategoryInfosList());
                } else {
                    adapter = null;
                }
                break;
            // store game links
            case 8:
                categoryGames = categoryInfo.getCategoryGames();
                // When the category has no games, no adapter is created and the result stays null.
                if (categoryGames != null && !categoryGames.isEmpty()) {
                    adapter = new CategoryStoreGameLinkChildAdapter(categoryGames);
                    LogUtil.d("factory DiscoveryConstants.GIFT_PACKAGE");
                    ((CategoryStoreGameLinkChildAdapter) adapter).setOnItemClickListener(
                            new MyBaseAdapter.OnItemClickListener() {

                        @Override
                        public void onButtonClick(View view, GameInfo game, boolean installed, boolean isThemeOn) {

                        }

                        @Override
                        public void onClick(View view, GameInfo game, boolean installed, boolean isThemeOn) {

                        }

                        @Override
                        public void onDetailClick(View view, CategoryInfo categoryInfo, int index) {

                        }

                        @Override
                        public void onMoreClick(View view, int index) {

                        }

                        @Override
                        public void onVideoClick(GameVideoMain videoInfo) {

                        }

                        @Override
                        public void onStoreGameLinkClick(View view, int position) {
                            listener.onStoreGameLinkClick(view, position);
                        }

                    });
                }
                break;
            // videos
            case 4:
                ArrayList<VideoContentInfo> videoContentInfos = categoryInfo.getCategoryVideoInfos();
                // The stored list must hold VideoContentInfo entries for this type. An empty or
                // null list leaves the adapter null.
                if (videoContentInfos != null && !videoContentInfos.isEmpty()) {
                    adapter = new CategoryVideoChildAdapter(videoContentInfos);
                    LogUtil.d("factory DiscoveryConstants.GIFT_PACKAGE");
                    ((CategoryVideoChildAdapter) adapter).setOnItemClickListener(
                            new MyBaseAdapter.OnItemClickListener() {

                        @Override
                        public void onButtonClick(View view, GameInfo vedioContentInfo, boolean isLiked, boolean IsOnline) {
                            // Only the button click and the video click are forwarded for videos.
                            // The other callbacks do nothing.
                            listener.onButtonClick(view, vedioContentInfo, isLiked, IsOnline);
                        }

                        @Override
                        public void onClick(View view, GameInfo vedioContentInfo, boolean isLiked, boolean IsOnline) {

                        }

                        @Override
                        public void onDetailClick(View view, CategoryInfo categoryInfo, int index) {

                        }

                        @Override
                        public void onMoreClick(View view, int index) {

                        }

                        @Override
                        public void onVideoClick(GameVideoMain videoInfo) {
                            listener.onVideoClick(videoInfo);
                        }

                        @Override
                        public void onStoreGameLinkClick(View view, int position) {

                        }

                    });
                }
                break;
        }

        // Can be null for types 4, 8 and 10.
        return adapter;
    }
}
