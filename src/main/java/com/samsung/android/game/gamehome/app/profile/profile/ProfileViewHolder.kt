/*
 * Fills a combined row that shows the profile header and today's play-log summary from a
 * ProfileWithCommonLogInfo item. bind() hands the item to bindProfile, which fills the header and
 * then the log part. The header takes the signed-in or signed-out layout depending on whether a
 * Samsung account is registered. The log part shows the recent game, today's game count and
 * today's play time. Clicks are forwarded to GamerProfilePresenter, and only the sign-in button
 * also records a BigData event.
 */
package com.samsung.android.game.gamehome.app.profile.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.profile.GamerProfilePresenter
import com.samsung.android.game.gamehome.app.profile.util.HighlightSpanHelper
import com.samsung.android.game.gamehome.app.profile.util.LastPlayedFormatter
import com.samsung.android.game.gamehome.app.profile.util.PlaytimeFormatter
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.profile.CommonPlayLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.PlayLogBase
import com.samsung.android.game.gamehome.app_domain.model.profile.ProfileHeaderInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.ProfileWithCommonLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.RecentPlayedGame
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.databinding.ProfileCommonLogItemBinding
import com.samsung.android.game.gamehome.databinding.ProfileProfileItemBinding
import com.samsung.android.game.gamehome.databinding.ProfileProfileWithCommonLogItemBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import com.samsung.android.game.gamehome.util.LottieAnimationHelper
import com.samsung.android.game.gamehome.util.LottieAnimationHelper.loadResource
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * ViewHolder for the profile item with its common play log part.
 */
