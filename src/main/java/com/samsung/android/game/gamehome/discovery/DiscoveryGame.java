/*
 * Builds a RecyclerView adapter that lists the games of one theme, with an optional header row
 * above them showing the theme's subtitle. setData copies the theme's game list into the adapter,
 * records whether the theme is a related-games theme, stores a display-logging listener and then
 * forces a full rebind. Each game row reports itself to that listener when it is bound, then shows
 * an icon, a name and an info line. Tapping a row goes through NetworkUtil.tryAction to record the
 * selected group when the theme asks for it, open the details screen and send analytics events.
 * When the header is on, every game sits one adapter position later than its list index, so
 * positions pass through getItemPosition before any list lookup.
 */
package com.samsung.android.game.gamehome.discovery;

import com.samsung.android.game.gamehome.dex.base.BaseViewHelper;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.DiscoveryDbManager;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

class DiscoveryGame {
    /**
     * Returns an empty adapter; it shows no rows until setData is called.
     */
    static Adapter createAdapter() {
        return new Adapter();
    }

    /**
     * Rows are either the single header, which exists only at position 0 and only when
     * headerEnabled is set, or game rows backed by discoveryGameInfoList.
     */
    static class Adapter extends RecyclerView.Adapter<BaseViewHolder> {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        private boolean headerEnabled;
        private DiscoveryTheme.GameListThemeInfo gameListThemeInfo;
        /**
         * The adapter owns this list; setData clears and refills it from the theme, so adding to
         * or removing from the theme's own list later has no effect here.
         */
        private List<DiscoveryGameInfo> discoveryGameInfoList = new ArrayList<>();
        private boolean isRelatedGameMode;
        private DiscoveryBaseActivity.AddDisplayLoggingListener mAddDisplayLoggingListener;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            // viewType comes from getItemViewType, so the header layout is inflated only for
            // position 0 while headerEnabled is true.
            if (viewType == VIEW_TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_discovery_theme_description, parent, false);
                holder = new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_discovery_game, parent, false);
                holder = new GameViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (isHeader(position)) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(gameListThemeInfo);
            } else {
                // Translates an adapter position into a list index, e.g. with the header on,
                // position 3 becomes index 2.
                int itemPosition = getItemPosition(position);
                // An index past the end binds nothing, so the recycled view keeps whatever it
                // showed before.
                if (discoveryGameInfoList.size() > itemPosition) {
                    DiscoveryGameInfo discoveryGameInfo = discoveryGameInfoList.get(itemPosition);

                    // Record logging data
                    if(mAddDisplayLoggingListener != null && gameListThemeInfo != null && discoveryGameInfo != null) {
                        // In related mode the logged pair is the theme's first game and the shown
                        // game, and nothing is logged if the theme has no first game; otherwise
                        // only the theme id and the shown package are logged.
                        if(isRelatedGameMode) {
                            if(gameListThemeInfo.getFirstGameInfo() != null) {
                                mAddDisplayLoggingListener.addShownRelatedGame(gameListThemeInfo.id, gameListThemeInfo.getFirstGameInfo().pkg_name, discoveryGameInfo.pkg_name);
                            }
                        } else {
                            mAddDisplayLoggingListener.addShownGame(gameListThemeInfo.id, discoveryGameInfo.pkg_name);
                        }
                    }

                    // Binding is skipped when the theme or the game is null, which also leaves
                    // stale content in a recycled holder.
                    if(gameListThemeInfo != null && discoveryGameInfo != null) {
                        GameViewHolder gameViewHolder = (GameViewHolder) holder;
                        gameViewHolder.bind(gameListThemeInfo, discoveryGameInfo);
                        // Called on every bind so the info-line visibility always matches the
                        // current mode; related mode hides it.
                        gameViewHolder.setRelatedGameModeEnabled(isRelatedGameMode);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: 5 games with the header enabled give 6 rows.
            int dataSize = discoveryGameInfoList.size();
            if (headerEnabled) {
                dataSize++;
            }
            return dataSize;
        }

        @Override
        public int getItemViewType(int position) {
            return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
        }

        /**
         * Does not notify the RecyclerView, so the change shows only at the next rebind, such as
         * the one setData triggers.
         */
        public void setHeaderEnabled(boolean enabled) {
            headerEnabled = enabled;
        }

        private boolean isHeader(int position) {
            return headerEnabled && position == 0;
        }

        private int getItemPosition(int position) {
            return headerEnabled ? position - 1 : position;
        }

        /**
         * The theme and its gameInfoList must be non-null; ArrayList.addAll throws on a null
         * collection.
         */
        public void setData(DiscoveryTheme.GameListThemeInfo gameListThemeInfo, DiscoveryBaseActivity.AddDisplayLoggingListener addDisplayLoggingListener) {
            this.gameListThemeInfo = gameListThemeInfo;

            discoveryGameInfoList.clear();
            discoveryGameInfoList.addAll(gameListThemeInfo.gameInfoList);

            isRelatedGameMode = gameListThemeInfo.isRelatedGamesTheme();
            mAddDisplayLoggingListener = addDisplayLoggingListener;

            // Rebinds every row, including the header, because the theme, the list and the mode
            // may all have changed.
            notifyDataSetChanged();
        }
    }

    private static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderViewHolder extends BaseViewHolder {
        private TextView textView;

        HeaderViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.view_discovery_theme_description);
        }

        void bind(DiscoveryTheme.GameListThemeInfo gameListThemeInfo) {
            // Shows the theme's subTitle; the theme passed in must be non-null.
            textView.setText(gameListThemeInfo.subTitle);
        }
    }

    private static class GameViewHolder extends BaseViewHolder {
        private static final int PLAYER_ICON = R.drawable.gamehome_discovery_ic_user;
        private static final int TIME_ICON = R.drawable.gamehome_discovery_ic_time;

        /**
         * Taken from the item view and used for number formatting, the network check and starting
         * the details activity.
         */
        private Context context;
        private ImageView iconView;
        private TextView titleView;
        private TextView infoView;
        /**
         * Set through setRelatedGameModeEnabled and read later by goToDetails when a click
         * arrives.
         */
        private boolean relatedGameMode;

        GameViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            infoView = itemView.findViewById(R.id.info);
        }

        void bind(DiscoveryTheme.GameListThemeInfo gameListThemeInfo, DiscoveryGameInfo discoveryGameInfo) {
            BaseViewHelper.load(iconView.getContext(), iconView, discoveryGameInfo.icon_image, discoveryGameInfo.icon_image_date);
            titleView.setText(discoveryGameInfo.game_name);

            initInfoView(discoveryGameInfo);

            // A new listener replaces the previous one on every bind, so a recycled row always
            // opens the game it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtil.tryAction(context, new Runnable() {
                        @Override
                        public void run() {
                            // The group id is stored only for themes flagged needSelectedLog, and
                            // this happens before navigating.
                            if(gameListThemeInfo.needSelectedLog) {
                                DiscoveryDbManager.addSelectdGroupId(gameListThemeInfo.id);
                            }
                            goToDetails(gameListThemeInfo, discoveryGameInfo);
                        }
                    });
                }
            });
        }

        private void initInfoView(DiscoveryGameInfo discoveryGameInfo) {
            // The checks run in order and the first match wins: users and times values go through
            // CommonUiUtil.getAbbNumStr with last argument 0 and 1 respectively, text values are
            // shown as they are.
            if (discoveryGameInfo.forUsers()) {
                infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(PLAYER_ICON, 0, 0, 0);
                infoView.setText(CommonUiUtil.getAbbNumStr(context, discoveryGameInfo.value, 0));
            } else if (discoveryGameInfo.forTimes()) {
                infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(TIME_ICON, 0, 0, 0);
                infoView.setText(CommonUiUtil.getAbbNumStr(context, discoveryGameInfo.value, 1));
            } else if (discoveryGameInfo.forText()) {
                infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                infoView.setText(discoveryGameInfo.value);
            } else {
                // Clears both the icon and the text so a recycled row shows no stale info.
                infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                infoView.setText("");
            }
        }

        void setRelatedGameModeEnabled(boolean enable) {
            relatedGameMode = enable;
            infoView.setVisibility(relatedGameMode ? View.GONE : View.VISIBLE);
        }

        /**
         * Starts the activity first, then logs the package under an id chosen by relatedGameMode;
         * the theme id is logged only outside related mode.
         */
        private void goToDetails(DiscoveryTheme.GameListThemeInfo gameListThemeInfo, DiscoveryGameInfo discoveryGameInfo) {
            Intent intent = DiscoveryGameDetails.createDiscoveryGameDetailsActivityIntent(context, gameListThemeInfo, discoveryGameInfo);
            context.startActivity(intent);

            // SA
            String saLogId = (relatedGameMode ? "1128" : "1122");
            SAUtil.sendSALog(context, saLogId, discoveryGameInfo.pkg_name);
            if(!relatedGameMode) {
                SAUtil.sendSALog(context, "1131", gameListThemeInfo.id);
            }
        }
    }
}
