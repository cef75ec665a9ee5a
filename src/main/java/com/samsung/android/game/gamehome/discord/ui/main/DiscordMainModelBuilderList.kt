/*
 * Turns the fetched Discord data into the flat list of row models for the main screen. There are
 * three sections: "now playing" (voice channels with their members, then friends not in voice),
 * "recently played" (friends grouped by game) and popular servers. buildListModel gathers and
 * trims each section's rows, and buildModelList adds the category headers and a loading or empty
 * row where needed. setCategoryStatus then gives rows and their children their background shapes,
 * and applyInitInfo marks the row that should ripple for an incoming action.
 * buildUnlinkedModelData builds a separate list that starts with an UnlinkedModel row and is
 * followed by popular servers.
 */
package com.samsung.android.game.gamehome.discord.ui.main

import android.content.Context
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.domain.GetDiscordMainDataTask
import com.samsung.android.game.gamehome.discord.network.model.ApplicationRepository
import com.samsung.android.game.gamehome.discord.network.model.DiscordActivity
import com.samsung.android.game.gamehome.discord.network.model.DiscordPresence
import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile
import com.samsung.android.game.gamehome.discord.network.model.DiscordVoiceChannel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.CategoryModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.ChannelModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DiscordListModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.EmptyListModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.GameModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.GuildModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.LoadingDataModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UnlinkedModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UserModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UserModelNested
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import com.samsung.android.game.gamehome.utility.PackageUtil
import kotlin.math.min

/**
 * Action codes compared against initInfo.action in applyInitInfo to decide which row gets a
 * ripple.
 */
const val ACTION_USER_ONLINE = 0
const val ACTION_USER_OFFLINE = 1
const val ACTION_OPEN_GAME = 2

/**
 * A section whose source is null in resultInfo stays null here, so buildModelList shows a loading
 * row for it. A section whose source is present but yields nothing becomes an empty list, so an
 * empty-message row is shown and a BigData event is logged.
 */
fun buildListModel(context: Context, resultInfo: GetDiscordMainDataTask.ResultInfo): List<DiscordListModel>  {
    GLog.d()

    // Null, not empty, until friendActivity is present; buildModelList reads null as "still
    // loading".
    var nowPlayingList: MutableList<DiscordListModel>? = null
    var recentlyPlayedList: MutableList<DiscordListModel>? = null

    val profile = resultInfo.profile
    val friendActivity = resultInfo.friendActivity

    GLog.d("friendActivity " + friendActivity)

    if (friendActivity != null) {

        val presences = friendActivity.presences
        val voiceGuilds = friendActivity.voiceGuilds
        // Resolves a market package name from each activity's applicationId and writes it into the
        // activity in place; a null lookup leaves the activity's existing packageName untouched.
        presences?.let {
            it.forEach {
                it.activities.forEach {
                    ApplicationRepository.getMarketPackageName(it.applicationId)?.let {
                        packageName ->
                        it.packageName = packageName
                    }
                }
            }
        }

        GLog.d("presences " + presences)
        GLog.d("voiceGuilds " + voiceGuilds)

        val tempNowPlayList = mutableListOf<DiscordListModel>()
        // Voice channels come first, as ChannelModel rows holding their members. Those members are
        // then removed from the standalone user rows, so a friend in voice is not listed twice.
        // Without voice guilds, every presence becomes its own user row.
        if (presences != null && voiceGuilds != null) {
            val userModelInVoiceChannel = mutableListOf<UserModel>()
            voiceGuilds.forEach { guild ->
                guild.discordVoiceChannels.forEach {
                    // One UserModelNested per presence whose user id is in this channel; ids with
                    // no matching presence are dropped.
                    val usersInVoice = getUsersByVoiceChannel(presences, it, profile)
                    tempNowPlayList.add(ChannelModel(guild, it, usersInVoice))
                    userModelInVoiceChannel.addAll(usersInVoice)
                }
            }

            val filteredPresence = getFilteredPresences(presences, userModelInVoiceChannel)
            filteredPresence.forEach {
                tempNowPlayList.add(UserModel(it))
            }
        } else if (presences != null) {
            presences.forEach {
                tempNowPlayList.add(UserModel(it))
            }
        }

        // Capped at five rows after channels were added first, so channels can crowd out single
        // users. For example, 3 channels plus 4 remaining friends gives the 3 channels and the
        // first 2 friends.
        nowPlayingList = tempNowPlayList.take(5).toMutableList()
        if (nowPlayingList.isEmpty()) {
            BigData.logEvent(LogData.DiscordMain.NowPlayingEmpty, DiscordUtils.getInstallStatus(context))
        }
    }

    val recent = resultInfo.recent
    if (recent != null) {

        val tempRecentlyPlayList = mutableListOf<GameModel>()
        recent.presences?.let {

            tempRecentlyPlayList.addAll(getRecentlyPlayed(context, it))
        }

        // Ordering: installed games first, then games with more items (players) first; only the
        // top 10 are kept.
        val thenByDescending = compareByDescending<GameModel> {
            it.mIsInstalled
        }

        val sortedGameModel = tempRecentlyPlayList.sortedWith(
                thenByDescending.thenByDescending {
                    it.getItemCount()
                }
        )

        recentlyPlayedList = sortedGameModel.take(10).toMutableList<DiscordListModel>()
        if (recentlyPlayedList.isEmpty()) {

            BigData.logEvent(LogData.DiscordMain.RecentlyPlayedEmpty, DiscordUtils.getInstallStatus(context))
        }
    }

    val guilds = resultInfo.guilds
    if (guilds != null && guilds.isNotEmpty()) {

        GLog.d("got servers")

        // The ten servers with the highest approximate presence count, highest first.
        val tempServerList = guilds.sortedByDescending { it.guild_approximate_presence_count }.take(10)
        val serverList = mutableListOf<DiscordListModel>()
        tempServerList.forEach {
            serverList.add(GuildModel(it))
        }

        // applyInitInfo runs on the finished list so that it can flag the exact model objects that
        // will be displayed.
        return buildModelList(nowPlayingList, recentlyPlayedList, serverList).also {

            applyInitInfo(resultInfo.initInfo, it)
        }
    } else {

        GLog.d("no servers")

        BigData.logEvent(LogData.DiscordMain.PopularServerEmpty, DiscordUtils.getInstallStatus(context))
        return buildModelList(nowPlayingList, recentlyPlayedList, null).also {

            applyInitInfo(resultInfo.initInfo, it)
        }
    }
}

