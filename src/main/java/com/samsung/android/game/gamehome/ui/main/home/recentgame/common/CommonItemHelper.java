package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.mas.ads.AppIcon;

import java.util.List;

/**
 * Finds the rows of the common list: the index of the first item of a type (-1 when there is none), and the kind of
 * a row.
 */
public class CommonItemHelper {

    private static int indexOfType(List<CommonItem> itemList, int type) {
        if (itemList == null) {
            return -1;
        }
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfAdVideoItem(List<CommonItem> itemList) {
        return indexOfType(itemList, CommonItem.TYPE_AD_VIDEO);
    }

    public static int indexOfAdVideoDummyItem(List<CommonItem> itemList) {
        return indexOfType(itemList, CommonItem.TYPE_AD_VIDEO_DUMMY);
    }

    public static int indexOfAdIconDummyItem(List<CommonItem> itemList) {
        return indexOfType(itemList, CommonItem.TYPE_AD_ICON_DUMMY);
    }

    public static int indexOfAdTitleItem(List<CommonItem> itemList) {
        return indexOfType(itemList, CommonItem.TYPE_AD_TITLE);
    }

    /** The row of the given icon of the icon ad. */
    public static int indexOfAdIconItem(List<CommonItem> itemList, AppIcon appIcon) {
        if (itemList == null) {
            return -1;
        }
        for (int i = 0; i < itemList.size(); i++) {
            CommonItem item = itemList.get(i);
            if (item instanceof CommonAdIconItem && ((CommonAdIconItem) item).getAppIcon() == appIcon) {
                return i;
            }
        }
        return -1;
    }

    /** A title row (of a group, the Galaxy ranking, the editor's pick or the icon ad). */
    public static boolean hasTitle(CommonItem item) {
        return item.isTitleTypeItem() || item.isGalaxyRankingTitleItem() || item.isEditorTitleTypeItem()
                || item.isAdTitleItem();
    }

    /** A game icon row (of the main list, a list page, the Galaxy ranking or the icon ad). */
    public static boolean isIconItem(CommonItem item) {
        return item.isIconInMainTypeItem() || item.isIconInListTypeItem() || item.isGalaxyRankingIconItem()
                || item.isAdIconTypeItem();
    }

    /** The number of icons under the ad title row; -1 when the item is no ad title. */
    public static int getSubIconItemSize(CommonItem adTitleItem) {
        if (adTitleItem instanceof CommonAdTitleItem) {
            return ((CommonAdTitleItem) adTitleItem).getSubIconItemSize();
        }
        return -1;
    }
}
