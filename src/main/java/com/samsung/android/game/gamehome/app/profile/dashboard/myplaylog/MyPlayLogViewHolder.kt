/*
 * Binds one play-log summary to a profile dashboard card that compares the user's numbers with
 * other players'. bind reads a MyPlayLogSummaryInfo and fills the rows in order: the period
 * spinner, the four detail-click targets, the play time, play count, favourite genre and favourite
 * time-of-day rows, and then three play-session sections described by PlaySessionEntry values.
 * Most rows build their spoken text with setComparisonDescription. The bar rows end in
 * applyComparisonBars, which sizes the user and others bars and highlights the container when the
 * user is ahead. The forced flag, or a missing or non-positive own value, makes the user's side
 * show zero or an empty placeholder.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.view.isVisible

import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder

import app.click.ComparisonBarData
import app.click.ComparisonViews.applyWeight
import app.click.ComparisonViews.setComparisonDescription

import app.flow.DropdownHelper

import app.logging.Forest

import com.samsung.android.game.gamehome.app_domain.model.profile.MyPlayLogSummaryInfo

import com.samsung.android.game.gamehome.databinding.ProfileMyPlayLogItemBinding

import com.samsung.android.game.gamehome.app.profile.util.GenreTextFormatter.setGenreText
import com.samsung.android.game.gamehome.app.profile.util.MostPlayedTimeFormatter.describeTimeOfDay as mostPlayedTimeText

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.GamerProfilePresenter
import com.samsung.android.game.gamehome.app_domain.model.profile.GenreType
import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType

import dashboard.DashboardTextSpans
import dashboard.PeriodTypes

import java.util.Locale

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Inflates its own binding into the given parent without attaching it, so the item view is added
 * to the parent by the RecyclerView.
 */
