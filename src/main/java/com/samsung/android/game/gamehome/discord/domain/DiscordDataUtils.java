/*
 * Turns Discord recent-activity entries into presences in a DiscordFriendActivity and maps SA
 * network error codes to SaExtendedResult. Package filtering looks up application details by id in
 * ApplicationRepository and compares their SKU strings with the package name.
 */
package com.samsung.android.game.gamehome.discord.domain;

import com.samsung.android.game.gamehome.discord.network.DiscordSaNetworkException;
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
    /**
     * Returns true when any SKU of the application equals packageName. Missing details or an empty
     * SKU list give false.
     */
    private static boolean isMatchedPackageNameWithId(String packageName, String applicationId){
        DiscordApplicationDetails appDetails = ApplicationRepository.getApplicationDetaisById(applicationId);
        List<DiscordSku> skus = appDetails == null ? null : appDetails.getSku();
        if (skus != null && !skus.isEmpty()) {
            for (DiscordSku skui : skus) {
                if (Objects.equals(skui.getSku(), packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when recents is null or empty, even if oldActivity was given. Otherwise entries
     * are added in place to oldActivity, or to a new DiscordFriendActivity created for the first
     * accepted entry.
     */
    public static DiscordFriendActivity getFriendsActivitiesRecent(String packageName, Set<String> curUsers, DiscordFriendActivity oldActivity, List<DiscordRecents> recents){
        if (recents == null || recents.isEmpty()) {
            return null;
        }

        // Current users count as already listed only when a package is given. With a null
        // packageName both the duplicate check and the package filter are off, so every entry with
        // a user and a known app name is added.
        Set<String> foundUsers = new TreeSet<>();
        if (curUsers != null && packageName != null) {
            foundUsers.addAll(curUsers);
        }

        DiscordFriendActivity friendActivities = oldActivity;
        for (DiscordRecents item : recents) {
            // Skip users that are already listed
            if (packageName != null && foundUsers.contains(item.getUserId())) {
                continue;
            }

            // Skip If not matched with passed packageName
            if (packageName != null && !isMatchedPackageNameWithId(packageName, item.getApplicationId())) {
                continue;
            }

            // Skip If no User Data
            final DiscordUser user = item.getUser();
            if (user == null) {
                continue;
            }


            if (friendActivities == null) {
                friendActivities = new DiscordFriendActivity();
            }
            friendActivities.initPresences();

            DiscordPresence pre = new DiscordPresence();
            pre.setUser(user);
            // Only users in curUsers are marked ONLINE; others keep the presence's default status.
            if (curUsers != null && curUsers.contains(item.getUserId())) {
                pre.setStatus(DiscordUserStatus.ONLINE);
            }

            List<DiscordActivity> activities = new LinkedList<>();

            // The details are fetched again here. An entry whose application has no name is
            // dropped even after it passed the package check.
            DiscordApplicationDetails data = ApplicationRepository.getApplicationDetaisById(item.getApplicationId());
            String appName = data != null ?  data.getName() : null;

            if (appName != null) {
                DiscordActivity activity = new DiscordActivity(appName);
                // The id joins application and user, e.g. app "123" and user "u1" give
                // "recent123-u1".
                activity.setId("recent" + item.getApplicationId() + "-" + item.getUserId());
                activity.setApplicationId(item.getApplicationId());
                activity.setIconId(data.getIcon());

                activity.setType(DiscordActivity.Type.PLAYING);
                activities.add(activity);
                pre.setActivities(activities);

                // The user is recorded only after a presence is added, so a user whose first entry
                // was skipped can still match a later entry.
                if (user.getId() != null){
                    foundUsers.add(user.getId());
                }

                // Each presence is inserted at the front, so later recents come first: recents [A,
                // B] on existing [X] give [B, A, X].
                friendActivities.getPresences().add(0, pre);
            }
        }

        return friendActivities;
    }

    /**
     * Only codes 500, 600, 602, 604 and 777 have their own result; any other code maps to the
     * generic Error.
     */
    public static SaExtendedResult getResult(DiscordSaNetworkException exception){
        switch (exception.getErrorCode()) {
            case 500:
                return SaExtendedResult.Error500;
            case 600:
                return SaExtendedResult.Error600;
            case 602:
                return SaExtendedResult.Eror602;
            case 604:
                return SaExtendedResult.Error604;
            case 777:
                return SaExtendedResult.NoConnection;
        }

        return SaExtendedResult.Error;
    }
}