/**
 * Emits, in order: a now-playing header and its rows, a recently-played header and its rows, then
 * popular servers only if there are any. A null section list gives a loading row, and an empty one
 * gives an empty-message row.
 */
private fun buildModelList(
    nowplayList: List<DiscordListModel>?,
    recentList: List<DiscordListModel>?,
    guildList: List<DiscordListModel>?): List<DiscordListModel> {

    val listModel = ArrayList<DiscordListModel>()

    listModel.add(CategoryModel(R.string.discord_activity_now_playing, R.color.color_now_playing))
    if (nowplayList == null) {

        val loading = LoadingDataModel()
        loading.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM
        listModel.add(loading)
    } else {
        if (nowplayList.isEmpty()) {

            val emptyModel = EmptyListModel(R.string.discord_activity_no_friends_online,
                R.string.discord_activity_no_recently_play_when)
            emptyModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM
            listModel.add(emptyModel)
        } else {

            // The first row under a header hides its divider, since the header already separates
            // it.
            nowplayList[0].isNeedToShowDivider = false

            setCategoryStatus(nowplayList)
            listModel.addAll(nowplayList)
        }
    }

    listModel.add(CategoryModel(R.string.discord_activity_recently_played, R.color.color_list_title))
    if (recentList == null) {

        val loading = LoadingDataModel()
        loading.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM
        listModel.add(loading)
    } else {
        if (recentList.isEmpty()) {

            val emptyModel = EmptyListModel(R.string.discord_activity_no_recently_play,
                R.string.discord_activity_no_recently_play_will_shown)
            emptyModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM
            listModel.add(emptyModel)
        } else {

            recentList[0].isNeedToShowDivider = false

            setCategoryStatus(recentList)
            listModel.addAll(recentList)
        }
    }

    // Unlike the other two sections, servers get neither a loading nor an empty row; a null or
    // empty list omits the header too.
    if (guildList != null && guildList.isNotEmpty()) {

        listModel.add(
            CategoryModel(
                R.string.discord_activity_popular_server,
                R.color.color_list_title))
        guildList[0].isNeedToShowDivider = false

        setCategoryStatus(guildList)
        listModel.addAll(guildList)
    }

    return listModel
}