class MyPlayLogViewHolder(group: ViewGroup, profileActions: GamerProfilePresenter) :
    BindingViewHolder<ProfileMyPlayLogItemBinding>(
        ProfileMyPlayLogItemBinding.inflate(
            LayoutInflater.from(group.context),
            group,
            false
        )
    ) {

    /**
     * Presenter that receives the newly chosen period from the spinner and the detail type of each
     * tapped row.
     */
    val actions = profileActions
    var bound = true

    override fun bind(item: Any?) {
        // A null or wrongly typed item is logged and skipped, so the views keep whatever the
        // previous bind left in them.
        val data = item as? MyPlayLogSummaryInfo
        if (data == null) {
            Forest.error("Expected MyPlayLogSummaryInfo but got ${item?.javaClass?.simpleName}")
            return
        }
        val totalPlaytimeMs = data.totalPlayTimes
        val totalPlayCount = data.totalPlayCount

        val context = binding.root.context
        bound = true
        val periodLabels = PeriodTypes.getPeriodLabels(context)
        val periodType = data.periodType
        val favoriteGenre = data.favoriteGenre
        // The period's value is used directly as the spinner position, and periodTypeOf maps a
        // position back, so the label order from getPeriodLabels has to follow those values.
        val selectedPeriodIndex = periodType.value
        with(binding) {
            // Every bind installs a new adapter and listener, replacing the ones left by the item
            // this holder showed before.
            binding.periodSpinner.adapter = ArrayAdapter(
                context,
                R.layout.dashboard_my_play_log_spinner_view,
                periodLabels,
            ).apply {
                setDropDownViewResource(R.layout.dashboard_my_play_log_spinner_drop_down_item_view)
            }
            binding.periodSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Picking the period the data already has does nothing. This also absorbs the
                    // callback that setSelection below may produce, so binding alone never asks
                    // the presenter to reload.
                    if (position == selectedPeriodIndex) return
                    actions.onPeriodSelected(PeriodTypes.periodTypeOf(position))
                    // The dropdown is set up again for the new selection (app.dispatch2.TaskRunnable kind 7).
                    DropdownHelper.setupDropdown(
                        binding.periodSpinner,
                        context,
                        periodLabels,
                        dpOffset = R.dimen.basic_spinner_dropdown_gap,
                        itemLayoutRes = R.layout.dashboard_my_play_log_spinner_drop_down_item_view,
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // The listener is already in place when the selection is set, which is why
            // onItemSelected checks the position first.
            binding.periodSpinner.setSelection(selectedPeriodIndex)
            DropdownHelper.setupDropdown(
                binding.periodSpinner,
                context,
                periodLabels,
                dpOffset = R.dimen.basic_spinner_dropdown_gap,
                itemLayoutRes = R.layout.dashboard_my_play_log_spinner_drop_down_item_view,
            )
        }

        binding.run {
            // Each row container opens the detail screen for its own MyPlayLogDetailType.
            binding.playtimeContainer.setOnClickListener { actions.onMyPlayLogDetailClicked(MyPlayLogDetailType.PLAY_TIME) }
            binding.playCountContainer.setOnClickListener { actions.onMyPlayLogDetailClicked(MyPlayLogDetailType.PLAY_COUNT) }
            binding.genreContainer.setOnClickListener { actions.onMyPlayLogDetailClicked(MyPlayLogDetailType.MOST_PLAYED_CATEGORY) }
            binding.mostPlaytimeContainer.setOnClickListener { actions.onMyPlayLogDetailClicked(MyPlayLogDetailType.FAVORITE_TIME_OF_DAY) }
        }

        binding.run {
            // Forced data or a non-positive total shows 0; for example, a total of -5 is displayed
            // as 0.
            playtimeYou.text = DashboardTextSpans.formatPlaytimeWithDefaults(
                minutes = if (data.forced) 0L else totalPlaytimeMs.takeIf { it > 0L } ?: 0L,
                context = context,
                bold = true,
            )
            // The others' value is shown as given, even for forced data, at the third-level text
            // size and in the others' colour.
            playtimeOthers.text = DashboardTextSpans.formatPlaytime(
                dimenRes = R.dimen.gamer_profile_dashboard_highlight_third_text_size,
                colorRes = R.color.gamer_profile_dashboard_highlight_others_text_color,
                minutes = data.totalPlayTimesOthers,
                context = context,
                bold = false,
            )

            setComparisonDescription(
                container = playtimeContainer,
                title = playtimeContainerTitle,
                youValue = playtimeYou,
                othersValue = playtimeOthers,
                hasValidData = true,
            )

            // With shouldAnimate false the bars get static weights: a user value of 30 against an
            // others value of 60 gives weights 0.5 and 1.0.
            applyComparisonBars(
                data = ComparisonBarData(
                    youValue = totalPlaytimeMs,
                    othersValue = data.totalPlayTimesOthers,
                    youBar = binding.playtimeBarYou,
                    othersBar = binding.playtimeBarOthers,
                    container = binding.playtimeContainer,
                ),
                shouldAnimate = false,
                isYouUnavailable = data.forced || totalPlaytimeMs <= 0L,
            )
        }

        binding.run {
            // Forced data, or a count of 0 or less, shows 0 as the user's count.
            val noUserPlayCountData =
                data.forced || totalPlayCount <= 0
            // The others' count is used unchanged for the text, the spoken description and the
            // bar.
            val finalTotalPlayCount =
                data.totalPlayCountOthers
            // Formatting with the default locale writes the digits the way the device locale does.
            playCountYou.text =
                String.format(
                    Locale.getDefault(),
                    "%d",
                    if (noUserPlayCountData) 0 else totalPlayCount
                )

            playCountOthers.text =
                String.format(Locale.getDefault(), "%d", finalTotalPlayCount)

            // Spoken description: "<title> \n<you>, <count> \n<others>, <count>"
            val descriptionContext = playCountContainer.context
            // Only exactly -1 gives the no-data wording; every other value is formatted as a
            // count.
            val youCountText = if (totalPlayCount == -1) {
                descriptionContext.getString(R.string.dashboard_no_data_text)
            } else {
                descriptionContext.getString(
                    R.string.dashboard_games_you_opend_most_often_count_text,
                    totalPlayCount
                )
            }
            val othersCountText = descriptionContext.getString(
                R.string.dashboard_games_you_opend_most_often_count_text,
                finalTotalPlayCount
            )
            val titleText = playCountContainerTitle.text
            val youLabel = descriptionContext.getString(R.string.dashboard_you)
            val othersLabel = descriptionContext.getString(R.string.dashboard_others)
            playCountContainer.contentDescription =
                "$titleText \n$youLabel, $youCountText \n$othersLabel, $othersCountText"

            // The play count bars follow the same static-weight path as play time, with the counts
            // widened to Long for ComparisonBarData.
            applyComparisonBars(
                data = ComparisonBarData(
                    youValue = totalPlayCount.toLong(),
                    othersValue = finalTotalPlayCount.toLong(),
                    youBar = binding.playCountBarYou,
                    othersBar = binding.playCountBarOthers,
                    container = binding.playCountContainer,
                ),
                shouldAnimate = false,
                isYouUnavailable = data.forced || totalPlayCount <= 0,
            )
        }

        binding.run {
            val finalFavGenreOthers = data.favoriteGenreOthers
            // A string that names no constant, including "", is shown as empty, the same as
            // GenreType.NONE.
            if (data.forced || favoriteGenre.isEmpty() || GenreType.values().none {
                    it.name == favoriteGenre && it != GenreType.NONE
                }
            ) {
                genreYouText.text = emptyText()
            } else {
                setGenreText(genreYouText, favoriteGenre)
            }

            // The others' genre goes through the same check, so forced data empties both sides of
            // this row.
            if (data.forced || finalFavGenreOthers.isEmpty() || GenreType.values().none {
                    it.name == finalFavGenreOthers && it != GenreType.NONE
                }
            ) {
                genreOthersText.text = emptyText()
            } else {
                setGenreText(genreOthersText, finalFavGenreOthers)
            }

            setComparisonDescription(
                container = genreContainer,
                title = genreContainerTitle,
                youValue = genreYouText,
                othersValue = genreOthersText,
                hasValidData = true,
            )
        }

        binding.run {
            // Forced data or MostPlayedTimeType.NONE shows the empty placeholder; any other type
            // is turned into text by describeTimeOfDay.
            mostPlaytimeYouText.text = if (data.forced || data.mostPlayedTime == MostPlayedTimeType.NONE)
                emptyText()
            else
                mostPlayedTimeText(context, data.mostPlayedTime)

            val finalMostPlaytimeOthers = data.mostPlayedTimeOthers

            // Forced data empties the others' side here too, unlike the play time and play count
            // rows, where the others' value stays visible.
            mostPlaytimeOthersText.text = if (data.forced || finalMostPlaytimeOthers == MostPlayedTimeType.NONE) emptyText()
            else
                mostPlayedTimeText(context, finalMostPlaytimeOthers)

            setComparisonDescription(
                container = mostPlaytimeContainer,
                title = mostPlaytimeContainerTitle,
                youValue = mostPlaytimeYouText,
                othersValue = mostPlaytimeOthersText,
                hasValidData = true,
            )
        }

        val context1 = binding.root.context
        val mostContinuingPlayingDays = data.mostContinuingPlayingDays
        val mostContinuingPlayingDaysOthers = data.mostContinuingPlayingDaysOthers
        // Forced data, or a streak of 0 days or fewer, marks the user's streak as unavailable.
        val isUnavailableData = data.forced || mostContinuingPlayingDays <= 0

        // The three sections are handled alike. The day streak uses the DAYS formatters and the
        // two longest-session values use TIME. The longest-ever session is last, which
        // sections.last() below relies on.
        val sections = listOf(
            PlaySessionEntry(
                youValue = mostContinuingPlayingDays.toLong(),
                othersValue = mostContinuingPlayingDaysOthers.toLong(),
                isYouUnavailable = isUnavailableData,
                container = binding.playingDaysStreakContainer,
                title = binding.playingDaysStreakContainerTitle,
                highlightText = binding.maxPlayingDaysStreak,
                youBar = binding.playingDaysStreakBarYou,
                othersBar = binding.playingDaysStreakBarOthers,
                youDetailText = binding.playingDaysStreakYouTotalDay,
                othersDetailText = binding.playingDaysStreakOthersTotalDay,
                formatters = PlaySessionSectionBinder.PlaySessionFormatters.DAYS,
            ),
            PlaySessionEntry(
                youValue = data.longestPlaySessionInOneDay,
                othersValue = data.longestPlaySessionInOneDayOthers,
                isYouUnavailable = data.forced || data.longestPlaySessionInOneDay <= 0L,
                container = binding.longestPlaySessionInADayContainer,
                title = binding.playSessionInADayContainerTitle,
                highlightText = binding.totalPlaytimeSessionInADay,
                youBar = binding.playSessionInADayBarYou,
                othersBar = binding.playSessionInADayBarOthers,
                youDetailText = binding.playSessionInADayYouTotalTime,
                othersDetailText = binding.playSessionInADayOthersTotalTime,
                formatters = PlaySessionSectionBinder.PlaySessionFormatters.TIME,
            ),
            PlaySessionEntry(
                youValue = data.longestPlaySessionEver,
                othersValue = data.longestPlaySessionEverOthers,
                isYouUnavailable = data.forced || data.longestPlaySessionEver <= 0L,
                container = binding.longestPlaySessionEverContainer,
                title = binding.playSessionEverContainerTitle,
                highlightText = binding.totalPlaytimeSessionEver,
                youBar = binding.playSessionEverBarYou,
                othersBar = binding.playSessionEverBarOthers,
                youDetailText = binding.playSessionEverYouTotalTime,
                othersDetailText = binding.playSessionEverOthersTotalTime,
                formatters = PlaySessionSectionBinder.PlaySessionFormatters.TIME,
            ),
        )

        // The binding field is non-null only when the inflated layout contains that view, so this
        // chooses between two layout variants at run time.
        val shouldShowDays = binding.playingDaysStreakBarContainerYouForPercent != null

        sections.forEach { section ->
            val youValue = if (section.isYouUnavailable) 0L else section.youValue
            section.highlightText.text = section.formatters.highlightFormatter(context1, youValue)
        }

        // In this variant only the others' detail text is filled, and the highlight text serves as
        // the user's value in the spoken description.
        if (shouldShowDays) {
            sections.forEach { section ->
                section.othersDetailText.text =
                    section.formatters.othersFormatter(context1, section.othersValue)
                setComparisonDescription(
                    container = section.container,
                    title = section.title,
                    youValue = section.highlightText,
                    othersValue = section.othersDetailText,
                    hasValidData = true,
                )
            }
        } else {
            // In the other variant both detail texts are formatted from section.youValue and
            // section.othersValue as given; only the highlight and the bars use the zeroed user
            // value.
            sections.forEach { section ->
                section.youDetailText.text =
                    section.formatters.youFormatter(context1, section.youValue)
                section.othersDetailText.text =
                    section.formatters.othersFormatter(context1, section.othersValue)
                // For each of the three sections, hasValidData follows whether the longest-ever
                // section's user detail text is visible.
                val hasUnit = sections.last().youDetailText.isVisible
                setComparisonDescription(
                    container = section.container,
                    title = section.title,
                    youValue = section.youDetailText,
                    othersValue = section.othersDetailText,
                    hasValidData = hasUnit,
                )
            }
        }

        // Bars animate only in the layout variant that lacks the percent container.
        val shouldAnimateBars = !shouldShowDays

        sections.forEach { section ->
            val youValue = if (section.isYouUnavailable) 0L else section.youValue
            val otherValue = section.othersValue
            val barData = ComparisonBarData(
                youValue = youValue,
                othersValue = otherValue,
                youBar = section.youBar,
                othersBar = section.othersBar,
                container = section.container,
            )
            // A user value of 0 skips weights and animation. Only a BarWidthListener goes on the
            // user bar, and the container gets a background that is the highlight one only if the
            // others' value is below 0.
            if (youValue == 0L) {
                section.youBar.viewTreeObserver.addOnPreDrawListener(BarWidthListener(section.youBar))
                section.container.setBackgroundResource(
                    if (youValue > otherValue) R.drawable.profile_dashboard_container_highlight_ripple
                    else R.drawable.profile_dashboard_container_ripple
                )
            } else {
                // Non-zero user values get weights or animation according to shouldAnimateBars.
                renderComparisonBars(barData, shouldAnimateBars)
            }
        }
    }

    /**
     * Placeholder text used wherever a genre or time-of-day value is missing or hidden by forced
     * data.
     */
    fun emptyText(): String {
        val context = binding.root.context
        return context.getString(R.string.dashboard_empty_text)
    }

    /**
     * Reached only after bind has handled the zero and unavailable cases itself, hence the fixed
     * false.
     */
    private fun renderComparisonBars(
        data: ComparisonBarData,
        shouldAnimate: Boolean,
    ) {
        applyComparisonBars(data, shouldAnimate, isYouUnavailable = false)
    }

    /**
     * applyComparisonBars sits in the companion so it can be called without a holder; it touches
     * only the values and views inside ComparisonBarData.
     */
    companion object {
        // Sizes the two bars either through an animated pre-draw pass or through static
        // layout weights, then highlights the container when "you" is ahead.
        fun applyComparisonBars(
            data: ComparisonBarData,
            shouldAnimate: Boolean,
            isYouUnavailable: Boolean,
        ) {
            with(data) {
                val youWeight = youBar
                // An unavailable user side gets no weights, and BarWidthListener on the user bar
                // is its only sizing step. The background below is still chosen from the raw
                // values.
                if (isYouUnavailable) {
                    youWeight.viewTreeObserver.addOnPreDrawListener(BarWidthListener(youWeight))
                } else {
                    if (shouldAnimate) {
                        val youRaw = youValue
                        val otherRaw = othersValue
                        // The larger value is the reference: 30 against 60 gives smallWeight = 30
                        // / 60 = 0.5, and 0 against 0 gives 0 instead of dividing by zero.
                        val totalRaw = max(youRaw, otherRaw).toFloat()
                        val smallWeight =
                            if (totalRaw == 0f) 0f else min(youRaw, otherRaw).toFloat() / totalRaw
                        // Ties count as the user being ahead, so with equal values the user bar
                        // becomes expandView.
                        val (expandViewTmp, contractViewTmp) = if (youRaw >= otherRaw) {
                            youBar to othersBar
                        } else {
                            othersBar to youBar
                        }
                        val expandView = expandViewTmp
                        val contractView = contractViewTmp
                        // This is 10 dp in pixels; at a density of 3.0 it is 30 px.
                        val targetContractWidth =
                            (10f * expandView.resources.displayMetrics.density).roundToInt()
                        // The listener goes on the larger bar and carries the smaller bar, the
                        // ratio and the pixel width. It runs at the next pre-draw pass of that
                        // bar's view tree.
                        expandView.viewTreeObserver.addOnPreDrawListener(
                            WidthSyncListener(
                                view = expandView,
                                otherView = contractView,
                                ratio = smallWeight,
                                width = targetContractWidth,
                            ),
                        )
                    } else {
                        // Each bar's weight is its value divided by the larger value, so the
                        // larger bar always gets 1.0, and when both values are 0 both bars get
                        // weight 1.
                        val totalValue = max(youValue, othersValue)
                        if (totalValue == 0L) {
                            youBar.applyWeight(1f)
                            othersBar.applyWeight(1f)
                        } else {
                            youBar.applyWeight(youValue / totalValue.toFloat())
                            othersBar.applyWeight(othersValue / totalValue.toFloat())
                        }
                    }
                }
                // Only a strictly larger user value highlights the container; equal values get the
                // plain ripple.
                container.setBackgroundResource(
                    if (youValue > othersValue) R.drawable.profile_dashboard_container_highlight_ripple
                    else R.drawable.profile_dashboard_container_ripple
                )
            }
        }
    }
}
