/*
 * Binds a Discord "now playing" card on a game detail view from a DiscordNowPlayItem. The card is
 * hidden when no Discord account is linked or the package name is missing. It shows a fallback
 * title when there are no friends. Otherwise it fills a description, up to three friend avatars
 * and a "+N" overflow icon. Every click path logs an analytics event and opens
 * DiscordMainActivity, passing either no extras or a Bundle that names a friend or package plus an
 * action code. All views are looked up by id on the given root each call, so the layout must
 * contain every referenced id.
 */
package com.samsung.android.game.gamehome.ui.detail.utility

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.network.model.DiscordPresence
import com.samsung.android.game.gamehome.discord.ui.main.DiscordMainActivity
import com.samsung.android.game.gamehome.discord.ui.main.userstatus.DiscordNowPlay
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.detail.model.DiscordNowPlayItem
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import org.koin.java.KoinJavaComponent

object DiscordNowPlayBindHelper {
    /**
     * Matches the three avatar slots in bindDiscordIcons; friends beyond this count appear only as
     * the "+N" overflow.
     */
    private const val MAX_VISIBLE_ICONS_COUNT = 3

    @JvmStatic
    fun bindDiscordItem(rootView: View, item: DiscordNowPlayItem) {
        // Resolved from Koin on every bind rather than kept in the object.
        val discordCommonInterface = KoinJavaComponent.get<DiscordCommonInterface>(DiscordCommonInterface::class.java)
        val packageName = item.getPackageName()
        // The card is collapsed and nothing else is touched, so listeners and texts from an
        // earlier bind stay on the hidden view.
        if (!discordCommonInterface.isDiscordAccountLinkedSafe() || packageName.isNullOrEmpty()) {
            rootView.visibility = View.GONE
            return
        }

        rootView.visibility = View.VISIBLE
        // The card is made visible but its views are left exactly as they were.
        if (item.isDiscordNowPlayNotObserved()) {
            return
        }
        val discordNowPlay = item.discordNowPlay
        // Computed before the null check because both empty branches below show the same title.
        val title = getNoneFriendsViewTitleRes(item)
        if (discordNowPlay == null) {
            setNoneFriendsView(rootView, title)
            return
        }

        val friends = discordNowPlay.friends
        if (friends.isNullOrEmpty()) {
            setNoneFriendsView(rootView, title)
            return
        }
        // Shows the avatar container and hides the dummy icon, reversing what setNoneFriendsView
        // does.
        updateIconContainerVisible(rootView, true)

        // Captured once and reused for the description, the click handler and the show event, so
        // all three agree.
        val isOnline = discordNowPlay.hasOnlinePlayers()
        val context = rootView.context
        val desc = getFriendDescription(context, discordNowPlay)
        val friendsText = rootView.findViewById<TextView>(R.id.friend_text)
        friendsText.text = desc
        val discordCardView = rootView.findViewById<View>(R.id.discord_now_play_container)
        discordCardView.contentDescription = desc
        // The listener captures isOnline and discordNowPlay as they were at bind time.
        discordCardView.setOnClickListener {
            onDiscordItemClick(discordCardView.context, isOnline, discordNowPlay, packageName)
        }

        bindDiscordIcons(rootView, discordNowPlay, packageName)
        sendDiscordShowLogEvent(packageName, isOnline)
    }

    @StringRes
    private fun getNoneFriendsViewTitleRes(item: DiscordNowPlayItem): Int {
        // Both remaining branches return the same resource, so only hasDiscordNowPlayData changes
        // the title.
        if (item.hasDiscordNowPlayData) {
            return R.string.discord_activity_no_friends_online
        } else if (item.isEmptyDiscordNowPlayData()) {
            return R.string.discord_activity_info_not_available
        }
        return R.string.discord_activity_info_not_available
    }

    private fun getFriendDescription(context: Context, discordNowPlay: DiscordNowPlay): String {
        val friends = discordNowPlay.friends
        // Index 0 exists because bindDiscordItem only calls this with a non-empty list; a missing
        // user or name yields an empty string in the text.
        val first = friends[0]?.user
        val friend = first?.userName ?: ""
        val isOnline = discordNowPlay.hasOnlinePlayers()
        // With 4 friends the first name is shown and quantity is 3, giving a plural string about 3
        // others.
        return if (friends.size > 1) {
            getManyFriendsStr(context, friend, friends.size - 1, isOnline)
        } else {
            getOneFriendStr(context, friend, isOnline)
        }
    }

