/*
 * Helpers for the Discord presence data and the installer store. They fill in missing activity
 * icons, classify which store installed a package, and turn recent-play records into friend
 * presences. Application details are looked up by application id in ApplicationRepository.
 * getFriendsActivitiesRecent uses those details twice: to keep only recents whose SKU list names
 * the given package, and to name the PLAYING activity it creates.
 */
package com.samsung.android.game.gamehome.discord;

import android.content.Context;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.discord.network.model.ApplicationRepository;
import com.samsung.android.game.gamehome.discord.network.model.DiscordActivity;
import com.samsung.android.game.gamehome.discord.network.model.DiscordApplicationDetails;
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity;
import com.samsung.android.game.gamehome.discord.network.model.DiscordPresence;
import com.samsung.android.game.gamehome.discord.network.model.DiscordRecents;
import com.samsung.android.game.gamehome.discord.network.model.DiscordSku;
import com.samsung.android.game.gamehome.discord.network.model.DiscordUser;
import com.samsung.android.game.gamehome.discord.network.model.DiscordUserStatus;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class DiscordDataUtils {
    public enum MarketType {
        GooglePlay,
        SamsungApps,
        Amazon,
        Other,
    }

    /**
     * A null presence or a null activity list does nothing; otherwise each activity is passed to
     * the single-activity overload.
     */
    public static void verify(DiscordPresence presence) {
        List<DiscordActivity> activities = presence != null ? presence.getActivities() : null;
        if (activities != null) {
            for (DiscordActivity activity : activities) {
                verify(activity);
            }
        }
    }

    /**
     * An icon id that is already set is left alone. A missing one is copied from the application
     * details, and stays null when no details are found.
     */
    private static void verify(DiscordActivity activity) {
        if (activity.getIconId() == null) {
            DiscordApplicationDetails details = ApplicationRepository.getApplicationDetaisById(activity.getApplicationId());
            if (details != null) {
                activity.setIconId(details.getIcon());
            }
        }
    }

    /**
     * The checks run in order, so an installer name containing both "amazon" and "samsung" counts
     * as Amazon. A null installer gives Other, and any other non-null installer keeps the
     * GooglePlay default. For example, "com.sec.android.app.samsungapps" gives SamsungApps.
     */
    public static MarketType getMarketInstalledApp(Context context, String packageName) {
        MarketType type = MarketType.GooglePlay;
        String installMarket = context.getPackageManager().getInstallerPackageName(packageName);
        if (installMarket == null) {
            type = MarketType.Other;
        } else if (installMarket.contains("amazon")) {
            type = MarketType.Amazon;
        } else if (installMarket.contains("samsung")) {
            type = MarketType.SamsungApps;
        }
        return type;
    }

    /**
     * Returns true only when one SKU string equals the package name exactly; missing details or an
     * empty SKU list give false.
     */
    private static boolean isMatchedPackageNameWithId(String packageName, String applicationId) {
        DiscordApplicationDetails details = ApplicationRepository.getApplicationDetaisById(applicationId);
        List<DiscordSku> skuList = details == null ? null : details.getSku();
        if (skuList == null || skuList.isEmpty()) {
            return false;
        }
        for (DiscordSku sku : skuList) {
            if (Objects.equals(sku.getSku(), packageName)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static DiscordFriendActivity getFriendsActivitiesRecent(@Nullable String packageName, @Nullable Set<String> onlineFriends, @Nullable DiscordFriendActivity friendActivity, List<DiscordRecents> recents) {
        if (recents == null || recents.isEmpty()) {
            return null;
        }
        Set<String> addedUsers = new TreeSet<>();

        // With a package given, online friends are marked as already added, so their recents are
        // skipped below. With no package, nothing is filtered and one user can appear more than
        // once.
        if (onlineFriends != null && packageName != null) {
            addedUsers.addAll(onlineFriends);
        }

        for (DiscordRecents recent : recents) {
            if (packageName != null && addedUsers.contains(recent.getUserId()) ||
                    packageName != null && !isMatchedPackageNameWithId(packageName, recent.getApplicationId())) {
                continue;
            }

            DiscordUser user = recent.getUser();
            if (user == null) {
                continue;
            }

            if (friendActivity == null) {
                friendActivity = new DiscordFriendActivity();
            }
            friendActivity.initPresences();

            DiscordPresence presence = new DiscordPresence();
            presence.setUser(user);
            // Online friends were skipped above whenever a package was given, so this only marks
            // users when packageName is null.
            if (onlineFriends != null && onlineFriends.contains(recent.getUserId())) {
                presence.setStatus(DiscordUserStatus.ONLINE);
            }

            List<DiscordActivity> activities = new LinkedList<>();

            DiscordApplicationDetails details = ApplicationRepository.getApplicationDetaisById(recent.getApplicationId());
            // A recent whose application has no details or no name adds no presence, even though
            // friendActivity has already been created for it.
            if (details != null && details.getName() != null) {
                DiscordActivity activity = new DiscordActivity(details.getName());
                // For example, application "42" and user "7" give the id "recent42-7".
                activity.setId("recent" + recent.getApplicationId() + "-" + recent.getUserId());
                activity.setApplicationId(recent.getApplicationId());
                activity.setIconId(details.getIcon());
                activity.setType(DiscordActivity.Type.PLAYING);
                activities.add(activity);

                presence.setActivities(activities);

                if (user.getId() != null) {
                    addedUsers.add(user.getId());
                }
                // Each presence is inserted at index 0, so the presences end up in the reverse of
                // the order of recents.
                friendActivity.getPresences().add(0, presence);
            }
        }
        return friendActivity;
    }
}
