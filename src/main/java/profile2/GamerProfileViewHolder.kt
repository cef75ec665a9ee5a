/*
 * Fills one profile list row: a header that switches between signed-in and signed-out layouts,
 * then a dashboard showing the most recent game, today's game count and today's total play time.
 * bind does all of this in that order and reaches the dashboard views through getDashboardBinding.
 * Header clicks go to ProfileClickHandler objects carrying action codes 0, 1 or 2, which call back
 * into the profileActions and bigData held by this holder.
 */
package profile2

import android.text.SpannableString
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.MultiClickListener
import app.common.viewholder.LifecycleViewHolder
import app.image.AppIconLoader
import app.logging.Forest
import app.model.profile.PlayLogInfo
import app.model.profile.ProfileWithCommonLogInfo
import com.samsung.android.game.gamehome.databinding.ProfileCommonLogItemBinding
import com.samsung.android.game.gamehome.databinding.ProfileProfileWithCommonLogItemBinding
import app.util5.AppHelper
import app.util6.LottieUtils
import com.bumptech.glide.GeneralUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.profile.GamerProfileActions
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dashboard.DashboardTextSpans
import date.DateFormatter
import helper.SamsungAccountEventReceiverHelper
import java.util.Locale
import java.util.concurrent.TimeUnit

