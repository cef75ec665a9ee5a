/*
 * Builds the row models that make up the cabinet list, one method per kind of row, each returning
 * a fresh instance with its fields filled in. Statistics, collected-games and YouTube rows carry
 * data passed in by the caller. No-item and loading rows are both HintRowModel objects of row type
 * ITEM_HINT, told apart only by their HintType. The factory keeps no state, so its methods can be
 * called in any order.
 */
package com.samsung.android.game.gamehome.dex.cabinet.controller;

import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.BannerRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.CollectGamesRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.GameInfoRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.HintRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.StatisticsRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.YoutubeRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.List;

public class CabinetListRowFactory {

    public GameInfoRowModel createGameInfoRowModel(final GameInfoRowModel.Type type) {
        return new GameInfoRowModel(type);
    }

    public StatisticsRowModel createStatisticsRowModel(List<DetailInfoResult.DetailInfoGameItem.Stat> stateList, List<DetailInfoResult.DetailInfoGameItem.Stat> extendStateList) {
        return new StatisticsRowModel(stateList, extendStateList);
    }

    /**
     * The video must not be null, since its fields are read directly. Every field is copied onto
     * the new row, with the live flag and view count taken as they are.
     */
    public YoutubeRowModel createYoutubeRowModel(YouTubeUtil.VideoInfo video) {
        YoutubeRowModel youtubeModel = new YoutubeRowModel(video.id, video.packageName, video.title);
        youtubeModel.setChannelTitle(video.channelTitle);
        youtubeModel.setPublishedAt(video.getPublishedAt());
        youtubeModel.setThumbnail(video.thumbnail);
        youtubeModel.setDuration(video.duration);
        youtubeModel.setLive(video.isLive);
        youtubeModel.setViewCount(video.viewCount);
        return youtubeModel;
    }

    /**
     * The items list is handed to the row as given. Group id and name are set after construction
     * from the arguments, with no checks, so null values pass through.
     */
    public CollectGamesRowModel createGamesRowModel(final BaseRowModel.ItemType type, String groupId, final String groupName, List<VideoGameItem> items){
        CollectGamesRowModel gameRowModel = new CollectGamesRowModel(type, items);
        gameRowModel.setGroupId(groupId);
        gameRowModel.setGroupName(groupName);
        return gameRowModel;
    }

    public HintRowModel createNoItemsRowModel(final BaseRowModel.ItemType type, final String title) {
        HintRowModel row = new HintRowModel(type);
        row.setTitle(title);
        row.setType(HintRowModel.HintType.NoItem);
        return row;
    }

    public HintRowModel createLoadingRowModel(final BaseRowModel.ItemType type) {
        HintRowModel row = new HintRowModel(type);
        // Loading rows get an empty title, unlike no-item rows, which take the caller's title.
        row.setTitle("");
        row.setType(HintRowModel.HintType.Loading);
        return row;
    }

    public BannerRowModel createBannerRowModel(){
        BannerRowModel row = new BannerRowModel();
        // Banner rows also start with an empty title and take no other data here.
        row.setTitle("");
        return row;
    }
}