    private fun getManyFriendsStr(context: Context, friend: String, quantity: Int, isOnline: Boolean): String {
        val resId: Int = if (isOnline) {
            R.plurals.discord_main_others_playing_now
        } else {
            R.plurals.discord_main_others_played_recently
        }
        // The quantity both selects the plural form and fills the second format argument after the
        // friend name.
        return context.resources.getQuantityString(resId, quantity, friend, quantity)
    }

    private fun getOneFriendStr(context: Context, friend: String, isOnline: Boolean): String {
        val resId: Int = if (isOnline) {
            R.string.discord_activity_playing_now
        } else {
            R.string.discord_activity_played_recently
        }
        return context.getString(resId, friend)
    }

    /**
     * The description goes on the root view here, not on discord_now_play_container as in the
     * friends path.
     */
    private fun setNoneFriendsView(rootView: View, @StringRes title: Int) {
        rootView.contentDescription = rootView.context.getString(title)
        val friendsText = rootView.findViewById<TextView>(R.id.friend_text)
        friendsText.text = rootView.context.getString(title)
        updateIconContainerVisible(rootView, false)
        // Replaces any earlier root listener; the main screen opens with no extras.
        rootView.setOnClickListener { view: View? ->
            DiscordMainActivity.startDiscordMainActivity(
                rootView.context, null
            )
        }
    }

