/*
 * Shows up to fifteen games from a list as horizontal items, each with an icon, a title and an
 * open or download button. onCreateViewHolder inflates one layout per item, and a full bind goes
 * through GameViewHolder.bind. That method takes a WeChat mini-game path for items whose package
 * name is "weixin.minigame" and a regular app path for all others. A bind that carries a payload
 * goes through bindButton instead, which only refreshes the button image. The list is kept by
 * reference and read again at every bind, so later edits to it show up on the next notify.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.view.LayoutInflater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.weixin.WXMiniGameUtils;

import java.util.ArrayList;
import java.util.List;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;

public class CategoryFragmentChildAdapter extends MyBaseAdapter {
    /**
     * Cap on the item count: with 20 games getItemCount returns 15, and with 7 games it returns 7.
     */
    private static final int DEFAULTSHOW_HOR = 15;
    /**
     * Not copied: getGameInfos returns this same object, so a caller who edits it changes what
     * later binds read.
     */
    private ArrayList<GameInfo> gameInfos;

    /**
     * Any non-empty payload takes the light path, which redraws only the button and skips the icon
     * load and listener setup. An empty payload falls through to the full bind, and holders of
     * other types are ignored.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position, List payloads) {
        if (holder instanceof GameViewHolder) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                ((GameViewHolder) holder).bindButton(this.gameInfos, position);
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            // Marking the holder non-recyclable keeps its views from being reused for another
            // position.
            gameViewHolder.setIsRecyclable(false);
            gameViewHolder.bind(gameInfos, position);
        }
    }

    public CategoryFragmentChildAdapter(ArrayList<GameInfo> gameInfos) {
        this.gameInfos = gameInfos;
    }

    public ArrayList<GameInfo> getGameInfos() {
        return this.gameInfos;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so no bind is ever requested for it.
        if (this.gameInfos == null) {
            return 0;
        }
        if (DEFAULTSHOW_HOR > this.gameInfos.size())
            return this.gameInfos.size();
        return DEFAULTSHOW_HOR;
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on, but the holder does not store it, so every item uses this one
        // layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_item_horitonzal, parent, false
        );
        return new GameViewHolder(view, viewType);
    }

    /**
     * Left empty, so the listener passed in is dropped; item clicks come only from the listeners
     * set in bind.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    /**
     * Looks up the item's views once, in the constructor. The item view's context is used for
     * install checks and for launching.
     */
    public class GameViewHolder extends MyBaseAdapter.ViewHolder {
        private Context context;

        TextView gameTitle;
        ImageView gameIcon;
        RelativeLayout gameDownloadView;
        LinearLayout downloadBtnWrapper;

        Button downloadBtn;
        View gameItem;

        public GameViewHolder(View itemView, int viewType) {
            super(itemView);
            context = itemView.getContext();
            this.gameTitle = (TextView) itemView.findViewById(R.id.game_title);
            this.gameIcon = (ImageView) itemView.findViewById(R.id.game_icon);
            this.gameItem = itemView.findViewById(R.id.game_item_container);
            this.downloadBtn = (Button) itemView.findViewById(R.id.downloadBtn);
            this.gameDownloadView =
                    (RelativeLayout) itemView.findViewById(R.id.game_download_view);
            downloadBtnWrapper = (LinearLayout) itemView.findViewById(R.id.downloadBtn_wrapper);
        }

        public void bind(ArrayList<GameInfo> gameInfos, int position) {
            GameInfo gameInfo = gameInfos.get(position);
            if ("weixin.minigame".equals(gameInfo.getGamePakageName())) {
                ImageLoader.loadForCN(this.gameIcon, gameInfo.getGameIconUrl(), 15);

                this.gameTitle.setText(gameInfo.getGameTitle());
                // download button
                this.downloadBtn.setVisibility(View.VISIBLE);
                this.downloadBtn.setBackgroundResource(R.drawable.open);
                // The null check lets this work with a layout that has no download view.
                if (this.gameDownloadView != null &&
                        this.gameDownloadView.getVisibility() != View.GONE) {
                    this.gameDownloadView.setVisibility(View.GONE);
                }

                // Game Item
                this.gameItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launching needs a MiniGameInfo, so an item that only has the mini-game
                        // package name gets a click that does nothing.
                        if (gameInfo instanceof MiniGameInfo) {
                            MiniGameInfo miniGameInfo = (MiniGameInfo) gameInfo;
                            WXMiniGameUtils.getInstance().startWXMiniGameFromDiscovery(
                                    context, miniGameInfo);
                        }
                    }
                });
                // The exposure is reported on every full bind of the item, not just the first.
                if (gameInfo instanceof MiniGameInfo)
                    GLServer.getInstance().reportWXMiniGameExposure(gameInfo);
            } else {
                ImageLoader.loadForCN(this.gameIcon, gameInfo.getGameIconUrl(), 15);

                this.gameTitle.setText(gameInfo.getGameTitle());
                // download button
                if (this.downloadBtn.getVisibility() != View.VISIBLE) {
                    this.downloadBtn.setVisibility(View.VISIBLE);
                }
                if (this.gameDownloadView != null &&
                        this.gameDownloadView.getVisibility() != View.GONE) {
                    this.gameDownloadView.setVisibility(View.GONE);
                }
                // The install state is read at bind time and picks the open or download image.
                boolean isAppInstalled = PackageUtil.isAppInstalled(context,
                        gameInfo.getGamePakageName());
                if (isAppInstalled) {
                    this.downloadBtn.setBackgroundResource(R.drawable.open);
                } else {
                    this.downloadBtn.setBackgroundResource(R.drawable.download);
                }

                // Game Item
                this.gameItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameLauncherUtil.jumpToGameDetailPage(
                                context, gameInfo.getGamePakageName());
                    }
                });
                // Only regular items get a listener on the wrapper; the mini-game branch sets
                // none.
                this.downloadBtnWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This catches MiniGameInfo objects whose package name is not
                        // "weixin.minigame" and starts them as mini-games.
                        if (gameInfo instanceof MiniGameInfo) {
                            WXMiniGameUtils.getInstance().startWXMiniGameFromDiscovery(
                                    context, (MiniGameInfo) gameInfo);
                            return;
                        }

                        String packageName = gameInfo.getGamePakageName();
                        // The install state is checked again at click time, because it may have
                        // changed since the item was bound.
                        boolean isAppInstalled = PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName());
                        if (isAppInstalled) {
                            try
                            {
                                // A package with no launch activity gives a null intent. Either
                                // that or a missing activity is caught below and only logged.
                                Intent launchIntent =
                                                context.getPackageManager()
                                                        .getLaunchIntentForPackage(
                                                                packageName);
                                context.startActivity(
                                        launchIntent);
                            } catch (final ActivityNotFoundException | NullPointerException e)
                            {
                                LogUtil.e(e.getMessage());
                            }
                        } else {
                            // For an app that isn't installed, the package name, title and icon
                            // URL are passed to start the install.
                            GameLauncherUtil.installDirectly(
                                    context,
                                    gameInfo.getGamePakageName(), gameInfo.getGameTitle(),
                                    gameInfo.getGameIconUrl());
                        }
                    }
                });
            }
        }


        /**
         * Redraws only the button after a payload bind. For example, once an install finishes and
         * the adapter is notified with a payload, the item switches from the download image to the
         * open image. Mini-game items return untouched because their button is always set to open.
         */
        public void bindButton(ArrayList<GameInfo> gameInfos, int position) {
            GameInfo gameInfo = gameInfos.get(position);
            if ("weixin.minigame".equals(gameInfo.getGamePakageName())) {
                return;
            } else {
                // download button
                if (this.downloadBtn.getVisibility() != View.VISIBLE) {
                    this.downloadBtn.setVisibility(View.VISIBLE);
                }
                if (this.gameDownloadView != null &&
                        this.gameDownloadView.getVisibility() != View.GONE) {
                    this.gameDownloadView.setVisibility(View.GONE);
                }
                boolean isAppInstalled = PackageUtil.isAppInstalled(context,
                        gameInfo.getGamePakageName());
                if (isAppInstalled) {
                    this.downloadBtn.setBackgroundResource(R.drawable.open);
                } else {
                    this.downloadBtn.setBackgroundResource(R.drawable.download);
                }
            }

        }
    }

}