class GamerProfileViewHolder(
    parent: ViewGroup,
    val profileActions: GamerProfileActions,
    val bigData: BigDataLogger
) : LifecycleViewHolder<ProfileProfileWithCommonLogItemBinding>(
    ProfileProfileWithCommonLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    0
) {

    public override fun bind(data: PlayLogInfo) {
        // Any other PlayLogInfo subtype returns early and leaves the views as the previous bind
        // left them.
        val profileData = data as? ProfileWithCommonLogInfo ?: return
        val info = profileData.profileInfo
        binding.let {
            val context = it.profilePart!!.root.context
            // Registered account: show the signed-in container with nickname, edit button and
            // profile image; the else branch shows the sign-in prompt instead.
            if (SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                val user = info.userProfile
                it.profilePart!!.signOutContainer.visibility = View.GONE
                it.profilePart!!.signInContainer.let {
                    it.clipToOutline = true
                    it.visibility = View.VISIBLE
                }
                it.profilePart!!.signInUserName.text = user?.nickName
                // A registered account can still have no profile loaded; that null case hides the
                // edit button and forces the default image on.
                val isUserProfileEmpty = user == null
                val target = it.profilePart!!.editButton
                // INVISIBLE rather than GONE keeps the button's space, so the header layout does
                // not shift between the two cases.
                target.visibility = if (isUserProfileEmpty) View.INVISIBLE else View.VISIBLE
                // Action code 2 reaches ProfileClickHandler's else branch and opens profile
                // editing.
                GeneralUtils.setOnClickAction(target, ProfileClickHandler(this, 2))
                // Tooltip and accessibility label reuse whatever text the layout already gives the
                // button.
                val buttonText = target.text.toString()
                target.tooltipText = buttonText
                target.contentDescription = buttonText
                // True only when the image's userId equals -1; a null user or image gives false.
                // Example: user null gives false here, but isUserProfileEmpty still shows the
                // default image.
                val isDefaultImage = user?.profileImage?.userId == -1
                it.profilePart!!.defaultProfileImage
                    .let {
                        it.visibility =
                            if (isDefaultImage || isUserProfileEmpty) View.VISIBLE else View.GONE
                        it.clipToOutline = true
                    }
                it.profilePart!!.userSelectedProfileImage
                    .let { lottieView ->
                        lottieView.visibility = if (isDefaultImage) View.GONE else View.VISIBLE
                        lottieView.clipToOutline = true
                        // The animation loads only when the profile supplies image detail; the
                        // third argument is true only for the type string LOTTIE_ANIMATED.
                        user?.profileImage?.detail?.also { detail ->
                            LottieUtils.loadLottieFromUrl(
                                lottieView,
                                detail.url,
                                detail.type == "LOTTIE_ANIMATED",
                                true
                            )
                        }
                    }
            } else {
                it.profilePart!!.signInContainer.visibility = View.GONE
                it.profilePart!!.editButton.visibility = View.GONE
                it.profilePart!!.signOutContainer.let {
                    it.clipToOutline = true
                    it.visibility = View.VISIBLE
                }
                it.profilePart!!.signInButton
                    .let {
                        it.setText(R.string.gamer_profile_sign_in)
                        // Code 0 logs the sign-in screen event before requesting sign-in; the
                        // default image below uses code 1, which requests sign-in without logging.
                        GeneralUtils.setOnClickAction(it, ProfileClickHandler(this, 0))
                    }
                it.profilePart!!.progress.root.visibility = View.GONE
                it.profilePart!!.userSelectedProfileImage.visibility = View.GONE
                it.profilePart!!.defaultProfileImage
                    .let {
                        it.visibility = View.VISIBLE
                        it.clipToOutline = true
                        GeneralUtils.setOnClickAction(it, ProfileClickHandler(this, 1))
                    }
            }
        }
        val log = profileData.commonPlayLogInfo
        val viewBinding = getDashboardBinding()
        val game = log.recentPlayedGame
        val totalPlayTime = log.todayTotalPlayTime
        if (game != null) {
            val installed = game.isAppInstalled
            val type = game.gameType
            val isIp = game.isIpGame
            // Empty when the log is flagged isUpdated or the last-played time is negative; a time
            // of exactly 0 still shows the row, with "-" as its time text.
            val isEmpty = log.isUpdated || game.lastPlayedTime < 0
            viewBinding.noItemView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            viewBinding.recentPlayedGameIcon.visibility = if (isEmpty) View.GONE else View.VISIBLE
            viewBinding.recentPlayedGameName.visibility = if (isEmpty) View.GONE else View.VISIBLE
            viewBinding.recentPlayedGameLastPlayTime.visibility =
                if (isEmpty) View.GONE else View.VISIBLE
            // IP and SHELL_APK games are always clickable, any other type only when installed.
            // Example: an ordinary uninstalled game gives false, so the container gets no
            // listener.
            val isClickable = if (!isIp && type != GameType.SHELL_APK) installed else true
            val gameName = game.gameName
            if (!isClickable || isEmpty) {
                // Clearing the listener stops a click set by an earlier bind from firing on an
                // empty or unclickable row.
                viewBinding.recentPlayedContainer.setOnClickListener(null)
            } else {
                viewBinding.recentPlayedContainer.setOnClickListener(
                    MultiClickListener(
                        27,
                        this,
                        game
                    )
                )
            }
            viewBinding.recentPlayedGameIcon.clipToOutline = true
            val packageName = game.packageName
            val iconUrl = game.iconUrl
            Forest.info(
                "Profile Recent > gameType : $type" + ", gameName : " + gameName + ", packageName : " + packageName + ", iconUrl : " + iconUrl
            )
            // SHELL_APK and IP games load from iconUrl with the deleted-game drawable passed to
            // the loader, and start no load when iconUrl is null; other games use the installed
            // app's icon by package name, or the deleted-game drawable when not installed.
            when {
                type == GameType.SHELL_APK -> {
                    iconUrl?.let {
                        AppIconLoader.loadImageUrl(
                            viewBinding.recentPlayedGameIcon,
                            R.drawable.deleted_game_icon,
                            it
                        )
                    }
                }

                isIp -> {
                    iconUrl?.let {
                        AppIconLoader.loadImageUrl(
                            viewBinding.recentPlayedGameIcon,
                            R.drawable.deleted_game_icon,
                            it
                        )
                    }
                }

                else -> if (installed) {
                    AppIconLoader.loadAppIcon(viewBinding.recentPlayedGameIcon, packageName)
                } else {
                    viewBinding.recentPlayedGameIcon
                        .setImageResource(R.drawable.deleted_game_icon)
                }
            }
            viewBinding.recentPlayedGameName.text = gameName
            val ctx = viewBinding.recentPlayedGameName.context
            val lastPlayed = viewBinding.recentPlayedGameLastPlayTime
            val lastPlayedTime = game.lastPlayedTime
            // A new helper is built on every bind just to style the last-played text spans.
            val manager = SamsungAccountEventReceiverHelper(ctx)
            // Non-positive times show "-". Otherwise: today and under 3,600,000 ms gives minutes,
            // e.g. 1,800,000 ms gives 30; today but older gives whole hours, e.g. 9,000,000 ms
            // gives 2; yesterday gives a fixed string; anything older is a formatted date.
            val spanBuilder = if (lastPlayedTime <= 0L) {
                SpannableString("-")
            } else {
                val diff = System.currentTimeMillis() - lastPlayedTime
                if (DateUtils.isToday(lastPlayedTime) && System.currentTimeMillis() - lastPlayedTime < 1 * 3600000L) {
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
                    val message = ctx.getString(
                        R.string.main_contents_recent_game_last_play_time_m_ago,
                        *arrayOf(minutes)
                    )
                    manager.buildNumberSpan(minutes, message)
                } else if (DateUtils.isToday(lastPlayedTime)) {
                    val hours = TimeUnit.MILLISECONDS.toHours(diff).toInt()
                    val message = ctx.getString(
                        R.string.main_contents_recent_game_last_play_time_h_ago,
                        *arrayOf(hours)
                    )
                    manager.buildNumberSpan(hours, message)
                } else {
                    // Adding one day (86,400,000 ms) and checking isToday detects yesterday by
                    // calendar date, not by a 24-hour window.
                    if (DateUtils.isToday(86400000L + lastPlayedTime)) {
                        val str = ctx.getString(R.string.main_recent_last_played_yesterday)
                        manager.buildTextSpan(str)
                    } else {
                        val str = DateFormatter.formatDate(lastPlayedTime)
                        manager.buildTextSpan(str)
                    }
                }
            }
            lastPlayed.text = spanBuilder
            viewBinding.galaxyAppIcon.visibility =
                if (game.isGalaxyStoreApp) View.VISIBLE else View.GONE
        } else {
            // No recent game: only the placeholder is shown.
            viewBinding.noItemView.visibility = View.VISIBLE
            viewBinding.recentPlayedGameIcon.visibility = View.GONE
            viewBinding.recentPlayedGameName.visibility = View.GONE
            viewBinding.recentPlayedGameLastPlayTime.visibility = View.GONE
        }
        val context = viewBinding.root.context
        val isUpdated = log.isUpdated
        val gamesCount = log.todayPlayGameCount
        // isUpdated or a negative count shows the shared empty-dashboard text with a no-data
        // accessibility description; the same flag governs the play-time block below.
        if (isUpdated || gamesCount < 0) {
            viewBinding.gamesPlayedTodayCount.text =
                DashboardTextSpans.emptyDashboardText(context)
            viewBinding.gamesPlayedTodayCount
                .contentDescription = context.getString(R.string.dashboard_no_data_text)
        } else {
            // Formatting with the default locale makes the digits follow the device language; the
            // span then covers the whole string, from 0 to its length.
            val formatted =
                String.format(Locale.getDefault(), "%d", gamesCount)
            val textColor =
                context.getColor(R.color.gamer_profile_dashboard_highlight_text_color)
            val textSize =
                context.resources
                    .getDimensionPixelSize(R.dimen.gamer_profile_dashboard_highlight_text_large_size)
            val spanBuilder = SpannableString(formatted)
            AppHelper.applyTextSpans(spanBuilder, 0, formatted.length, textColor, textSize, true)
            viewBinding.gamesPlayedTodayCount.text = spanBuilder
            // Clearing the description lets accessibility read the visible count instead of a
            // no-data label left by an earlier bind.
            viewBinding.gamesPlayedTodayCount.contentDescription = null
        }
        // Conversion truncates, e.g. 5,430,000 ms gives 90 minutes; it runs before the check, but
        // only the non-empty branch uses it.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(totalPlayTime)
        val ctx = viewBinding.root.context
        if (isUpdated || totalPlayTime < 0L) {
            viewBinding.totalPlayTimeTodayTime.text =
                DashboardTextSpans.emptyDashboardText(ctx)
            viewBinding.totalPlayTimeTodayTime
                .contentDescription = ctx.getString(R.string.dashboard_no_data_text)
        } else {
            viewBinding.totalPlayTimeTodayTime
                .text =
                DashboardTextSpans.buildPlayTimeText(
                    R.dimen.gamer_profile_dashboard_highlight_text_large_size,
                    24,
                    minutes,
                    ctx,
                    false
                )
            viewBinding.totalPlayTimeTodayTime.contentDescription = null
        }
    }

    // Falls back to binding the included dashboard layout from the root view
    fun getDashboardBinding(): ProfileCommonLogItemBinding {
        binding.let {
            // Uses commonLogPart when it is set; otherwise each call creates a new binding from
            // the root.
            return it.commonLogPart ?: ProfileCommonLogItemBinding.bind(it.root)
        }
    }
}