    /**
     * The avatar container and the dummy icon are always set to opposite visibilities.
     */
    private fun updateIconContainerVisible(rootView: View, shouldVisible: Boolean) {
        rootView.findViewById<View>(R.id.icon_container).visibility =
            if (shouldVisible) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.none_dummy_icon).visibility =
            if (shouldVisible) View.GONE else View.VISIBLE
    }

    private fun bindDiscordIcons(rootView: View, discordNowPlay: DiscordNowPlay, packageName: String?) {
        val context = rootView.context
        val friends = discordNowPlay.friends
        val friendSize = friends.size
        val isOnline = discordNowPlay.hasOnlinePlayers()
        val ivFriendIconsArray = arrayOf<ImageView>(
            rootView.findViewById(R.id.first_friend_icon_image),
            rootView.findViewById(R.id.second_friend_icon_image),
            rootView.findViewById(R.id.third_friend_icon_image)
        )
        val ivOnlineCircleArray = arrayOf<ImageView>(
            rootView.findViewById(R.id.first_online_circle),
            rootView.findViewById(R.id.second_online_circle),
            rootView.findViewById(R.id.third_online_circle)
        )
        // Slots at or past friendSize are hidden so avatars from an earlier bind do not linger.
        for (i in 0..2) {
            val imageView = ivFriendIconsArray[i]
            val onlineImageView = ivOnlineCircleArray[i]
            if (i < friendSize) {
                val friend = friends[i]
                val user = friend.user
                updateFriendIcon(isOnline, imageView, user.getAvatarIconUrl())
                // Uses the card-wide online flag, so every visible avatar gets the same circle
                // state regardless of its own status.
                onlineImageView.visibility = if (isOnline) View.VISIBLE else View.GONE
                imageView.visibility = View.VISIBLE
                // Crops the avatar to its background outline shape.
                imageView.setClipToOutline(true)
                imageView.contentDescription = user.getUserName()
                imageView.setOnClickListener { view: View? ->
                    onFriendIconClick(context, isOnline, friend, packageName)
                }
                GLog.d("friend name : " + user.getUserName() + ", online : " + friend.status)
            } else {
                imageView.visibility = View.GONE
                onlineImageView.visibility = View.GONE
            }
        }
        updateMoreView(rootView, discordNowPlay, packageName, friendSize)
    }

    private fun updateFriendIcon(isOnline: Boolean, imageView: ImageView, imageUrl: String) {
        // The selected state mirrors online so state-list drawables can style the avatar.
        imageView.isSelected = isOnline
        // The Discord profile drawable is passed as the fallback image.
        ImageLoader.loadImageFromUrl(imageView, imageUrl, R.drawable.main_home_recent_card_discord_profile)
    }

    private fun onFriendIconClick(context: Context, online: Boolean, friend: DiscordPresence, packageName: String?) {
        sendDiscordClickLogEvent(packageName, online)
        val intentData = Bundle(2)
        intentData.putString("KEY_OPEN_FROM_MAIN_DATA", friend.user.id)
        // This is the game package from the item, whereas onDiscordItemClick sends
        // discordNowPlay.packageName.
        intentData.putString("KEY_OPEN_FROM_MAIN_PACKAGE_NAME", packageName)
        // Action code: 0 when the friend is online, 1 otherwise
        intentData.putInt(
            "KEY_OPEN_FROM_ACTION",
            (if (online) 0 else 1)
        )
        DiscordMainActivity.startDiscordMainActivity(context, intentData)
    }

    private fun updateMoreView(rootView: View, discordNowPlay: DiscordNowPlay, packageName: String?, friendSize: Int) {
        val ivMoreIcon = rootView.findViewById<ImageView>(R.id.more_friend_icon_image)
        val tvMoreFriends = rootView.findViewById<TextView>(R.id.more_friend_text)
        // With 5 friends, three avatars show and the text reads "+2".
        if (friendSize > MAX_VISIBLE_ICONS_COUNT) {
            ivMoreIcon.visibility = View.VISIBLE
            tvMoreFriends.visibility = View.VISIBLE
            tvMoreFriends.text = "+" + (friendSize - MAX_VISIBLE_ICONS_COUNT)
            val isOnline = discordNowPlay.hasOnlinePlayers()
            val context = rootView.context
            ivMoreIcon.setSelected(isOnline)
            ivMoreIcon.setOnClickListener { view: View? ->
                onDiscordItemClick(context, isOnline, discordNowPlay, packageName)
            }
        } else {
            ivMoreIcon.visibility = View.GONE
            tvMoreFriends.visibility = View.GONE
        }
    }

    /**
     * The Item value follows the card-wide online flag.
     */
    private fun sendDiscordShowLogEvent(packageName: String?, isOnline: Boolean) {
        BigData.with(LogData.GameDetails.DiscordFriendsShown)
            .putPackageName(packageName)
            .put("Item", if (isOnline) "NowPlaying" else "RecentlyPlayed")
            .logEvent()
    }

    private fun onDiscordItemClick(context: Context, isOnline: Boolean, discordNowPlay: DiscordNowPlay, packageName: String?) {
        sendDiscordClickLogEvent(packageName, isOnline)
        val friends = discordNowPlay.friends
        val friendSize = friends.size
        val discordAppPackage = discordNowPlay.packageName

        // Because && binds tighter, this opens the plain main screen when there is no package, or
        // when the card is online with more than one friend.
        if (discordAppPackage == null || isOnline && friendSize > 1) {
            DiscordMainActivity.startDiscordMainActivity(context, null)
            return
        }
        val intentData = Bundle(3)
        intentData.putString("KEY_OPEN_FROM_MAIN_PACKAGE_NAME", discordAppPackage)
        // One friend opens that friend with action 0 or 1; the remaining case, several offline
        // friends, sends the package as data with action 2, for example three offline friends.
        if (friendSize == 1) {
            intentData.putString("KEY_OPEN_FROM_MAIN_DATA", friends[0].user.getId())
            intentData.putInt(
                "KEY_OPEN_FROM_ACTION",
                (if (isOnline) 0 else 1)
            )
        } else {
            intentData.putString("KEY_OPEN_FROM_MAIN_DATA", discordAppPackage)
            intentData.putInt("KEY_OPEN_FROM_ACTION", 2)
        }
        DiscordMainActivity.startDiscordMainActivity(context, intentData)
    }

    /**
     * Uses the same Item mapping as the show event, but under the click log entry.
     */
    private fun sendDiscordClickLogEvent(packageName: String?, isOnline: Boolean) {
        BigData.with(LogData.GameDetails.DiscordFriendsClicked)
            .putPackageName(packageName)
            .put("Item", if (isOnline) "NowPlaying" else "RecentlyPlayed")
            .logEvent()
    }
}