/**
 * Works on a copy, so the caller's presences are not changed. For each voice user, at most one
 * presence with that user id is removed (the break). For example, presences A, B, C and voice
 * users B give A, C.
 */
private fun getFilteredPresences(
    presences: List<DiscordPresence>,
    voiceChannels: List<UserModel>
): MutableList<DiscordPresence> {

    val filteredPresence = mutableListOf<DiscordPresence>()
    filteredPresence.addAll(presences)
    voiceChannels.forEach {
        val iterator = filteredPresence.iterator()
        while (iterator.hasNext()) {
            val presence = iterator.next()
            if (presence.user.id == it.getUserId()) {

                iterator.remove()
                break
            }
        }
    }

    return filteredPresence
}

/**
 * Result order follows the channel's userIds. A user id with no matching presence is skipped, and
 * several presences with the same id each add a row.
 */
private fun getUsersByVoiceChannel(
    presences: List<DiscordPresence>,
    voiceChannel: DiscordVoiceChannel,
    userProfile: DiscordProfile?
): MutableList<UserModel> {
    val voiceList = mutableListOf<UserModel>()
    val ownerId: String? = userProfile?.id

    voiceChannel.userIds.forEach { userId ->
        presences.forEach {
            if (userId == it.user.id) {

                val user = UserModelNested(it, true)
                // Without a profile id nobody is marked as the account owner.
                val needToCheckOwn = (ownerId != null)
                if (needToCheckOwn && (ownerId == userId)) {

                    user.isAccountOwner = true
                }
                voiceList.add(user)
            }
        }
    }

    return voiceList
}

/**
 * Does nothing unless packageName, data (user id) and action are all set. It scans rows in order
 * and stops at the first match. A GameModel with a matching package either ripples itself (open
 * game) or ripples and expands the nested user (online or offline). Channel and standalone user
 * rows are matched only for the online action. If a matching game lacks the user, found stays
 * false and the scan goes on.
 */
private fun applyInitInfo(initInfo: GetDiscordMainDataTask.InitInfo, listMode: List<DiscordListModel>) {

    val packageName = initInfo.packageName
    val userId = initInfo.data
    val action = initInfo.action

    var found = false
    if (userId == null || action == null || packageName == null) {

        return
    }

    var i = 0
    while (i < listMode.size && !found) {
        val listModel = listMode[i]

        // Compares against the string form of mPackageName, which getRecentlyPlayed sets only when
        // a market package name was found.
        if (listModel is GameModel && listModel.mPackageName != null && packageName.contentEquals(listModel.mPackageName.toString())) {

            if (action == ACTION_OPEN_GAME) {

                listModel.isNeedToPlayRipple = true
                found = true
            } else if (action == ACTION_USER_ONLINE || action == ACTION_USER_OFFLINE) {

                for (userModelNested in listModel.childs) {

                    if (userModelNested is UserModelNested && userId.contentEquals(userModelNested.getUserId())) {

                        userModelNested.isNeedToPlayRipple = true
                        listModel.isExpanded = true
                        found = true
                        break
                    }
                }
            }
        } else if (action == ACTION_USER_ONLINE && listModel is ChannelModel) {

            // A friend inside a voice channel: ripple their nested row and expand the channel so
            // it is visible.
            for (userModelNested in listModel.childs) {

                if (userModelNested is UserModelNested && userId.contentEquals(userModelNested.getUserId())) {

                    userModelNested.isNeedToPlayRipple = true
                    listModel.isExpanded = true
                    found = true
                    break
                }
            }
        } else if (action == ACTION_USER_ONLINE && listModel is UserModel) {

            if (userId.contentEquals(listModel.getUserId())) {

                listModel.isNeedToPlayRipple = true
                found = true
            }
        }
        i++
    }

}

/**
 * Do some data process and return recently played
 *
 * @param presences Presence which play recently
 */
