/*
 * Binds the two row kinds of the achievement list: type 0 is a badge header and type 1 is one of
 * its missions. The view type comes from the data and picks both the layout and the bind method.
 * Only header rows give a toggle view id, so only they expand or collapse their children. A header
 * shows a locked, in-progress or completed badge. A mission row draws a status track from two
 * stacked bars whose corners, visibility and height depend on the mission's place in the group and
 * its progress.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.achievement

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import evvevex.lib.recyclerview.ExpandableItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AchievementExpandableItemBinder : ExpandableItemViewBinder<AchievementDataModel>() {

    companion object {
        /**
         * Badge opacity: an in-progress badge is dimmed to 0.3 and a completed one is fully
         * opaque.
         */
        const val BADGE_ALPHA_IN_PROGRESS: Float = 0.3f
        const val BADGE_ALPHA_SUCCESS: Float = 1f
    }

    /**
     * The data item supplies its own type; bind casts type 0 to AchievementHeaderItem and type 1
     * to AchievementChildItem, so the type must match the concrete class.
     */
    override fun getViewType(data: AchievementDataModel, index: Int): Int {
        return data.getType()
    }

    override fun getLayoutResId(viewType: Int): Int {
        // Any type other than 0 or 1 falls back to the header layout.
        return when (viewType) {
            0 -> R.layout.view_achievement_header
            1 -> R.layout.view_achievement_mission
            else -> R.layout.view_achievement_header
        }
    }

    /**
     * The super call runs first; a type other than 0 or 1 gets no extra binding here.
     */
    override fun bind(viewHolder: ViewHolder, data: AchievementDataModel) {
        super.bind(viewHolder, data)
        when (data.getType()) {
            0 -> bindAchievementItem(
                viewHolder,
                data as AchievementHeaderItem
            )
            1 -> bindMissionItem(
                viewHolder,
                data as AchievementChildItem
            )
        }
    }

    override fun getToggleTriggerViewResId(viewType: Int): Int {
        // Header rows toggle from their root_container view, and every other type returns -1.
        return when (viewType) {
            0 -> R.id.root_container
            else -> -1
        }
    }

    private fun bindAchievementItem(viewHolder: ViewHolder, data: AchievementHeaderItem) {
        // Despite its name this holds the row's root view, not a Context.
        val context = viewHolder.root

        if (data.isFirstSelected) {
            // Posting delays the synthetic click until after bind returns, so a header preselected
            // by badge id opens itself as if it had been tapped.
            context.post {
                context.callOnClick()
            }
        }

        val badgeImage = viewHolder.get<LottieAnimationView>(R.id.badge_image)
        val badgeTitle = viewHolder.get<TextView>(R.id.badge_title)
        val badgeSubTitle = viewHolder.get<TextView>(R.id.badge_sub_title)
        val expandIcon = viewHolder.get<ImageView>(R.id.expand_icon)

        // Locked means neither completed nor in progress, so the row shows a lock icon on the
        // locked circle and a fixed title, with no subtitle and no expand arrow.
        if (!data.isSuccess && !data.isInProgress) {
            badgeImage.setBackgroundResource(R.drawable.shape_gamer_profile_badge_circle_locked)
            badgeImage.setImageResource(R.drawable.ic_lock)
            badgeImage.scaleType = ImageView.ScaleType.CENTER
            badgeTitle.setText(R.string.gamer_profile_achievements_locked)
            badgeSubTitle.visibility = View.GONE
            expandIcon.visibility = View.GONE
        } else {
            // For example, an in-progress badge gets alpha 0.3 and a completed badge gets 1.0.
            val alpha = if (data.isInProgress) BADGE_ALPHA_IN_PROGRESS else BADGE_ALPHA_SUCCESS
            badgeImage.alpha = alpha

            badgeImage.setBackgroundResource(R.drawable.shape_gamer_profile_badge_circle)

            // The same resource id from the badge map is set both as a static image and as the
            // Lottie animation; a badge id with no map entry skips both calls.
            data.getBadgeLottieRes()?.let {
                badgeImage.setImageResource(it)
            }
            data.getBadgeLottieRes()?.let {
                badgeImage.setAnimation(it)
            }

            data.getTitle()?.let {
                badgeTitle.setText(it)
            }

            badgeSubTitle.visibility = View.VISIBLE
            expandIcon.visibility = View.VISIBLE
            // AchievementUtil builds the subtitle text from the underlying achievement item.
            badgeSubTitle.text = AchievementUtil.getAchievementStatusString(
                badgeSubTitle.context,
                data.achievementItem
            )
        }

        // The divider is hidden only on the first header.
        viewHolder.get<View>(R.id.divider).visibility = if (data.isFirstItem) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Fills one mission row: the title and description are masked while the mission is locked, and
     * the status track is made of a not-success bar and a success bar.
     */
    private fun bindMissionItem(viewHolder: ViewHolder, data: AchievementChildItem) {
        val missionIcon = viewHolder.get<ImageView>(R.id.mission_icon)
        missionIcon.setImageResource(data.getMissionImage())

        val missionTitle = viewHolder.get<TextView>(R.id.mission_title)

        // A locked mission shows a placeholder title numbered with missionIndex instead of its
        // real title.
        if (data.isLocked()) {
            missionTitle.text =
                missionTitle.context.getString(R.string.achievement_locked_mission_title, data.missionIndex)
        } else {
            data.getTitle()?.let {
                missionTitle.setText(it)
            }
        }

        val missionDescription = viewHolder.get<TextView>(R.id.mission_description)

        if (data.isLocked()) {
            missionDescription.visibility = View.GONE
        } else {
            missionDescription.visibility = View.VISIBLE
            missionDescription.text = data.getDescriptionText(missionDescription.context)
        }

        val notSuccessStatusBar = viewHolder.get<View>(R.id.not_success_status_bar)
        // The not-success bar rounds its top only on the first mission and its bottom only on the
        // last, so the bars of one group join into a single track with rounded ends.
        notSuccessStatusBar.background =
            getStatusBackground(notSuccessStatusBar, false, data.isFirst(), data.isLast())

        val successStatusBar = viewHolder.get<View>(R.id.success_status_bar)
        // The success bar rounds its top on the first completed mission and its bottom on the last
        // completed one, and the first in-progress mission rounds both ends.
        successStatusBar.background =
            getStatusBackground(
                successStatusBar,
                true,
                data.isFirstSuccess() || data.isFirstInProgress(),
                data.isLastSuccess() || data.isFirstInProgress()
            )

        // The success bar is shown for completed missions and for the first in-progress mission.
        successStatusBar.visibility = if (data.isSuccess() || data.isFirstInProgress()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val params = successStatusBar.layoutParams
        // The first in-progress mission gets a bar of fixed default height, rounded at both ends,
        // which makes a short pill; every other mission gets a height of 0.
        params.height = if (data.isFirstInProgress()) {
            ResourceUtil.getDimension(successStatusBar.context, R.dimen.achievement_mission_status_default_height)
        } else {
            0
        }
        successStatusBar.layoutParams = params

        val missionStatus = viewHolder.get<TextView>(R.id.mission_status)
        missionStatus.text = AchievementUtil.getMissionStatusString(
            missionStatus.context,
            data.missionItem
        )

        // Only the last mission gets extra bottom padding. Other rows reset it to 0, which matters
        // when a view holder is rebound.
        ViewUtil.PaddingHelper(viewHolder.root).setBottom(
            if (data.isLast()) {
                getLastChildPadding(viewHolder.root)
            } else {
                0
            }
        )
    }

    /**
     * Builds a solid rectangle in the success or not-success color, with rounding for the top and
     * bottom corners switched separately.
     */
    private fun getStatusBackground(
        view: View,
        isSuccessStatus: Boolean,
        topRound: Boolean,
        bottomRound: Boolean
    ): Drawable {
        val drawable = GradientDrawable()

        val colorId = if (isSuccessStatus) {
            R.color.achievement_mission_success_status_bar_color
        } else {
            R.color.achievement_mission_not_success_status_bar_color
        }
        val color = ResourceUtil.getColor(view, colorId)

        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // GradientDrawable takes x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so the first four values round the top edge and the last four round
        // the bottom edge.
        drawable.cornerRadii = floatArrayOf(
            getRadius(view, topRound),
            getRadius(view, topRound),
            getRadius(view, topRound),
            getRadius(view, topRound),
            getRadius(view, bottomRound),
            getRadius(view, bottomRound),
            getRadius(view, bottomRound),
            getRadius(view, bottomRound)
        )

        return drawable
    }

    private fun getRadius(view: View, showRadius: Boolean): Float {
        // Returns the shared radius dimension as a float, or 0 for a square corner.
        return if (showRadius) {
            ResourceUtil.getDimension(
                view,
                R.dimen.achievement_mission_status_background_radius
            ).toFloat()
        } else {
            0f
        }
    }

    private fun getLastChildPadding(view: View): Int {
        return ResourceUtil.getDimension(
            view,
            R.dimen.achievement_mission_last_item_padding
        )
    }
}
