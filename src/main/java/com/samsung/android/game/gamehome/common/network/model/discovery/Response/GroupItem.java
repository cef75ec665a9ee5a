/*
 * Describes one discovery group or banner, with its games, pre-registration events and code list.
 * Groups are ordered, compared and hashed only by order_num, so sorting a list of groups arranges
 * them ascending by that number. Type checks read the type string's "BANNER_" prefix or exact
 * values, while the rank check reads the id. getPerApp feeds the PerAppItem checks and never
 * returns null.
 */
package com.samsung.android.game.gamehome.common.network.model.discovery.Response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.common.network.model.PerAppItem;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationDetailEventItem;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupItem extends PerAppItem implements Serializable, Comparable<GroupItem> {

    public String id = "";

    public String type = "";

    public String banner_image = "";

    public String title = "";

    public String description = "";

    public String pkg_name = "";

    public List<String> perapp_code = new ArrayList<>();

    public List<VideoGameItem> games = new ArrayList<>();

    public List<PreRegistrationDetailEventItem> events = new ArrayList<>();

    public String url = "";

    public String deep_link = "";

    public String priority = "";

    public int order_num = 0;

    @Override
    public int compareTo(GroupItem item) {
        // Uses comparisons rather than subtracting the two numbers, so extreme values cannot
        // overflow: order 1 against 3 gives -1, and 3 against 3 gives 0.
        return (order_num > item.order_num) ? 1 : ((order_num < item.order_num) ? -1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two groups with the same order_num are equal even if their ids, types or titles differ,
        // and hashCode matches that rule.
        if (obj instanceof GroupItem) {
            return compareTo((GroupItem) obj) == 0;
        }
        return false;
    }

    public String getBannerDeepLinkUrl() {
        return deep_link;
    }

    public String getBannerImageUrl() {
        return banner_image;
    }

    public String getBannerPackageName() {
        return pkg_name;
    }

    public String getBannerUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    @Override
    public List<String> getPerApp() {
        // A null list is replaced with a new empty list and stored, so later calls and the
        // PerAppItem loops always get a usable list.
        if (perapp_code == null) {
            perapp_code = new ArrayList<>();
        }
        return perapp_code;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoGameItem> getVideoGameItemList() {
        return games;
    }

    @Override
    public int hashCode() {
        // Returning order_num keeps equal groups, which share an order_num, in the same hash
        // bucket.
        return order_num;
    }

    public boolean isBanner() {
        return type.startsWith("BANNER_");
    }

    public boolean isBannerType1() {

        // TextUtils.isEmpty treats null as empty, so a banner with null or empty title and
        // description both counts.
        return isBanner() && (TextUtils.isEmpty(title) && TextUtils.isEmpty(description));
    }

    public boolean isDeepLinkBanner() {
        // The banner checks use exact, case-sensitive matches, while isPreRegiGroup below ignores
        // case.
        return type.equals("BANNER_DLK");
    }

    public boolean isMultiGamesBanner() {
        return type.equals("BANNER_MUL");
    }

    public boolean isPreRegiGroup() {
        return type.equalsIgnoreCase("PRE_EVENTS");
    }

    public boolean isRankGroup() {
        // Judged from the id prefix, not from type, so a rank group can also have any type value.
        return id.startsWith("RANK");
    }

    public boolean isSingleGameBanner() {
        return type.equals("BANNER_SIN");
    }

    public boolean isUrlBanner() {
        return type.equals("BANNER_URL");
    }
}
