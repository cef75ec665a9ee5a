/*
 * Turns server discovery groups and loaded ads into flat lists of typed entries for the home list,
 * the common list screen and the galaxy ranking screen. Each group maps to a fixed pattern of
 * consecutive entries, such as a title, icons and a closing dummy. Ad groups become placeholder
 * dummies at their place in the list, while the real ad content is converted separately by
 * convertAdIconToItemList and convertAdVideoToItem. Every method is static, keeps no state and
 * builds a new list.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import android.content.Context;

import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader;
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingLastDummyItem;
import com.samsung.android.game.gamehome.utility.TestUtil;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.ads.VideoAd;

import java.util.ArrayList;
import java.util.List;

public class CommonContentsConverter {
    /**
     * The index where a forced video-ad placeholder goes, so that it becomes the first row.
     */
    private static final int FIRST_ITEM_INDEX = 0;

    /**
     * Checks each group in the order below and uses the first type that matches. Groups that match
     * none of the types are dropped without notice. The result always ends with one bottom dummy,
     * so an empty group list gives one entry. Example: a ranking group with 3 games followed by a
     * banner group gives a title, 3 icons, a last dummy, the banner and the bottom dummy, which is
     * 7 entries.
     */
    public static List<CommonItem> convertGroupsToItemList(List<DiscoveryContentsResponse.Group> groupList, Context context) {
        List<CommonItem> list = new ArrayList<>();

        for (DiscoveryContentsResponse.Group group : groupList) {
            GLog.d("common item type " + group.getGroupType());

            if (group.isVideoAdType()) {
                CommonAdVideoDummyItem commonItem = new CommonAdVideoDummyItem();
                list.add(commonItem);
            } else if (group.isIconAdType()) {
                CommonAdIconDummyItem commonItem = new CommonAdIconDummyItem();
                list.add(commonItem);
            } else if (group.isBannerImageType()) {
                CommonBannerItem item = new CommonBannerItem(group);
                list.add(item);
            } else if (isRankingType(group)) {
                CommonTitleItem titleItem = new CommonTitleItem(group);
                list.add(titleItem);

                List<GroupGameInfo> gameList = group.getGameList();
                for(GroupGameInfo gameInfo : gameList) {
                    CommonIconItem iconItem = new CommonIconItem(gameInfo, group.getTitle(), true, CommonItem.TYPE_ICON_IN_MAIN);
                    list.add(iconItem);
                }

                CommonIconLastDummyItem lastDummyItem = new CommonIconLastDummyItem();
                list.add(lastDummyItem);
            } else if (isEditorType(group)) {
                CommonEditorTitleItem titleItem = new CommonEditorTitleItem(group);
                list.add(titleItem);

                CommonEditorGameListItem gameListItem = new CommonEditorGameListItem(group);
                list.add(gameListItem);
            }
        }

        CommonBottomDummyItem bottomDummyItem = new CommonBottomDummyItem();
        list.add(bottomDummyItem);

        // When this test switch is on, a video placeholder ends up at index 0. If one already
        // exists, the first one found is removed before the new one is inserted, so one
        // placeholder moves to the top instead of another being added.
        if (TestUtil.isForcedRequestAdVideo(context)) {
            boolean hasAdVideoDummy = false;
            for (CommonItem item : list) {
                if (item.isAdVideoDummyItem()) {
                    hasAdVideoDummy = true;
                    break;
                }
            }
            if (hasAdVideoDummy) {
                GLog.i("ad video request although already ad video dummy exists");
                CommonAdVideoDummyItem adVideoDummyItem = null;
                for (CommonItem item : list) {
                    if (item.isAdVideoDummyItem()) {
                        adVideoDummyItem = (CommonAdVideoDummyItem) item;
                        break;
                    }
                }
                // The argument is typed as an object, so the remove(Object) overload runs. It
                // drops the first entry equal to the argument; the dummy class does not override
                // equals, so equality here means the same object.
                list.remove(adVideoDummyItem);
            } else {
                GLog.i("ad video request although no ad video dummy exists");
            }
            list.add(FIRST_ITEM_INDEX, new CommonAdVideoDummyItem());
        }

        return list;
    }

    /**
     * Five group kinds share the editor layout. A group that is also a ranking, banner or ad type
     * never reaches this check, because those branches come first.
     */
    private static boolean isEditorType(DiscoveryContentsResponse.Group group) {
        return group.isThemeType()
                || group.isRelatedGameType()
                || group.isCompanyType()
                || group.isRecommendGameType()
                || group.isGenreType();
    }

    private static boolean isRankingType(DiscoveryContentsResponse.Group group) {
        return group.isRankingType();
    }

    /**
     * Builds the ad title, then one icon entry per AppIcon, then a closing dummy; an empty array
     * gives just the title and the dummy. Example: 4 icons give 6 entries and a title count of 4.
     * The manager holds the separate icon list, so later removals through it change the title's
     * count but not this returned list.
     */
    public static List<CommonItem> convertAdIconToItemList(NativeAppIconAd nativeAppIconAd, AppIcon[] appIconArr, CommonViewBinder.OnAdIconHideClickListener onAdIconHideClickListener) {
        CommonAdIconItemManager manager = new CommonAdIconItemManager(onAdIconHideClickListener);

        List<CommonItem> itemList = new ArrayList<>();
        List<CommonAdIconItem> commonIconItemList = new ArrayList<>();
        CommonAdTitleItem commonAdTitleItem = new CommonAdTitleItem(manager);
        itemList.add(commonAdTitleItem);

        for (AppIcon appIcon : appIconArr) {
            CommonAdIconItem commonAdIconItem = new CommonAdIconItem(nativeAppIconAd, appIcon, manager);
            commonIconItemList.add(commonAdIconItem);
        }
        itemList.addAll(commonIconItemList);

        CommonIconLastDummyItem commonIconLastDummyItem = new CommonIconLastDummyItem();
        itemList.add(commonIconLastDummyItem);

        manager.setAdTitleItem(commonAdTitleItem);
        manager.setAdIconItemList(commonIconItemList);

        return itemList;
    }

    public static CommonAdVideoItem convertAdVideoToItem(VideoAd videoAd, CommonViewBinder.OnAdVideoHideClickListener onAdVideoHideClickListener) {
        return new CommonAdVideoItem(videoAd, onAdVideoHideClickListener);
    }

    /**
     * Returns a new one-entry list on each call, so callers can change it freely.
     */
    public static List<CommonItem> getCommonBottomDummyItemList() {
        List<CommonItem> list = new ArrayList<>();
        list.add(new CommonBottomDummyItem());

        return list;
    }

    /**
     * Builds the rows for the full-list screen: one list-style icon per game with the main flag
     * off, then a bottom subheader. When adPlaceHolderIndex is not -1, the icon just before that
     * index is flagged for feedback; for example, index 3 flags the game at position 2. The index
     * is read before the subheader is added, so it must be between 1 and the game count.
     */
    static List<Object> convertGroupsToItemListForCommonListActivity(GroupInfo groupInfo,
                                                                     int adPlaceHolderIndex) {
        List<Object> list = new ArrayList<>();

        for (GroupGameInfo groupGameInfo : groupInfo.getGameList()) {
            CommonIconItem subheaderItem = new CommonIconItem(groupGameInfo, groupInfo.getTitle(), false, CommonItem.TYPE_ICON_IN_LIST);
            list.add(subheaderItem);
        }

        if (adPlaceHolderIndex != -1) {
            CommonIconItem item = (CommonIconItem) list.get(adPlaceHolderIndex - 1);
            item.setItemFeedbackNeeded(true);
        }

        list.add(BasicListSubheader.createBottomSubheader());

        return list;
    }

    /**
     * Adds a galaxy-ranking title, the group's games as galaxy-ranking icons, a closing dummy and
     * a bottom subheader for each group. No group is filtered out by type, so each group adds its
     * game count plus 3 entries.
     */
    static List<Object> convertGroupsToItemListForGalaxyRanking(List<DiscoveryContentsResponse.Group> groupList) {
        List<Object> list = new ArrayList<>();

        for (DiscoveryContentsResponse.Group group : groupList) {
            GalaxyRankingTitleItem titleItem = new GalaxyRankingTitleItem(group);
            list.add(titleItem);

            for (GroupGameInfo groupGameInfo : group.getGameList()) {
                CommonIconItem subheaderItem = new CommonIconItem(groupGameInfo, group.getTitle(), false, CommonItem.TYPE_ICON_IN_GALAXY_RANKING);
                list.add(subheaderItem);
            }

            GalaxyRankingLastDummyItem lastDummyItem = new GalaxyRankingLastDummyItem();
            list.add(lastDummyItem);

            list.add(BasicListSubheader.createBottomSubheader());
        }

        return list;
    }
}
