/*
 * Drives a four-step creature-hatching tutorial inside one list card, keeping the current step on
 * a shared CreatureCollectionStep item. Step 1 accepts a mission and stores the returned egg, step
 * 2 shows that egg with a use button, step 3 plays the hatch animation and marks the egg finished,
 * and step 4 shows the creature and ends the tutorial. The companion click handlers log an
 * analytics event and advance through goToStep2, goToStep3 or showStep4, each of which saves the
 * step number through the view model. bindItem restores whichever step the item holds.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.CreatureCollectionItem
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.CreatureCollectionStep
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BaseViewHolder
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.CreatureCollectionEvents
import com.samsung.android.game.gamehome.databinding.TutorialCardBinding
import com.samsung.android.game.gamehome.util.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.utility.DeviceNameUtil
import com.samsung.android.game.gamehome.utility.DimenUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import kotlinx.coroutines.launch

class TutorialCardViewHolder(
    parent: ViewGroup,
    val bigData: BigData,
    val viewModel: CreatureCollectionViewModel,
    private val creatureCollectionActions: CreatureCollectionFragment.CreatureCollectionActions,
) : BaseViewHolder<CreatureCollectionItem, TutorialCardBinding>(inflate(parent)) {

    /**
     * Creature strip adapter whose highlighted position each step sets through setCardPosition.
     */
    private val adapter = CreatureAdapter()

    companion object Inflater {
        fun inflate(parent: ViewGroup): TutorialCardBinding {
            return TutorialCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        // Does nothing if the item has no mission. If acceptMission returns null the card stays on
        // step 1 and nothing is logged; otherwise the egg is kept on the item so step 3 can use
        // its id.
        fun onStep1ButtonClick(item: CreatureCollectionStep, holder: TutorialCardViewHolder, view: View) {
            item.mission?.let { mission ->
                holder.viewModel.viewModelScope.launch {
                    val egg = holder.viewModel.acceptMission(mission)
                    egg?.let {
                        item.egg = egg
                        holder.bigData.logEvent(CreatureCollectionEvents.HatchingEventIds.eggReceived())
                        holder.goToStep2(item)
                    }
                }
            }
        }
        // Moves straight to step 3 with no server call; the clicked view is not used.
        fun onStep2ButtonClick(holder: TutorialCardViewHolder, item: CreatureCollectionStep, view: View) {
            holder.bigData.logEvent(CreatureCollectionEvents.HatchingEventIds.useClicked())
            holder.goToStep3(item)
        }

        // Needs the egg stored by step 1; without it the tap is ignored. The egg is updated with
        // "finished" and true. A failure goes to ErrorHandler using the egg animation view's
        // context and leaves the card on step 3.
        fun onStep3ButtonClick(item: CreatureCollectionStep, holder: TutorialCardViewHolder, view: LottieAnimationView, v: View) {
            item.egg?.let { egg ->
                holder.viewModel.viewModelScope.launch {
                    runCatching { holder.viewModel.updateEgg(egg.id, "finished", true) }
                        .onSuccess { collectionResponse ->
                            item.creature = collectionResponse.creature
                            holder.bigData.logEvent(CreatureCollectionEvents.HatchingEventIds.eggHatched())
                            holder.showStep4(item)
                        }.onFailure { ErrorHandler.handle(view.context, it) }
                }
            }
        }

        fun onStep4ImageClick(holder: TutorialCardViewHolder, view: View) {
            holder.bigData.logEvent(CreatureCollectionEvents.HatchingEventIds.tutorialFinished())
            holder.viewModel.finishTutorial()
        }

        // Does the same as the image click, and also tells the fragment through
        // creatureCollectionActions that the tutorial is finished.
        fun onStep4CloseClick(holder: TutorialCardViewHolder, view: View) {
            holder.bigData.logEvent(CreatureCollectionEvents.HatchingEventIds.tutorialFinished())
            holder.viewModel.finishTutorial()
            holder.creatureCollectionActions.onTutorialFinished()
        }
    }

    /**
     * The adapter is attached once per holder, so later binds reuse it.
     */
    init {
        binding.creatureList.adapter = adapter
    }

    /**
     * Hides every step view and disables the go button with its inactive tint. The induction
     * animation becomes INVISIBLE rather than GONE, so it still takes up layout space. Callers
     * show the views they need again after this call.
     */
    private fun resetStepViews() {
        with(binding) {
            step1Container.visibility = View.GONE
            eggProgress.visibility = View.GONE
            creatureImage.visibility = View.GONE
            stepDescription.visibility = View.GONE
            eggImage.visibility = View.GONE
            goButton.apply {
                isEnabled = false
                backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.creature_collection_go_button_color))
            }
            goButtonInduction.visibility = View.INVISIBLE
        }
    }

    /**
     * Order matters here: showStepContainers makes step2Container visible, and resetStepViews then
     * hides the egg, progress and description. In the end only step2Container plus the views shown
     * again by setStep4Container remain visible.
     */
    fun showStep4(item: CreatureCollectionStep) {
        showStepContainers()
        binding.step2Container.alpha = 1f
        resetStepViews()
        // This replaces any creature stored on the item by the step 3 response with the view
        // model's tutorial creature.
        item.creature = viewModel.getTutorialCreature()
        setStep4Container(item)
        viewModel.setTutorialStep(4)
    }

    // Shows the tutorial step stored in the item; other items are ignored
    override fun bindItem(item: CreatureCollectionItem) {
        if (item !is CreatureCollectionStep) {
            return
        }
        // Step values outside 1 to 4 leave the views as they were.
        when (item.step) {
            1 -> {
                setStep1Container(item)
            }
            2 -> {
                goToStep2(item)
            }
            3 -> {
                goToStep3(item)
            }
            4 -> {
                showStep4(item)
            }
        }
    }

    fun setCardPosition(position: Int) {
        binding.creatureList.clipToOutline = true
        adapter.setPosition(position)
    }

    /**
     * The step is saved right away, not when the animation ends. Step 2 content is filled in, and
     * step 1 hidden, only in the animation's end callback. Binding an item already on step 2 also
     * runs this transition.
     */
    fun goToStep2(item: CreatureCollectionStep) {
        showStepContainers()
        TutorialAnimationHelper.triggerAnimation(
            binding.step1Container,
            binding.step2Container
        ) {
            binding.step1Container.visibility = View.GONE
            setStep2Container(item)
        }
        viewModel.setTutorialStep(2)
    }

    /**
     * resetStepViews runs first so showStep3 starts from a cleared layout, with the go button
     * disabled and the induction hidden.
     */
    fun goToStep3(item: CreatureCollectionStep) {
        resetStepViews()
        showStep3(item)
        viewModel.setTutorialStep(3)
    }

    /**
     * Picks the tablet or phone width. requestLayout is needed because changing the layoutParams
     * field alone does not trigger a new layout pass.
     */
    fun sizeStep1Button(view: LottieAnimationView) {
        view.layoutParams.width = if (DeviceNameUtil.isTablet(view.context)) {
            DimenUtil.getPixelSize(view.context, R.dimen.creature_collection_activity_tutorial_step1_button_foreground_width_tablet)
        } else {
            DimenUtil.getPixelSize(view.context, R.dimen.creature_collection_activity_tutorial_step1_button_foreground_width)
        }
        view.requestLayout()
    }

    fun sizeStep1Text(view: TextView) {
        view.layoutParams.width = if (DeviceNameUtil.isTablet(view.context)) {
            DimenUtil.getPixelSize(view.context, R.dimen.creature_collection_activity_tutorial_step1_button_width_tablet)
        } else {
            DimenUtil.getPixelSize(view.context, R.dimen.creature_collection_activity_tutorial_step1_button_width)
        }
        view.requestLayout()
    }

    /**
     * Each call logs tutorialShown through showStep1Container, so every bind at step 1 logs it
     * again.
     */
    fun setStep1Container(item: CreatureCollectionStep) {
        showStep1Container()
        with(binding) {
            step1Title.text = item.getTitle(root.context)
            step1Button.apply {
                sizeStep1Text(this)
                setOnClickListener { view ->
                    onStep1ButtonClick(item, this@TutorialCardViewHolder, view)
                }
            }
            sizeStep1Button(step1ButtonForeground)
            // The tablet or phone variant of the touch-induction animation is chosen to match the
            // button width set just above.
            if (DeviceNameUtil.isTablet(step1ButtonForeground.context)) {
                step1ButtonForeground.setAnimation(R.raw.touch_induction_next_button_tablet)
            } else {
                step1ButtonForeground.setAnimation(R.raw.touch_induction_next_button_mobile)
            }
        }
    }

    fun showStepContainers() {
        binding.step2Container.visibility = View.VISIBLE
        binding.eggProgress.apply { visibility = View.VISIBLE }
        binding.eggImage.apply { visibility = View.VISIBLE }
        binding.stepDescription.visibility = View.VISIBLE
    }

    fun showStep1Container() {
        binding.step1Container.visibility = View.VISIBLE
        bigData.logEvent(CreatureCollectionEvents.HatchingEventIds.tutorialShown())
    }

    fun setStep2Container(item: CreatureCollectionStep) {
        // If the item has no egg resource, the egg view keeps whatever it showed before.
        item.eggResource?.let {
            binding.eggImage.apply {
                LottieAnimationViewUtil.bindResource(this, it)
            }
        }
        binding.stepDescription.setText(R.string.creature_collection_tutorial_step2_description)
        // Step 2 sets the creature list position to 10, while step 3 sets it back to 0.
        setCardPosition(10)
        // Undoes resetStepViews by enabling the button and giving it the primary tint.
        binding.goButton.apply {
            isEnabled = true
            backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.creature_collection_primary_color))
            setOnClickListener { view ->
                onStep2ButtonClick(this@TutorialCardViewHolder, item, view)
            }
        }
        binding.goButtonInduction.apply {
            setAnimation(R.raw.touch_induction_use_button)
            visibility = View.VISIBLE
        }
    }

    fun showStep3(item: CreatureCollectionStep) {
        showStepContainers()
        binding.step2Container.alpha = 1f
        // The progress bar animates to 100, meaning the egg is ready, before the user taps to
        // hatch it.
        binding.eggProgress.apply {
            visibility = View.VISIBLE
            setProgressWithAnimation(100f)
        }
        binding.eggImage.apply {
            item.hatchResource?.let {
                LottieAnimationViewUtil.bindResource(this, it, false)
            }
            // Tapping the egg, not the go button, triggers the hatch in step 3.
            setOnClickListener { view ->
                onStep3ButtonClick(item, this@TutorialCardViewHolder, binding.eggImage, view)
            }
        }
        binding.stepDescription.setText(R.string.creature_collection_tutorial_step3_description)
        setCardPosition(0)
        // Only isEnabled is set here; the inactive tint comes from the resetStepViews call in
        // goToStep3.
        binding.goButton.isEnabled = false
    }

    fun setStep4Container(item: CreatureCollectionStep) {
        with(binding) {
            stepDescription.apply {
                visibility = View.VISIBLE
                setText(R.string.creature_collection_tutorial_step4_description)
            }
            creatureImage.apply {
                visibility = View.VISIBLE
                clipToOutline = true
                // With no creature image URL, nothing is loaded into the view.
                item.creatureImageUrl?.let { imageUrl -> ImageLoader.load(this, imageUrl) }
                // Tapping the creature ends the tutorial without calling onTutorialFinished; only
                // the close button notifies the fragment.
                setOnClickListener { view ->
                    onStep4ImageClick(this@TutorialCardViewHolder, view)
                }
            }
            closeButton.setOnClickListener { view ->
                onStep4CloseClick(this@TutorialCardViewHolder, view)
            }
        }
    }
}
