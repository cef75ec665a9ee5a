/*
 * Wraps one recent-game database row and adds the extra data each detail card needs, handing it
 * out by card type. Setters attach network and Discord data after construction. getContents maps a
 * TYPE_ constant to that card's data and returns null when the card has nothing to show. Play
 * time, daily play time, gamer data and Discord promotion are built on first request and then
 * cached, so later changes to their inputs are not reflected. The remaining getters delegate to
 * the wrapped row.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent;
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem;
import com.samsung.android.game.gamehome.data.db.entity.NotiItem;
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity;
import com.samsung.android.game.gamehome.discord.ui.main.userstatus.DiscordNowPlay;
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Channel;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Message;
import com.samsung.android.game.gamehome.ui.main.detail.DailyPlayTime;
import com.samsung.android.game.gamehome.ui.main.detail.DailyPlayTimeItem;
import com.samsung.android.game.gamehome.ui.main.detail.GalaxyGamerData;
import com.samsung.android.game.gamehome.ui.main.detail.PlayTime;
import com.samsung.android.game.gamehome.ui.main.home.discord.model.DiscordPromotionModel;
import com.samsung.android.game.gamehome.ui.main.home.discord.model.DiscordServerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Triple;

public class RecentGameItem implements RecentItem {
    /**
     * These card keys, 1 through 9, are accepted by getContents. Any other value yields null.
     */
    static final int TYPE_AVG_PLAYTIME = 1;
    static final int TYPE_GALAXY_GAMER_DATA = 2;
    static final int TYPE_RANKING = 3;
    static final int TYPE_YOUTUBE_VIDEO = 4;
    static final int TYPE_RECOMMEND_GROUP_LIST = 5;
    static final int TYPE_DISCORD_PROMOTION = 6;
    static final int TYPE_DISCORD_NOW_PLAY = 7;
    static final int TYPE_DISCORD_ANNOUNCEMENT = 8;
    static final int TYPE_DYNAMIC_CARD = 9;
    /**
     * Every delegating getter reads this row, which is why the constructor requires it to be
     * non-null.
     */
    private GameItemSubRecent mGameItem;
    private int itemPos;
    private GameInfo mGameInfo;
    private NotiItem mNotificationItem;
    private List<HistoryDayItem> mHistoryDayItems;
    private List<GroupInfo> mRecommendedGroupInfo;
    private GalaxyGamerData mGalaxyGamerData;
    /**
     * Kept separate from mGalaxyGamerData so the blank card used without game info never shares
     * the populated instance.
     */
    private GalaxyGamerData mBlankGalaxyGamerData;
    private PlayTime mPlayTime;
    private DailyPlayTime mDailyPlayTime;
    private DynamicCard mDynamicCard;
    private DiscordNowPlay mDiscordNowPlay;

    private DiscordPromotionModel mDiscordPromotion;
    private DiscordServerModel mDiscordServerModel;

    /**
     * Only stored and returned here.
     */
    private boolean isFirstItemRemoved = false;

    RecentGameItem(@NonNull GameItemSubRecent gameItem, int pos) {
        this.mGameItem = gameItem;
        this.itemPos = pos;
    }

        int getItemPos() {
            return itemPos;
        }

        public void setItemPos(int itemPosition) {
        this.itemPos = itemPosition;
    }

    /**
     * Routes a card type to its data. Cards backed by GameInfo return null when it is missing,
     * except the gamer-data card. The remaining types return whatever their field or lazy builder
     * holds.
     */
    Object getContents(int type) {
            switch (type) {
                case TYPE_AVG_PLAYTIME:
                    if (mGameInfo == null) {
                        return null;
                    }
                    // Requires game info because the daily play time reads the average rating time
                    // from its stats.
                    return getDailyPlayTime();
                case TYPE_GALAXY_GAMER_DATA:
                    if (mGameInfo == null) {
                        // Without game info, the gamer-data card still receives a blank object
                        // rather than null.
                        return getBlankGalaxyGamerData();
                    }
                    return getGalaxyGamerData();
                case TYPE_RANKING:
                    // getStatsInfo() is dereferenced without a check, so any GameInfo set here
                    // must carry stats.
                    if (mGameInfo == null || (mGameInfo.getStatsInfo().getRank() == null)) {
                        return null;
                    }
                    return mGameInfo.getStatsInfo().getRank();
                case TYPE_YOUTUBE_VIDEO:
                    if (mGameInfo == null) {
                        return null;
                    }
                    if (mGameInfo.getVideoToShow() == null) {
                        return null;
                    }
                    return mGameInfo.getVideoToShow();
                case TYPE_RECOMMEND_GROUP_LIST:
                    // Null until setRecommendedGroupInfo has been called.
                    return getRecommendedGroupInfos();
                case TYPE_DISCORD_PROMOTION:
                // Never null, because a default model is created on first request.
                return getDiscordPromotion();
                case TYPE_DISCORD_NOW_PLAY:
                return getDiscordNowPlay();
                case TYPE_DISCORD_ANNOUNCEMENT:
                return getDiscordAnnouncement();
                case TYPE_DYNAMIC_CARD:
                    return getDynamicCard();
                default:
                    return null;
            }
        }

        @Nullable
        public Promotion getPromotionInfo() {
            if (mGameInfo == null) {
                return null;
            }
            return mGameInfo.getPromotionInfo();
        }

        void setGameInfo(GameInfo gameInfo) {
            this.mGameInfo = gameInfo;
        }

    public NotiItem getNotificationItem() {
        return mNotificationItem;
    }

    public void setNotificationItem(NotiItem mNotificationItem) {
        this.mNotificationItem = mNotificationItem;
    }

        public String getPackageName() {
            return mGameItem.getPackageName();
        }

        public String getGenre() {
            return mGameItem.getGenre();
        }

        public boolean isSuspended() {
            return mGameItem.isSuspended();
        }

    private long getLastPlayTime() {
            return mGameItem.getLastPlayTime();
        }

    public String getGameName() {
            return mGameItem.getGameName();
        }

        long getTodayPlayTime() {
        return mGameItem.getTodayPlayTime();
    }

        private long getTotalPlayTime() {
            return mGameItem.getTotalPlayTime();
        }

        @Nullable
        GameInfo getGameInfo() {
            return mGameInfo == null ? null : mGameInfo;
        }

        void setHistoryDayItems(List<HistoryDayItem> historyDayItems) {
            this.mHistoryDayItems = historyDayItems;
        }

    private List<HistoryDayItem> getHistoryDayItems() {
            // Substitutes an empty list so getDailyPlayTime can stream without a null check.
            return mHistoryDayItems == null ? new ArrayList<>() : mHistoryDayItems;
        }

        void setRecommendedGroupInfo(List<GroupInfo> groupInfo) {
            this.mRecommendedGroupInfo = groupInfo;
        }

        private List<GroupInfo> getRecommendedGroupInfos() {
            return mRecommendedGroupInfo;
        }

        public void setDynamicCard(DynamicCard dynamicCard) {
            this.mDynamicCard = dynamicCard;
        }

        private DynamicCard getDynamicCard() {
            return mDynamicCard;
        }

        /**
         * Built once from the row's package name, total play time and last play time. Later
         * changes to the row do not update the cached object.
         */
        public PlayTime getPlayTime() {
            if (mPlayTime == null) {
                mPlayTime = new PlayTime(getPackageName(), getTotalPlayTime(), getLastPlayTime());
            }

            return mPlayTime;
        }

        @NonNull
        private DailyPlayTime getDailyPlayTime() {
            if (mDailyPlayTime == null) {
                // The average playtime is read using the "average" rating key.
                final long galaxyPlayTimeByRatingAsMillisecond = mGameInfo.getStatsInfo().getGalaxyPlayTimeByRatingAsMillisecond("average");
                // Each history day becomes one DailyPlayTimeItem holding its date and play time,
                // in the original order.
                final List<DailyPlayTimeItem> items = getHistoryDayItems().stream()
                        .map(historyDayItem -> new DailyPlayTimeItem(historyDayItem.getDate(), historyDayItem.getPlayTime())).collect(Collectors.toList());
                mDailyPlayTime = new DailyPlayTime(galaxyPlayTimeByRatingAsMillisecond, items);
            }

            return mDailyPlayTime;
        }

        @NonNull
        private GalaxyGamerData getBlankGalaxyGamerData() {
            if (mBlankGalaxyGamerData == null) {
                mBlankGalaxyGamerData = new GalaxyGamerData();
            }
            return mBlankGalaxyGamerData;
        }

        @NonNull
        private GalaxyGamerData getGalaxyGamerData() {
            if (mGalaxyGamerData == null) {
                // Built once from the stats of the current GameInfo. Setting a new GameInfo later
                // does not rebuild it.
                mGalaxyGamerData = new GalaxyGamerData(mGameInfo.getStatsInfo());
            }

            return mGalaxyGamerData;
        }

        @NonNull
        private DiscordPromotionModel getDiscordPromotion() {
            if (mDiscordPromotion == null) {
                mDiscordPromotion = new DiscordPromotionModel();
            }
            return mDiscordPromotion;
        }

        private DiscordNowPlay getDiscordNowPlay() {
            return mDiscordNowPlay;
        }

        void setDiscordNowPlayData(Resources res, DiscordFriendActivity discordFriendActivity, String discordGameName) {
            // Returns without change when the activity or its presences are null, so any earlier
            // now-playing model stays in place.
            if (discordFriendActivity == null || discordFriendActivity.getPresences() == null) {
                return;
            }
            mDiscordNowPlay = new DiscordNowPlay();
            mDiscordNowPlay.setModel(res, discordFriendActivity, discordGameName);
        }

        private DiscordServerModel getDiscordAnnouncement() {
        return mDiscordServerModel;
    }

        void setDiscordAnnouncement(Triple<Guild, Channel, Message> resultServer) {
        // A null result keeps the previous model. The triple holds the guild first, the channel
        // second and the cached message third.
        if (resultServer != null) {
            mDiscordServerModel = new DiscordServerModel();
            mDiscordServerModel.setResultChannel(resultServer.getSecond());
            mDiscordServerModel.setMessageCached(resultServer.getThird());
            mDiscordServerModel.setGuild(resultServer.getFirst());
        }
    }

    public boolean isFirstItemRemoved() {
        return isFirstItemRemoved;
    }

    public void setFirstItemRemoved(boolean firstItemRemoved) {
        isFirstItemRemoved = firstItemRemoved;
    }

    public boolean isFromGalaxyStore() {
        return mGameItem.isGalaxyStoreApp();
    }
}
