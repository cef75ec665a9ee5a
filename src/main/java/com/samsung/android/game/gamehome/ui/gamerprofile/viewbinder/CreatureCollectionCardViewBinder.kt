/*
 * Binds a creature collection card to its view holder. bind applies a horizontal margin and then
 * shows either the network error text or the content. In content mode, optional sections are first
 * hidden. The root click is wired to a log event followed by onRootViewClicked. Then either the
 * tutorial container is shown, or the collection view with its hatching step, badges and summary
 * counts. isFirstBinding lives on the binder and is shared by every bind, so the progress graph
 * animates only on the first setHatchingProgress call made through this binder.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.HatcheryDataHelper
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.HatchingProgressType
import com.samsung.android.game.gamehome.ui.gamerprofile.model.CreatureCollectionCardData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class CreatureCollectionCardViewBinder : ItemViewBinder<CreatureCollectionCardData>(R.layout.view_creature_collection_card) {

    /**
     * Called after the click log event is sent; when it is null, a click only logs.
     */
    var onRootViewClicked: (() -> Unit)? = null

    /**
     * Stays true until the first setHatchingProgress call. Because it belongs to the binder and
     * not to each view holder, later cards and rebinds set graph weights without animation.
     */
    var isFirstBinding = true

    override fun bind(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)

        if (data.isNetworkErrorCase()) {
            bindNetworkErrorCase(viewHolder)
        } else {
            bindData(viewHolder, data)
        }
    }

    /**
     * Only the two top-level views and the sub header change here. The inner sections keep
     * whatever state a previous bind gave them, hidden inside the gone container.
     */
    private fun bindNetworkErrorCase(viewHolder: ViewHolder) {
        getContentsContainer(viewHolder).visibility = View.GONE
        getNetworkErrorText(viewHolder).visibility = View.VISIBLE
        setSubHeader(viewHolder, false)
    }

    private fun bindData(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        // Recycled views may still show sections made visible by a previous bind, so all of them
        // are hidden before one is chosen.
        resetViews(viewHolder)
        setSubHeader(viewHolder, true)
        getContentsContainer(viewHolder).visibility = View.VISIBLE
        getNetworkErrorText(viewHolder).visibility = View.GONE
        // The listener is replaced on each bind and captures this data, so the log always reports
        // the values from the latest bind.
        getRootContainer(viewHolder).setOnClickListener {
            sendLogRootClickEvent(data)
            onRootViewClicked?.invoke()
        }

        // Until the tutorial is finished, only the tutorial container shows; hatching, badges and
        // summary views are not touched.
        if (data.isTutorialFinished()) {
            getCreatureCollectionContainer(viewHolder).visibility = View.VISIBLE
            setHatchingStep(viewHolder, data)
            setSummaryData(viewHolder, data)
        } else {
            getTutorialContainer(viewHolder).visibility = View.VISIBLE
        }
    }

    private fun resetViews(viewHolder: ViewHolder) {
        getTutorialContainer(viewHolder).visibility = View.GONE
        getCreatureCollectionContainer(viewHolder).visibility = View.GONE
        getRemainTimeContainer(viewHolder).visibility = View.GONE
    }

    /**
     * The foreground is cleared and the title set in both modes; clickEnabled only controls
     * whether the move arrow shows.
     */
    private fun setSubHeader(viewHolder: ViewHolder, clickEnabled: Boolean) {
        getSubHeader(viewHolder).foreground = null
        getSubHeaderTitle(viewHolder).setText(R.string.creature_collection_title)
        if (clickEnabled) {
            getMoveView(viewHolder).visibility = View.VISIBLE
        } else {
            getMoveView(viewHolder).visibility = View.GONE
        }
    }

    private fun setHatchingStep(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        // Any other progress type leaves the graph, description and egg image from the previous
        // bind, but the badges are still updated.
        when (HatcheryDataHelper.getHatchingProgressType(data.hatcheryData)) {
            HatchingProgressType.NO_EGGS -> setNoEggCase(viewHolder, data)
            HatchingProgressType.EGG_HATCHING -> setHatchingCase(viewHolder, data)
            else -> {}
        }
        updateDotBadge(viewHolder, data)
        updateNewBadge(viewHolder, data)
    }

    private fun setNoEggCase(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        // The remain-time container stays hidden here, as resetViews left it.
        setHatchingProgress(viewHolder, HatcheryDataHelper.getHatchingProgressRatioFloat(data.hatcheryData))
        // A null summary counts as having ready eggs, so the ready-eggs description is shown.
        getCreatureCollectionDescription(viewHolder).setText(
            if (data.hasReadyEggs()) R.string.creature_collection_card_description_has_ready_eggs
            else R.string.creature_collection_card_description_no_ready_eggs
        )
        getEggImage(viewHolder).setImageResource(R.drawable.ic_no_egg)
    }

    private fun setHatchingCase(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        val hatcheryData = data.hatcheryData
        setHatchingProgress(viewHolder, HatcheryDataHelper.getHatchingProgressRatioFloat(hatcheryData))
        // A null description keeps the text from the previous bind.
        HatcheryDataHelper.getHatchingDescription(hatcheryData)?.let {
            getCreatureCollectionDescription(viewHolder).setText(it)
        }
        // Remain time shows only in the hatching case; resetViews hides it in every other case.
        getRemainTimeContainer(viewHolder).visibility = View.VISIBLE
        getRemainTimeText(viewHolder).text = HatcheryDataHelper.getEggRemainTimeText(hatcheryData)
        HatcheryDataHelper.setEggImage(getEggImage(viewHolder), data.hatcheryData)
    }

    private fun updateDotBadge(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        // The dot follows the hatchery result's isSuccess, not the progress type chosen above.
        viewHolder.get<View>(R.id.dot_badge).visibility =
            if (data.needToShowDotBadgeForEgg()) View.VISIBLE else View.GONE
    }

    private fun updateNewBadge(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        getNewBadgeForAccelerator(viewHolder).visibility =
            if (data.needToShowNewBadgeForAccelerator()) View.VISIBLE else View.GONE
        getNewBadgeForCompletedMission(viewHolder).visibility =
            if (data.needToShowNewBadgeForCompletedMission()) View.VISIBLE else View.GONE
    }

    /**
     * Missing summary or accelerator data shows as 0 and "0%".
     */
    private fun setSummaryData(viewHolder: ViewHolder, data: CreatureCollectionCardData) {
        getAcceleratorPercentText(viewHolder).text = data.acceleratorPercentString
        getCompletedMissionText(viewHolder).text = data.completedMissionCount.toString()
        getOnGoingMissionText(viewHolder).text = data.onGoingMissionCount.toString()
    }

    /**
     * needToAnimate is taken from isFirstBinding before the flag is cleared, so only this first
     * call animates.
     */
    private fun setHatchingProgress(viewHolder: ViewHolder, progressRatio: Float) {
        GamerProfileGraphUtil.setHatchingProgressGraph(
            graphContainer = viewHolder.get(R.id.graph_container),
            graphView = viewHolder.get(R.id.graph),
            progressView = viewHolder.get(R.id.hatching_progress),
            remainedView = viewHolder.get(R.id.others),
            progressRatio = progressRatio,
            needToAnimate = isFirstBinding
        )
        isFirstBinding = false
    }

    private fun sendLogRootClickEvent(data: CreatureCollectionCardData) {
        // Remaining time is computed from the hatchery data even when the card showed no
        // remain-time text.
        BigData.with(LogData.PlayHistory.gamification)
            .put("RemainingTime", HatcheryDataHelper.getEggRemainTimeText(data.hatcheryData))
            .put("Accelerator", data.acceleratorPercentString)
            .put("CompletedMission", data.completedMissionCount)
            .put("MissionsInProgress", data.onGoingMissionCount)
            .logEvent()
    }

    private fun getRootContainer(viewHolder: ViewHolder): View = viewHolder.get(R.id.root_container)

    private fun getNetworkErrorText(viewHolder: ViewHolder): View = viewHolder.get(R.id.network_error_text)

    private fun getContentsContainer(viewHolder: ViewHolder): View = viewHolder.get(R.id.contents_container)

    private fun getTutorialContainer(viewHolder: ViewHolder): View = viewHolder.get(R.id.tutorial_container)

    private fun getCreatureCollectionContainer(viewHolder: ViewHolder): View = viewHolder.get(R.id.creature_collection_container)

    private fun getRemainTimeContainer(viewHolder: ViewHolder): View = viewHolder.get(R.id.remain_time_container)

    private fun getSubHeader(viewHolder: ViewHolder): View = viewHolder.get(R.id.sub_header)

    private fun getSubHeaderTitle(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.title)

    private fun getMoveView(viewHolder: ViewHolder): View = viewHolder.get(R.id.move)

    private fun getCreatureCollectionDescription(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.creature_collection_description)

    private fun getEggImage(viewHolder: ViewHolder): LottieAnimationView = viewHolder.get(R.id.egg_image)

    private fun getRemainTimeText(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.remain_time)

    private fun getAcceleratorPercentText(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.accelerator_percent)

    private fun getCompletedMissionText(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.completed_mission_count)

    private fun getOnGoingMissionText(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.ongoing_mission_count)

    private fun getNewBadgeForAccelerator(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.accelerator_n_badge)

    private fun getNewBadgeForCompletedMission(viewHolder: ViewHolder): TextView = viewHolder.get(R.id.completed_mission_n_badge)
}