class ProfileViewHolder(
    parent: ViewGroup,
    private val profileActions: GamerProfilePresenter,
    private val bigData: BigData,
) : BindingViewHolder<ProfileProfileWithCommonLogItemBinding>(inflateBinding(parent)) {

    private val profilePart: ProfileProfileItemBinding
        get() = binding.profilePart

    /**
     * When the binding has no commonLogPart, a new ProfileCommonLogItemBinding is bound to the
     * row's root. This happens on every access, so each helper reads it once into a local.
     */
    private val commonLogPart: ProfileCommonLogItemBinding
        get() = binding.commonLogPart ?: ProfileCommonLogItemBinding.bind(binding.root)

    override fun bind(items: Any?) {
        // The cast throws if items is null or not a PlayLogBase.
        bindProfile(items as PlayLogBase)
    }

    private fun bindProfile(playLogInfo: PlayLogBase) {
        // Any other PlayLogBase subtype returns early and leaves the views as they were last
        // bound.
        if (playLogInfo !is ProfileWithCommonLogInfo) return
        bindProfileHeader(playLogInfo.profileInfo)
        bindRecentGame(playLogInfo.commonPlayLogInfo)
    }

    private fun bindRecentGame(playLogInfo: CommonPlayLogInfo) {
        val bind = commonLogPart
        val recentGame = playLogInfo.recentPlayedGame

        // With no recent game, the placeholder is shown and the game views are hidden. The
        // container listener is also removed so a recycled row cannot open a previously bound
        // game.
        if (recentGame != null) {
            bindRecentGameDetails(playLogInfo, recentGame)
        } else {
            bind.noItemView.visibility = View.VISIBLE
            bind.recentPlayedGameIcon.visibility = View.GONE
            bind.recentPlayedGameName.visibility = View.GONE
            bind.recentPlayedGameLastPlayTime.visibility = View.GONE
            bind.recentPlayedContainer.setOnClickListener(null)
            bind.galaxyAppIcon.visibility = View.GONE
        }

        // The count and play time are bound whether or not a recent game exists.
        bindHighlightCount(playLogInfo)
        bindPlayTime(playLogInfo)
    }

    private fun bindHighlightCount(playLogInfo: CommonPlayLogInfo) {
        val bind = commonLogPart
        val context = bind.root.context

        // Invalid data shows an empty span with a "no data" content description. The valid branch
        // sets the description back to null so a recycled row does not keep reading "no data".
        if (playLogInfo.isInvalid) {
            val countView = bind.gamesPlayedTodayCount
            countView.text = HighlightSpanHelper.buildEmptyTextSpan(context)
            countView.contentDescription =
                context.getString(R.string.dashboard_no_data_text)
        } else {
            // The count is formatted with the default locale so its digits follow the device
            // locale.
            val countDisplay = String.format(Locale.getDefault(), "%d", playLogInfo.todayPlayGameCount)
            bind.gamesPlayedTodayCount.text = HighlightSpanHelper.buildHighlightSpan(
                context = context,
                text = countDisplay,
                textSizeRes = R.dimen.gamer_profile_dashboard_highlight_text_large_size
            )
            bind.gamesPlayedTodayCount.contentDescription = null
        }
    }

    private fun bindPlayTime(playLogInfo: CommonPlayLogInfo) {
        // The value is truncated to whole minutes, so 5,399,999 ms becomes 89 minutes. It is
        // computed even when the time is invalid, in which case it is not used.
        val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(playLogInfo.todayTotalPlayTime)

        val bind = commonLogPart
        val context = bind.root.context

        if (playLogInfo.isTimeInvalid) {
            val timeView = bind.totalPlayTimeTodayTime
            timeView.text = HighlightSpanHelper.buildEmptyTextSpan(context)
            timeView.contentDescription =
                context.getString(R.string.dashboard_no_data_text)
        } else {
            bind.totalPlayTimeTodayTime.text = PlaytimeFormatter.formatPlaytime(
                context = context,
                playtime = totalMinutes,
                textSizeRes = R.dimen.gamer_profile_dashboard_highlight_text_large_size,
            )
            bind.totalPlayTimeTodayTime.contentDescription = null
        }
    }

    private fun bindRecentGameDetails(
        playLogInfo: CommonPlayLogInfo,
        recentGame: RecentPlayedGame
    ) {
        val bind = commonLogPart

        // Even with a recent game present, isNotPlaying switches back to the placeholder. The
        // name, time and icon are still filled below, only hidden.
        updateRecentGameVisibility(playLogInfo.isNotPlaying)
        bindRecentGameClick(recentGame)
        loadRecentGameIcon(recentGame)

        bind.recentPlayedGameName.text = recentGame.subtitle

        val context = bind.recentPlayedGameName.context
        bind.recentPlayedGameLastPlayTime.text = LastPlayedFormatter.format(
            context = context,
            lastPlayedMillis = recentGame.lastPlayedTime,
            textSizeResId = R.dimen.gamer_profile_dashboard_highlight_text_large_size,
        )
        // The Galaxy Store badge follows only isGalaxyStoreApp and ignores the isNotPlaying
        // visibility set above.
        bind.galaxyAppIcon.visibility = if (recentGame.isGalaxyStoreApp) View.VISIBLE else View.GONE
    }

    private fun bindProfileHeader(profileInfo: ProfileHeaderInfo) {
        if (SamsungAccountUtil.isSamsungAccountRegistered(profilePart.root.context)) {
            bindSignedInView(profileInfo)
        } else {
            bindSignedOutView(profileInfo)
        }
    }

    /**
     * This clears the three header listeners set by the signed-in and signed-out binds. The
     * recent-game container listener is not touched.
     */
    fun clearProfileClickListeners() {
        profilePart.editButton.setOnClickListener(null)
        profilePart.profileImageDefault.setOnClickListener(null)
        profilePart.signInButton.setOnClickListener(null)
    }

    private fun updateRecentGameVisibility(isEmpty: Boolean) {
        val bind = commonLogPart
        bind.noItemView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        bind.recentPlayedGameIcon.visibility = if (isEmpty) View.GONE else View.VISIBLE
        bind.recentPlayedGameName.visibility = if (isEmpty) View.GONE else View.VISIBLE
        bind.recentPlayedGameLastPlayTime.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun bindRecentGameClick(recentGame: RecentPlayedGame) {
        // Games that are not launchable get no click listener. This also replaces any listener
        // left from an earlier bind of this recycled row.
        if (!isGameLaunchable(recentGame)) {
            commonLogPart.recentPlayedContainer.setOnClickListener(null)
            return
        }

        commonLogPart.recentPlayedContainer.setOnClickListener { view ->
            onRecentGameClick(recentGame, view)
        }
    }

    private fun onRecentGameClick(recentGame: RecentPlayedGame, view: View) {
        // Launchability is checked again when the click happens, before the presenter opens the
        // menu.
        if (!isGameLaunchable(recentGame)) return
        profileActions.showRecentGameMenu(recentGame, view)
    }

    /**
     * A game is launchable if any one of three flags holds: it is an IP game, a SHELL_APK, or
     * hidden.
     */
    private fun isGameLaunchable(recentGame: RecentPlayedGame): Boolean {
        return recentGame.isIpGame ||
                recentGame.gameType == GameType.SHELL_APK ||
                recentGame.isHidden
    }

    private fun loadRecentGameIcon(recentGame: RecentPlayedGame) {
        val bind = commonLogPart
        bind.recentPlayedGameIcon.clipToOutline = true

        val gameType = recentGame.gameType
        val gameName = recentGame.subtitle
        val packageName = recentGame.title
        val iconUrl = recentGame.id
        AppLogger2.log("Profile Recent > gameType : $gameType, gameName : $gameName, packageName : $packageName, iconUrl : $iconUrl")

        // The branches run in order, so a SHELL_APK that is also an IP game takes the first
        // branch. In both URL branches a null id loads nothing, and the view keeps whatever image
        // it already had.
        when {
            recentGame.gameType == GameType.SHELL_APK -> {
                recentGame.id?.let { shellIconUrl ->
                    AppIconLoader.loadUrlSized(
                        bind.recentPlayedGameIcon,
                        shellIconUrl,
                        R.drawable.deleted_game_icon
                    )
                }
            }
            recentGame.isIpGame -> {
                recentGame.id?.let { ipIconUrl ->
                    AppIconLoader.loadUrlSized(
                        bind.recentPlayedGameIcon,
                        ipIconUrl,
                        R.drawable.deleted_game_icon
                    )
                }
            }
            recentGame.isHidden -> {
                // Hidden games load the icon of the installed app, looked up by the game's title.
                AppIconLoader.loadAppIcon(bind.recentPlayedGameIcon, recentGame.title)
            }
            else -> {
                // Any other game shows the deleted-game drawable directly.
                bind.recentPlayedGameIcon.setImageResource(R.drawable.deleted_game_icon)
            }
        }
    }

    private fun bindSignedInView(profileInfo: ProfileHeaderInfo): LottieAnimationView {
        profilePart.signOutContainer.visibility = View.GONE
        profilePart.signInContainer.apply {
            clipToOutline = true
            visibility = View.VISIBLE
        }

        profilePart.signInUserName.text = profileInfo.getUserName()

        val isEditButtonGone = profileInfo.isProfileMissing
        profilePart.editButton.apply {
            // INVISIBLE keeps the button's layout space when the profile is missing. The click
            // listener is attached either way.
            visibility = if (isEditButtonGone) View.INVISIBLE else View.VISIBLE
            setOnSingleClickListener { onEditClick(it) }
            // The accessibility text is the button's label followed by the generic button word,
            // built by appendButtonText.
            EdgeToEdgeHelper.setAccessibilityText(this, appendButtonText(context, text.toString()))
        }

        // An error code or a missing profile shows the default image. The user-selected image
        // depends only on the error code, so a missing profile without an error shows both.
        val isShowDefaultIcon = profileInfo.hasErrorCode() || profileInfo.isProfileMissing
        profilePart.profileImageDefault.apply {
            visibility = if (isShowDefaultIcon) View.VISIBLE else View.GONE
            clipToOutline = true
        }

        profilePart.profileImageUserSelected.apply {
            visibility = if (!profileInfo.hasErrorCode()) View.VISIBLE else View.GONE
            clipToOutline = true
            profileInfo.getResource()?.let { res ->
                loadResource(res)
            }
        }

        return profilePart.profileImageUserSelected
    }

    private fun bindSignedOutView(profileInfo: ProfileHeaderInfo): LottieAnimationView {
        profilePart.signInContainer.visibility = View.GONE
        profilePart.editButton.visibility = View.GONE

        profilePart.signOutContainer.apply {
            clipToOutline = true
            visibility = View.VISIBLE
        }
        profilePart.signInButton.apply {
            // While the profile is loaded, the sign-in button is blanked and made unclickable, and
            // the progress indicator is shown. Otherwise the label and listener are restored and
            // the progress is hidden.
            if (profileInfo.isProfileLoaded) {
                text = ""
                isClickable = false
                profilePart.progress.root.visibility = View.VISIBLE
            } else {
                setText(R.string.gamer_profile_sign_in)
                setOnSingleClickListener { onGamerCardClick(it) }
                profilePart.progress.root.visibility = View.GONE
            }
        }

        profilePart.profileImageUserSelected.visibility = View.GONE
        profilePart.profileImageDefault.apply {
            visibility = View.VISIBLE
            clipToOutline = true
            // Tapping the default image calls the same presenter action as the sign-in button but
            // records no BigData event.
            setOnSingleClickListener { onSignInClick(it) }
        }

        return profilePart.profileImageDefault
    }

    // region Click listener
    private fun onGamerCardClick(view: View) {
        // The sign-in event is recorded before the presenter is notified.
        bigData.trackEvent(BigDataEvents.PlayHistoryScreen.signIn)
        profileActions.onPlayLogClicked()
    }

    private fun onEditClick(view: View) {
        profileActions.onSettingsClicked()
    }

    private fun onSignInClick(view: View) {
        profileActions.onPlayLogClicked()
    }

    // endregion

    private fun appendButtonText(context: Context, originalText: String?): String {
        // For example, a label "Edit" becomes "Edit , " followed by the button_text string. A null
        // label becomes the text "null".
        val defaultText = context.getString(R.string.button_text)
        return "$originalText , $defaultText"
    }

    companion object {
        /**
         * This is called while the superclass constructor arguments are evaluated, so it lives in
         * the companion object. attachToRoot is false so the parent can attach the row itself.
         */
        fun inflateBinding(parent: ViewGroup): ProfileProfileWithCommonLogItemBinding {
            return ProfileProfileWithCommonLogItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }
}
