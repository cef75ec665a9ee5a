/*
 * Binds one achievement badge cell in a grid, choosing a layout from the badge type and, for
 * unlocked badges, filling the image, progress overlay, new-dot and click target. Badges in
 * progress show a faded still image with a progress animation held on one frame. Finished badges
 * play their Lottie animation at full opacity. Tapping a badge logs the badge title, then opens
 * AchievementActivity, aimed at this badge only while it is in progress.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.gamerprofile.achievement.AchievementActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.model.AchievementBadge
import com.samsung.android.game.gamehome.util.AchievementUtil

import evvevex.lib.recyclerview.MultiItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AchievementBadgeViewBinder : MultiItemViewBinder<AchievementBadge>() {
    /**
     * The view type is the badge type unchanged, so getLayoutResId picks the layout from it.
     */
    override fun getViewType(data: AchievementBadge, index: Int): Int = data.getBadgeType()

    override fun getLayoutResId(viewType: Int): Int {
        return when(viewType) {
            // Types 0 and 1 share the full badge layout; every other value, negative ones
            // included, gets the locked layout.
            0, 1 -> R.layout.view_gamerprofile_achievement_badge_item
            else -> R.layout.view_gamerprofile_achievement_badge_item_locked
        }
    }

    override fun bind(viewHolder: ViewHolder, data: AchievementBadge) {
        val achievementItem = data.achievementItem

        // Locked badges get only the description below; no image, click listener or new-dot state
        // is set for them.
        if (!data.isLocked()) {
            val achievementId = achievementItem.badgeId
            val badgeTitle = data.getBadgeTitle(viewHolder.context)
            val badgeImage = viewHolder.get<LottieAnimationView>(R.id.badge_image)
            badgeImage.contentDescription = badgeTitle
            val badgeProgress = viewHolder.get<LottieAnimationView>(R.id.badge_progress)
            // Both branches set alpha and progress visibility, so a recycled holder never keeps
            // the look of the other state.
            if (data.isInProgress()) {
                AchievementUtil.badgeImageResMap[achievementId]?.let(badgeImage::setImageResource)
                badgeImage.alpha = 0.30f
                badgeProgress.visibility = View.VISIBLE

                val percentage = data.getProgressPercentageFor300Frame()
                badgeProgress.run {
                    setAnimation(R.raw.progress_300frame)
                    // Min and max frame are equal, so the progress animation stays on the single
                    // frame for this percentage instead of running.
                    setMinAndMaxFrame(percentage, percentage)
                    playAnimation()
                }
            } else {
                AchievementUtil.badgeLottieResMap[achievementId]?.let(badgeImage::setAnimation)
                badgeImage.alpha = 1.0f
                badgeProgress.visibility = View.GONE
            }

            viewHolder.root.setOnClickListener {
                BigData.logEvent(LogData.PlayHistory.Badge, badgeTitle)
                // In-progress badges open the achievement screen aimed at this badge id; finished
                // ones open it with no target.
                if (data.isInProgress()) {
                    AchievementActivity.startActivity(viewHolder.context, achievementId)
                } else {
                    goToAchievementActivity(viewHolder.context)
                }
            }
            viewHolder.get<View>(R.id.badge).visibility = if (data.isNew()) View.VISIBLE else View.GONE
        }

        // The status text is set for every badge, locked or not.
        viewHolder.get<TextView>(R.id.badge_description).text =
            AchievementUtil.getAchievementStatusString(viewHolder.context, achievementItem)
    }

    private fun goToAchievementActivity(context: Context) {
        context.startActivity(Intent(context, AchievementActivity::class.java))
    }
}
