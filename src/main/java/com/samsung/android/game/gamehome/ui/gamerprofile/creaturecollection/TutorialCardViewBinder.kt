/*
 * Runs a four-step creature tutorial card inside a recycler list, picking what to show from the
 * item's tutorialStep and moving forward through click handlers. Step 1 rewards the tutorial
 * mission and stores the returned egg on the item. Step 2 animates from the step 1 container to
 * the hatching views. Step 3 fills the progress ring and lets the egg be tapped to hatch it, and
 * step 4 shows the hatched creature. The item's tutorialEgg is written in step 1 and read in step
 * 3, and each move to steps 2 to 4 reports the new number through onStepChanged.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.util.MissionUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class TutorialCardViewBinder :
    ItemViewBinder<TutorialCardItem>(R.layout.view_creature_collection_tutorical_card_view) {

    /**
     * Called when the hatched creature image is tapped in step 4; if it is null, the tap only logs
     * the event.
     */
    var onClickHatchedCreature: (() -> Unit)? = null
    var onClickCreaturesButton: (() -> Unit)? = null
    /**
     * Gets 2, 3 or 4 each time goToStep2, goToStep3 or goToStep4 runs, including when bind
     * restores that step; step 1 is never reported.
     */
    var onStepChanged: ((Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: TutorialCardItem) {
        // bind calls the transition methods directly, so rebinding an item at step 2 replays the
        // animation and reports the step again; values outside 1..4 leave the views as the layout
        // or a previous binding left them.
        when (data.tutorialStep) {
            1 -> setStep1Container(viewHolder, data)
            2 -> goToStep2(viewHolder, data)
            3 -> goToStep3(viewHolder, data)
            4 -> goToStep4(viewHolder, data)
        }
    }

    private fun setStep1Container(viewHolder: ViewHolder, data: TutorialCardItem) {
        showStep1(viewHolder)
        setStep1Text(viewHolder, data)

        val startTutorialButton = viewHolder[R.id.step1_button] as TextView
        setStep1ButtonWidth(startTutorialButton)
        // The click does not move the card on by itself: goToStep2 runs only after the reward
        // observer fires, so if that callback never comes the card stays on step 1.
        startTutorialButton.setOnClickListener {
            getTutorialEggFromServer(startTutorialButton.context, data, Observer<Unit> {
                BigData.logEvent(LogData.Gamification.tutorialStep1)
                goToStep2(viewHolder, data)
            })
        }
        (viewHolder[R.id.step1_button_foreground] as LottieAnimationView).apply {
            setStep1ButtonForegroundWidth(this)
            if (DeviceUtil.isTablet(context)) {
                setAnimation(R.raw.touch_induction_next_button_tablet)
            } else {
                setAnimation(R.raw.touch_induction_next_button_mobile)
            }
        }
    }

    private fun showStep1(viewHolder: ViewHolder) {
        getStep1Container(viewHolder).visibility = View.VISIBLE
        // Logged every time bind shows step 1, not only the first time the tutorial is seen.
        BigData.logEvent(LogData.Gamification.tutorialStart)
    }

    private fun setStep1Text(viewHolder: ViewHolder, data: TutorialCardItem) {
        getStep1TutorialText(viewHolder).text = data.getTutorialMissionTitle(viewHolder.context)
    }

    // Rewards the tutorial mission and keeps the egg it yields on the item.
    private fun getTutorialEggFromServer(
        context: Context,
        data: TutorialCardItem,
        successObserver: Observer<Unit>
    ) {
        // With no tutorialMission on the item nothing is requested and successObserver is never
        // called, so the start button does nothing.
        data.tutorialMission?.let {
            MissionUtil.updateMissionRewarded(context, it, Observer<Egg> { egg ->
                data.tutorialEgg = egg
                // The egg is stored before notifying, so the egg tap handler set up later in
                // showStep3 can find it.
                successObserver.onChanged(Unit)
            })
        }
    }

    private fun goToStep2(viewHolder: ViewHolder, data: TutorialCardItem) {
        showHatchingViews(viewHolder)
        // The lambda hides step 1 and fills step 2 only once the transition finishes, while
        // onStepChanged below fires at once, before it ends.
        TutorialAnimationHelper.triggerAnimation(
            getStep1Container(viewHolder),
            getStep2Container(viewHolder)
        ) {
            getStep1Container(viewHolder).visibility = View.GONE
            showStep2(viewHolder, data)
        }
        onStepChanged?.invoke(2)
    }

    private fun showStep2(viewHolder: ViewHolder, data: TutorialCardItem) {
        data.firstEggImage?.let {
            LottieAnimationViewUtil.loadImage(getEggImage(viewHolder), it)
        }
        getTutorialDescription(viewHolder).setText(R.string.creature_collection_tutorial_step2_description)
        // Passing 10 puts ten cells in the grid, one full row of the ten columns.
        setAcceleratorRecyclerView(getAcceleratorRecyclerView(viewHolder), 10)
        getGoButton(viewHolder).apply {
            // Restores the enabled state and primary tint that resetViews takes away.
            isEnabled = true
            backgroundTintList =
                ColorStateList.valueOf(context.getColor(R.color.creature_collection_primary_color))
            setOnClickListener {
                BigData.logEvent(LogData.Gamification.tutorialStep2)
                goToStep3(viewHolder, data)
            }
        }
        getGoButtonForeground(viewHolder).apply {
            setAnimation(R.raw.touch_induction_use_button)
            visibility = View.VISIBLE
        }
    }

    private fun showHatchingViews(viewHolder: ViewHolder) {
        getStep2Container(viewHolder).visibility = View.VISIBLE
        getEggHatchingProgress(viewHolder).visibility = View.VISIBLE
        getEggImage(viewHolder).visibility = View.VISIBLE
        getTutorialDescription(viewHolder).visibility = View.VISIBLE
    }

    private fun goToStep3(viewHolder: ViewHolder, data: TutorialCardItem) {
        // resetViews hides step 1 and the hatching views, and showStep3 then shows the hatching
        // views again, so the card is right whether it arrives from step 2 or is bound straight at
        // step 3.
        resetViews(viewHolder)
        showStep3(viewHolder, data)
        onStepChanged?.invoke(3)
    }

    private fun showStep3(viewHolder: ViewHolder, data: TutorialCardItem) {
        showHatchingViews(viewHolder)
        // Set to fully opaque whatever alpha the container was left at, for example when step 3 is
        // bound without the step 2 transition.
        getStep2Container(viewHolder).alpha = 1f
        getEggHatchingProgress(viewHolder).apply {
            visibility = View.VISIBLE
            setProgressWithAnimation(100F)
        }

        val eggImageView = getEggImage(viewHolder)
        data.lastEggImage?.let {
            LottieAnimationViewUtil.loadImage(eggImageView, it, false)
        }
        eggImageView.setOnClickListener {
            // Taps are ignored while tutorialEgg is null, so hatching needs the egg stored by the
            // step 1 reward on this same item.
            data.tutorialEgg?.let {
                data.hatchFinishedEgg(eggImageView.context, it, Observer<Unit> {
                    BigData.logEvent(LogData.Gamification.tutorialStep3)
                    goToStep4(viewHolder, data)
                })
            }
        }
        getTutorialDescription(viewHolder).setText(R.string.creature_collection_tutorial_step3_description)
        // Passing 0 gives an empty list, so the grid shows no cells.
        setAcceleratorRecyclerView(getAcceleratorRecyclerView(viewHolder), 0)
        // Kept disabled so the go button cannot start step 3 a second time.
        getGoButton(viewHolder).isEnabled = false
    }

    private fun goToStep4(
        viewHolder: ViewHolder,
        data: TutorialCardItem
    ) {
        // resetViews leaves step2_container's visibility alone, so that container stays as earlier
        // steps left it while step 4's views are shown.
        resetViews(viewHolder)
        showStep4(viewHolder, data)
        onStepChanged?.invoke(4)
    }

    private fun showStep4(viewHolder: ViewHolder, data: TutorialCardItem) {
        getTutorialDescription(viewHolder).apply {
            visibility = View.VISIBLE
            setText(R.string.creature_collection_tutorial_step4_description)
        }
        getCreatureImage(viewHolder).apply {
            visibility = View.VISIBLE
            // Clips the creature image to the view's outline shape.
            clipToOutline = true
            data.creatureImage?.let { ImageLoader.loadImageFromUrl(this, it) }
            setOnClickListener {
                BigData.logEvent(LogData.Gamification.tutorialStep4)
                onClickHatchedCreature?.invoke()
            }
        }
        // Both the creature image and this button log the same tutorialStep4 event.
        getCreaturesButton(viewHolder).setOnClickListener {
            BigData.logEvent(LogData.Gamification.tutorialStep4)
            onClickCreaturesButton?.invoke()
        }
    }

    /**
     * Hides step 1 and each hatching view, and puts the go button back to disabled with the
     * default tint; step2_container and the creatures button are not touched.
     */
    private fun resetViews(viewHolder: ViewHolder) {
        getStep1Container(viewHolder).visibility = View.GONE
        getEggHatchingProgress(viewHolder).visibility = View.GONE
        getCreatureImage(viewHolder).visibility = View.GONE
        getTutorialDescription(viewHolder).visibility = View.GONE
        getEggImage(viewHolder).visibility = View.GONE
        getGoButton(viewHolder).apply {
            isEnabled = false
            backgroundTintList = ColorStateList.valueOf(
                context.getColor(R.color.creature_collection_go_button_color)
            )
        }
        // INVISIBLE rather than GONE, so the overlay keeps its space in the layout.
        getGoButtonForeground(viewHolder).visibility = View.INVISIBLE
    }

    // Fills the first percentIndex cells of the 10-column accelerator grid.
    private fun setAcceleratorRecyclerView(acceleratorView: RecyclerView, percentIndex: Int) {
        acceleratorView.apply {
            clipToOutline = true
            // A new adapter and grid layout are built on every call, replacing whatever the
            // RecyclerView showed before.
            val adapter = RecyclerViewBuilder(this)
                .addViewBinder(AcceleratorProgressViewBinder())
                .setVerticalGridLayout(10, false)
                .build()
            val list = arrayListOf<AcceleratorProgressItem>()
            // Items are numbered from 1; for example, percentIndex 10 gives items 1 to 10, and 0
            // or less gives none because the range is empty.
            for (i in 1..percentIndex) {
                list.add(AcceleratorProgressItem(i))
            }
            adapter.setDataList(list)
        }
    }

    private fun setStep1ButtonWidth(startTutorialButton: TextView) {
        // The width is changed on the existing params object, so requestLayout is needed for the
        // new width to take effect.
        startTutorialButton.layoutParams.let { params ->
            params.width = if (DeviceUtil.isTablet(startTutorialButton.context)) {
                ResourceUtil.getDimension(
                    startTutorialButton.context,
                    R.dimen.creature_collection_activity_tutorial_step1_button_width_tablet
                )
            } else {
                ResourceUtil.getDimension(
                    startTutorialButton.context,
                    R.dimen.creature_collection_activity_tutorial_step1_button_width
                )
            }
            startTutorialButton.requestLayout()
        }
    }

    private fun setStep1ButtonForegroundWidth(startTutorialButtonForeground: LottieAnimationView) {
        // Same width rule as the start button, using the overlay's own tablet and phone
        // dimensions.
        startTutorialButtonForeground.layoutParams.let {
            it.width = if (DeviceUtil.isTablet(startTutorialButtonForeground.context)) {
                ResourceUtil.getDimension(
                    startTutorialButtonForeground.context,
                    R.dimen.creature_collection_activity_tutorial_step1_button_foreground_width_tablet
                )
            } else {
                ResourceUtil.getDimension(
                    startTutorialButtonForeground.context,
                    R.dimen.creature_collection_activity_tutorial_step1_button_foreground_width
                )
            }
            startTutorialButtonForeground.requestLayout()
        }
    }

    /**
     * These getters cast the view found by id; if the layout has a view of another type under that
     * id, the cast throws when the card is bound.
     */
    private fun getStep1Container(viewHolder: ViewHolder) =
        viewHolder[R.id.step1_container] as View

    private fun getStep2Container(viewHolder: ViewHolder) =
        viewHolder[R.id.step2_container] as View

    private fun getStep1TutorialText(viewHolder: ViewHolder) =
        viewHolder[R.id.step1_tutorial_text] as TextView

    private fun getEggHatchingProgress(viewHolder: ViewHolder) =
        viewHolder[R.id.egg_hatching_progress] as CircularProgressBar

    private fun getEggImage(viewHolder: ViewHolder) = viewHolder[R.id.egg_image] as LottieAnimationView

    private fun getCreatureImage(viewHolder: ViewHolder) = viewHolder[R.id.creature_image] as ImageView

    private fun getTutorialDescription(viewHolder: ViewHolder) =
        viewHolder[R.id.tutorial_description] as TextView

    private fun getAcceleratorRecyclerView(viewHolder: ViewHolder) =
        viewHolder[R.id.accelerator_recyclerview] as RecyclerView

    private fun getGoButton(viewHolder: ViewHolder) = viewHolder[R.id.go_button] as Button

    private fun getGoButtonForeground(viewHolder: ViewHolder) =
        viewHolder[R.id.go_button_foreground] as LottieAnimationView

    private fun getCreaturesButton(viewHolder: ViewHolder) =
        viewHolder[R.id.creatures_button] as View
}
