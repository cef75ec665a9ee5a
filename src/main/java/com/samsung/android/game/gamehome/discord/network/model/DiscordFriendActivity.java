/*
 * Gson model of a presences response: voice guilds, user presences and applications. filterSpotify
 * prunes it in place, keeping users who are playing, streaming or sitting in a voice channel.
 * filterByPackageName regroups activities into one new DiscordFriendActivity per requested
 * package, using ApplicationRepository to translate between package names and application ids. The
 * objects it builds hold only presences; their voice guild and application lists stay null.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class DiscordFriendActivity
{
    @SerializedName("guilds")
    private List<DiscordVoiceGuild> mVoiceGuilds;

    @SerializedName("presences")
    private List<DiscordPresence> mPresences;

    @SerializedName("applications")
    private List<DiscordApplicationDetails> mApplicationList;

    public void filterSpotify()
    {
        if (this.mPresences != null)
        {
            // An explicit iterator lets presences be removed during the walk without a
            // ConcurrentModificationException.
            for (Iterator<DiscordPresence> iterator = mPresences.iterator(); iterator.hasNext(); )
            {
                DiscordPresence presence = iterator.next();
                // Activities are pruned first because needToClear looks at what remains, so a user
                // with only non-game activities now has an empty list.
                presence.filterSpotify();
                if (needToClear(presence))
                {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * User ids are compared with the voice channel ids by content through contentEquals.
     */
    private boolean needToClear(DiscordPresence presence)
    {
        if (presence.getActivities().isEmpty())
        {
            // not playing, need to check if user is in voice before bail out
            String uid = presence.getUser().getId();
            if (mVoiceGuilds != null)
            {
                for (DiscordVoiceGuild voiceGuild : mVoiceGuilds)
                {
                    for (DiscordVoiceChannel voiceChannel : voiceGuild.getDiscordVoiceChannels())
                    {
                        for (String voiceId : voiceChannel.getUserIds())
                        {
                            if (voiceId.contentEquals(uid))
                            {
                                return false;
                            }
                        }
                    }
                }
            }

            // not playing and not in a voice, clear
            return true;
        }
        else
        {
            // playing, nothing to see
            return false;
        }
    }

    public Set<String> getRecentUsers()
    {
        // The TreeSet keeps each user id once, in ascending string order.
        Set<String> pids = new TreeSet<>();

        if (this.mPresences != null)
        {
            for (DiscordPresence presence : this.mPresences)
            {
                String id = presence.getUser().getId();
                pids.add(id);
            }
        }
        return pids;
    }

    public List<DiscordVoiceGuild> getVoiceGuilds()
    {
        return mVoiceGuilds;
    }

    public List<DiscordPresence> getPresences()
    {
        return mPresences;
    }

    public void initPresences()
    {
        if (this.mPresences == null)
        {
            this.mPresences = new ArrayList<>();
        }
    }


    /**
     * Keys are the distinct package names, each mapped to a fresh DiscordFriendActivity with no
     * presences yet. A TreeMap keeps the keys sorted; for [b, a, b] the map is {a, b}. Null or
     * empty input gives an empty HashMap.
     */
    public static Map<String, DiscordFriendActivity> createPresenceMap(Collection<String> packages)
    {
        // init with empty DiscordFriendActivities
        if (packages == null || packages.isEmpty())
        {
            return new HashMap<>();
        }

        Map<String, DiscordFriendActivity> result = new TreeMap<>();
        for (String pName : packages)
        {
            if (result.containsKey(pName))
            {
                continue;
            }
            result.put(pName, new DiscordFriendActivity());
        }
        return result;
    }

    public Map<String, DiscordFriendActivity> filterByPackageName(Set<String> packages)
    {
        // init with empty DiscordFriendActivities
        Map<String, DiscordFriendActivity> result = createPresenceMap(packages);

        // no packageNames, return all empties
        if (packages == null || packages.isEmpty())
        {
            return result;
        }

        // keys of packages from the map
        Set<String> appIdKeys = new HashSet<>();
        for (String packageName : packages)
        {
            // A package unknown to the repository adds a null id, which never matches the
            // non-blank application ids checked below.
            String k = ApplicationRepository.getApplicationId(packageName);
            appIdKeys.add(k);
        }

        // presences is null. return all empties
        List<DiscordPresence> presences = mPresences;
        if (presences == null)
        {
            return result;
        }

        // combine per packageName for all users' activities
        for (DiscordPresence presence : presences)
        {
            List<DiscordActivity> activities = presence.getActivities();
            if (activities == null || activities.isEmpty())
            {
                continue;
            }

            for (DiscordActivity activity : activities)
            {
                String applicationId = activity.getApplicationId();
                // Blank ids and ids of apps that were not requested are skipped, so activities of
                // other games never reach the result.
                if (isEmpty(applicationId) || !appIdKeys.contains(applicationId))
                {
                    continue;
                }

                // rememberDetails stored the reverse entry together with the forward one, so
                // mapping the application id back to a package name lands on the requested key.
                DiscordFriendActivity friendActivity = result.get(ApplicationRepository.getPackageName(applicationId));
                // Each user gets one presence per package bucket, and an existing one, found with
                // Objects.equals on the user, collects further activities. For example, user U
                // with two activities for app 7 gets one presence holding both.
                DiscordPresence data = friendActivity.findUser(presence.getUser());
                if (data == null)
                {
                    data = new DiscordPresence();
                    // Presences built here are marked ONLINE, whatever the status in the source
                    // presence.
                    data.setStatus(DiscordUserStatus.ONLINE);
                    data.setUser(presence.getUser());
                    friendActivity.addPresence(data);
                }
                data.addActivities(activity);
            }
        }
        return result;
    }

    private boolean isEmpty(String v)
    {
        // Blank means null, empty or whitespace only, so "  " counts as empty.
        return (v == null || v.length() == 0 || v.trim().length() == 0);
    }

    private void addPresence(DiscordPresence p)
    {
        // The list is created lazily because objects from createPresenceMap start without one.
        initPresences();
        this.mPresences.add(p);
    }

    private DiscordPresence findUser(DiscordUser user)
    {
        List<DiscordPresence> presences = this.mPresences;
        if (presences != null)
        {
            for (DiscordPresence presence : presences)
            {
                if (Objects.equals(presence.getUser(), user))
                {
                    return presence;
                }
            }
        }
        return null;
    }

    public List<DiscordApplicationDetails> getApplicationList()
    {
        return mApplicationList;
    }
}