private fun getRecentlyPlayed(context: Context, presences:List<DiscordPresence>): List<GameModel> {
    // Groups PLAYING activities by game key, keeping one activity per key and the list of friends
    // playing it, then builds a GameModel for each key. The order follows HashMap iteration;
    // buildListModel sorts the result afterwards.
    val appId2UserNestedModel = HashMap<String, MutableList<UserModelNested>>()
    val appId2DiscordActivity = HashMap<String, DiscordActivity>()
    presences.forEach { presence ->
        presence.activities?.let {
            it.forEach { activity ->
                if (activity.type != DiscordActivity.Type.PLAYING) {
                    // Only playing activities are counted
                    return@forEach
                }
                // The key falls back to the activity name when there is no applicationId, so such
                // games are grouped by display name.
                val packageName = activity.applicationId ?: activity.name

                // The icon id is filled in from the application details lookup only when the
                // activity lacks one, and the activity object is changed in place.
                if (activity.iconId == null) {
                    ApplicationRepository.getApplicationDetaisById(activity.applicationId)?.let {
                        activity.iconId = it.icon
                    }
                }

                // A later activity with the same key overwrites the earlier one, so the GameModel
                // shows the last one seen.
                appId2DiscordActivity[packageName] = activity
                var list: MutableList<UserModelNested>? =
                    appId2UserNestedModel[packageName]
                if (list == null) {
                    list = mutableListOf()
                    appId2UserNestedModel[packageName] = list
                }
                // A presence with two PLAYING activities for the same key adds two rows for that
                // friend.
                list.add(UserModelNested(presence, false))
            }
        }
    }

    val gameModels: MutableList<GameModel> = mutableListOf()
    appId2UserNestedModel.keys.forEach {
        val activity = appId2DiscordActivity[it]
        val users = appId2UserNestedModel[it]
        // Both maps are written together for every key in the loop above, so each key has both an
        // activity and a user list here.
        if (activity == null || users == null) {
            throw IllegalStateException("wtf")
        }

        gameModels.add(GameModel(activity, users))
    }

    // mPackageName and mIsInstalled are set only when a market package name is known; otherwise
    // they keep whatever GameModel starts with.
    gameModels.forEach {
        val packageName: String? = ApplicationRepository.getMarketPackageName(it.mActivity.applicationId)
        if (packageName != null) {
            it.mPackageName = packageName
            it.mIsInstalled = PackageUtil.isAppInstalled(context, packageName)
        }
    }
    return gameModels
}

/**
 * Shapes a section as one card. A single row is TOP_BOTTOM; otherwise the first row is TOP, the
 * last is BOTTOM and the rest are MID. For example, three rows give TOP, MID, BOTTOM. Child rows
 * are MID, except the last child of the last row, which is BOTTOM and closes the card. Every child
 * must be a DiscordListModel, or the cast throws.
 */
private fun setCategoryStatus(childs: List<DiscordListModel>) {
    for (i in childs.indices) {
        val model = childs[i]

        when {
            childs.size == 1 -> model.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM
            i == 0 -> model.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP
            i == childs.size - 1 -> model.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_BOTTOM
            else -> model.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_MID
        }

        for (j in model.childList.indices) {

            val userModel = model.childList[j] as DiscordListModel
            when {
                j == model.childList.size - 1 && i == childs.size - 1 -> {
                    userModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_BOTTOM
                }
                else -> userModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_MID
            }
        }
    }
}

/**
 * Sorts the caller's list in place by approximate presence count, highest first, and turns the
 * first ten into server rows. A null or empty list yields only the unlinked row.
 */
fun buildUnlinkedModelData(categories: MutableList<TopGuilds>?): List<DiscordListModel> {

    val listModel = ArrayList<DiscordListModel>()

    val unlink = UnlinkedModel()
    unlink.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM
    listModel.add(unlink)

    if (!categories.isNullOrEmpty()) {
        categories.sortByDescending { it.guild_approximate_presence_count }

        listModel.add(
            CategoryModel(
                R.string.discord_activity_popular_server,
                R.color.color_list_title
            )
        )
        val guilds = ArrayList<GuildModel>()

        for (i in 0 until min(categories.size, 10)) {
            guilds.add(GuildModel(categories[i]))
        }

        if (guilds.isNotEmpty()) {
            guilds[0].isNeedToShowDivider = false
        }

        setCategoryStatus(guilds)
        listModel.addAll(guilds)
    }

    return listModel
}
