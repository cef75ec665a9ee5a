/*
 * Builds the row models that fill a cabinet list: plain item rows, statistics rows, video rows,
 * related-game rows, and hint rows for empty or loading sections. Each method creates a new model,
 * copies its inputs onto it and returns it. The factory holds no state, so its methods can be
 * called in any order and any number of times.
 */
package com.raltarex.cabinet.controller;

import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.HintRowModel;
import com.raltarex.cabinet.recyclerview.model.RelatedGameRowModel;
import com.raltarex.cabinet.recyclerview.model.StatisticsRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.YoutubeRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult.RecommendTargetItem.StatInfo;
import com.samsung.android.game.gamehome.utility.YouTubeUtil;

import java.util.List;

public class CabinetListRowFactory {

    /**
     * The row type is always ITEM; only the item type passed in varies between rows built here.
     */
    public BaseRowModel createItemRowModel(BaseRowModel.ItemType itemType) {
        BaseRowModel baseCabinetRowModel =
                new BaseRowModel(BaseRowModel.RowType.ITEM, itemType);
        return baseCabinetRowModel;
    }

    public StatisticsRowModel createStatisticsRowModel(List<StatInfo> infos,
                                                       StatisticsRowModel.Type type) {
        StatisticsRowModel statisticsRowModel =
                new StatisticsRowModel(type);

        // The list is handed over as given, so an empty or null list reaches the model unchanged.
        statisticsRowModel.setStatInfoList(infos);

        return statisticsRowModel;
    }

    public YoutubeRowModel createYoutubeRowModel(YouTubeUtil.VideoInfo videoInfo) {
        // videoInfo is dereferenced at once, so a null argument throws NullPointerException. Id,
        // package name and title go in through the constructor, and the remaining fields are set
        // afterwards.
        YoutubeRowModel youtubeRowModel = new YoutubeRowModel(videoInfo.id, videoInfo
                .packageName, videoInfo.title);

        youtubeRowModel.setChannelTitle(videoInfo.channelTitle);
        // The publish time comes from getPublishedAt() rather than a field read, unlike the other
        // values copied here.
        youtubeRowModel.setPublishedAt(videoInfo.getPublishedAt());
        youtubeRowModel.setThumbnail(videoInfo.thumbnail);
        youtubeRowModel.setDuration(videoInfo.duration);
        youtubeRowModel.setLive(videoInfo.isLive);
        youtubeRowModel.setViewCount(videoInfo.viewCount);

        return youtubeRowModel;
    }

    public RelatedGameRowModel createRelatedGamesRowModel(List<DiscoveryGameInfo> gameInfos) {
        RelatedGameRowModel gameRowModel = new RelatedGameRowModel();

        gameRowModel.setGames(gameInfos);

        return gameRowModel;
    }

    public HintRowModel createNoItemsRowModel(BaseRowModel.ItemType itemType, String title) {
        HintRowModel hintRowModel = new HintRowModel(itemType);

        hintRowModel.setTitle(title);
        // The NoItem type together with the caller's title marks a section that loaded but has
        // nothing to show.
        hintRowModel.setType(HintRowModel.HintType.NoItem);

        return hintRowModel;
    }

    public HintRowModel createLoadingRowModel(BaseRowModel.ItemType itemType) {
        HintRowModel hintRowModel = new HintRowModel(itemType);

        // A loading hint has an empty title, so only its Loading type sets it apart from a NoItem
        // hint of the same item type.
        hintRowModel.setTitle("");
        hintRowModel.setType(HintRowModel.HintType.Loading);

        return hintRowModel;
    }
}
