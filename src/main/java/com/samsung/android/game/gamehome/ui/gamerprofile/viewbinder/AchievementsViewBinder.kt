/*
 * Binds the achievements card of the gamer profile, switching between a signed-in and a signed-out
 * container on each bind by checking the Samsung account. Signed in with data, it wires the
 * sub-header to AchievementActivity, fills a nested four-column grid with
 * AchievementBadgeViewBinder cells and binds the mission section; without data it shows a network
 * error instead. Signed out, it shows a start button that logs an event and calls
 * onSignInButtonClicked, or a progress view while sign-in runs. Each container hides the other, so
 * a recycled holder shows exactly one.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.model.AchievementBadgeInfo
import com.samsung.android.game.gamehome.ui.gamerprofile.AchievementContentsItemDecoration
import com.samsung.android.game.gamehome.ui.gamerprofile.achievement.AchievementActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.model.AchievementsData
import com.samsung.android.game.gamehome.utility.extension.playPressEffect

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class AchievementsViewBinder : ItemViewBinder<AchievementsData>(R.layout.view_gamerprofile_achievements) {

    /**
     * Called by the signed-out start button once its event is logged; while null, a tap only logs.
     */
    var onSignInButtonClicked: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: AchievementsData) {
        // Sign-in state is read on every bind, so a rebind after an account change moves the card
        // to the other container.
        if(SamsungAccountUtil.isSamsungAccountSigned(viewHolder.context)) {
            setSignInContainer(viewHolder, data)
        } else {
            setSignOutContainer(viewHolder, data)
        }
    }

    private fun setSignInContainer(viewHolder: ViewHolder, data: AchievementsData) {
        with(viewHolder) {
            get<View>(R.id.sign_out_container).visibility = View.GONE
            val signInContainer = get<View>(R.id.sign_in_container)
            signInContainer.visibility = View.VISIBLE

            val titleView: TextView = get(R.id.title)
            titleView.setText(R.string.gamer_profile_achievements)
            // Without data the card shows the network error text and hides the move arrow instead
            // of binding the grid and mission section.
            if (data.hasData()) {
                val networkErrorTextView: View = get(R.id.network_error_text)
                networkErrorTextView.visibility = View.GONE

                val subHeaderContainer = get<View>(R.id.sub_header)
                subHeaderContainer.setOnClickListener {
                    BigData.logEvent(LogData.PlayHistory.AchievmentsDetails)
                    goToAchievementActivity(viewHolder.context)
                }
                val moveIconView : View = get(R.id.move)
                moveIconView.visibility = View.VISIBLE

                val recyclerView: RecyclerView = get(R.id.achievements_recyclerview)
                setupRecyclerView(recyclerView, data)

                setMissionContainer(viewHolder, data)

                // The ripple is requested only when the data asks for focus.
                if (data.needToFocus) {
                    tryApplyRippleEffect(signInContainer)
                }
            } else {
                val moveIconView : View = get(R.id.move)
                moveIconView.visibility = View.GONE

                val networkErrorTextView: View = get(R.id.network_error_text)
                networkErrorTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun setSignOutContainer(viewHolder: ViewHolder, data: AchievementsData) {
        with(viewHolder) {
            get<View>(R.id.sign_in_container).visibility = View.GONE
            get<View>(R.id.sign_out_container).visibility = View.VISIBLE
            val startButton: Button = get(R.id.start_button)
            val progress: View = get(R.id.progress)

            // While sign-in runs the button is blank and not clickable with the progress view
            // shown; setOnClickListener in the other branch makes it clickable again.
            if (data.isInProgress) {
                startButton.text = ""
                startButton.isClickable = false
                showProgress(progress)
            } else {
                startButton.setText(R.string.gamer_profile_sign_in)
                startButton.setOnClickListener {
                    BigData.logEvent(LogData.PlayHistory.AchievementsStart)
                    onSignInButtonClicked?.invoke()
                }
                hideProgress(progress)
            }
        }
    }

    private fun showProgress(progressView: View) {
        progressView.visibility = View.VISIBLE
    }

    private fun hideProgress(progressView: View) {
        progressView.visibility = View.GONE
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, data: AchievementsData) {
        // The nested grid has 4 columns and shows getAchievementBadgeList() through
        // AchievementBadgeViewBinder cells.
        RecyclerViewBuilder(recyclerView)
            .addViewBinder(AchievementBadgeViewBinder())
            .setVerticalGridLayout(4, false)
            .addItemDecoration(AchievementContentsItemDecoration(recyclerView.context))
            .build()
            .setDataList(data.getAchievementBadgeList())
    }

    /**
     * Once all badges are cleared the mission section is hidden and nothing else in it is bound.
     */
    private fun setMissionContainer(viewHolder: ViewHolder, data: AchievementsData) = with(viewHolder) {
        val missionContainer = get<View>(R.id.mission_container)

        if(data.allBadgeCleared()) {
            missionContainer.visibility = View.GONE
            return@with
        }

        missionContainer.visibility = View.VISIBLE

        val unlockedMissionContainer = get<View>(R.id.unlocked_mission_text_container)
        val missionTextContainer = get<View>(R.id.mission_text_container)
        val upcomingMissionText = get<TextView>(R.id.mission_upcoming_text)
        val missionIcon = get<ImageView>(R.id.mission_icon)
        val missionTitle = get<TextView>(R.id.mission_text_title)
        val missionDetail = get<TextView>(R.id.mission_text_details)
        val notifyDotView = get<View>(R.id.badge)

        // A null in-progress mission means none is running, so the section shows the countdown to
        // the upcoming one.
        val inProgressMissionItem = data.getInProgressMissionItem()
        // The badge id is found from the mission id only when a mission exists; it becomes the
        // click target below.
        val missionTargetBadgeId =
            inProgressMissionItem?.let {
                AchievementBadgeInfo.getBadgeIdByMissionId(
                    it.missionId
                )
            }

        if (inProgressMissionItem == null) {
            missionTextContainer.setOnClickListener { goToAchievementActivity(missionContainer.context) }

            // Without a mission the fixed default icon is used.
            missionIcon.setImageResource(R.drawable.ic_mission_icon_0)
            unlockedMissionContainer.visibility = View.GONE
            upcomingMissionText.visibility = View.VISIBLE

            val remainedDayForUpcomingMission = data.getRemainedDayForUpcomingMission()
            // The day count picks the plural form and is also the format argument, so 1 gives the
            // singular text with 1 filled in.
            upcomingMissionText.text =
                upcomingMissionText.context.resources.getQuantityString(
                    R.plurals.gamer_profile_upcoming_mission_description,
                    remainedDayForUpcomingMission,
                    remainedDayForUpcomingMission
                )

        } else {
            // The in-progress mission id is logged before the achievement screen opens on the
            // badge tied to that mission.
            missionTextContainer.setOnClickListener {
                BigData.logEvent(LogData.PlayHistory.Mission, data.getInProgressMissionId())
                AchievementActivity.startActivity(missionContainer.context, missionTargetBadgeId)
            }

            unlockedMissionContainer.visibility = View.VISIBLE
            upcomingMissionText.visibility = View.GONE

            // Image and title are set only when non-null.
            data.getInProgressMissionImage()?.let(missionIcon::setImageResource)
            data.getInProgressMissionTitle()?.let(missionTitle::setText)
            missionDetail.text = data.getDescriptionText(missionContainer.context)
        }

        // The new-mission dot is shown in both branches, whenever isExistNewMission() is true.
        notifyDotView.visibility =
            when {
                data.isExistNewMission() -> View.VISIBLE
                else -> View.GONE
            }
    }

    private fun tryApplyRippleEffect(signInContainer: View) {
        // The press effect plays on the container background 500 ms after bind; a view with no
        // background gets none.
        signInContainer.postDelayed({
            signInContainer.background?.playPressEffect()
        }, 500L)
    }

    /**
     * Opens the achievement screen with no badge id, used for the sub-header and the no-mission
     * text.
     */
    private fun goToAchievementActivity(context: Context) {
        context.startActivity(Intent(context, AchievementActivity::class.java))
    }
}
