/*
 * Drives one card in the creature collection list through three states: no eggs (cold start), an
 * egg hatching, and a hatched creature. bindItem hands a HatchingCardInfo to bindStatus, which
 * picks the state and shows its views, and to bindActions, which wires the buttons and the nested
 * adapter. Tapping a ready egg asks the fragment actions to report the hatch; on success the
 * creature is bound invisibly and the egg-out, creature-in animation chain runs. Four private
 * flags shared by click handlers and animation callbacks gate egg taps so rotation, hatch start
 * and the hatch report do not overlap. Every button click is logged through BigData before its
 * action runs.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.airbnb.lottie.LottieAnimationView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BaseViewHolder
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvent
import com.samsung.android.game.gamehome.databinding.CreatureCollectionCardBinding
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.util.HatchingProgressHelper
import com.samsung.android.game.gamehome.util.HatchingProgressType
import com.samsung.android.game.gamehome.util.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.util.MessageHelper
import com.samsung.android.game.gamehome.utility.extension.hide
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.sesl.SeslPopupChecker
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.CreatureCollectionItem
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.HatchingCardInfo
import com.samsung.android.game.gamehome.data.model.gamification.GamificationEgg

/**
 * bigData receives click and status events, actions carries requests to the fragment, and
 * viewModel is used only to open the accelerator.
 */
class HatchlingCardViewHolder(
    parent: ViewGroup,
    private val bigData: BigData,
    private val actions: CreatureCollectionFragment.CreatureCollectionActions,
    private val viewModel: CreatureCollectionViewModel,
) : BaseViewHolder(inflate(parent)) {
    /**
     * True from the start of an egg rotation until the rotation chain stops or hands off to
     * sendHatchedEvent; together with sendingHatchedEvent it forms isBusy.
     */
    private var animating = false
    /**
     * Set by startHatching and cleared only when the creature info animation finishes; while set,
     * bindStatus keeps current views visible and taps on a not-ready egg are ignored.
     */
    private var hatchingStarted = false
    /**
     * Marks that a ready egg was tapped while the send could not start yet; the rotation listener
     * checks it after each turn and sends instead of rotating again.
     */
    private var hatchedEventPending = false
    /**
     * True from the start of the hatch request until the final animation ends or the request
     * fails; it blocks repeat taps and repeat sends.
     */
    private var sendingHatchedEvent = false
    /**
     * Only the item count of this nested adapter is set here.
     */
    private val adapter = CreatureAdapter()

    companion object {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        fun inflate(parent: ViewGroup): CreatureCollectionCardBinding {
            return CreatureCollectionCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        }
    }

    init {
        binding.recyclerView.adapter = adapter
    }

    /**
     * The cast holds because the constructor passed a CreatureCollectionCardBinding to the base
     * holder.
     */
    private val binding: CreatureCollectionCardBinding
        get() = getViewBinding() as CreatureCollectionCardBinding

    /**
     * A null model or a model that is not a CreatureCollectionItem makes the cast throw.
     */
    override fun bind(model: Any?) {
        bindItem(model as CreatureCollectionItem)
    }

    fun bindItem(model: CreatureCollectionItem) {
        // Only HatchingCardInfo items are bound; other item kinds leave the card as it was.
        when (model) {
            is HatchingCardInfo -> {
                bindStatus(model)
                bindActions(model)
            }
        }
    }

    fun bindStatus(info: HatchingCardInfo) {
        // A hatched flag overrides the helper, so a known creature is shown even if the egg data
        // alone would give another type.
        val type =
            when (info.isHatched) {
                true -> HatchingProgressType.CREATURE_HATCHED
                else -> HatchingProgressHelper.instance.typeOf(info.gamificationEgg)
            }

        // Each state shows only its own views after this reset; it is skipped during a hatch so
        // the running animation keeps its views.
        if (!hatchingStarted) {
            hideAllViews()
        }

        when (type) {
            HatchingProgressType.NO_EGGS -> bindColdStart(info)
            HatchingProgressType.EGG_HATCHING -> bindEggHatching(info)
            // Full alpha because the creature is shown at once, unlike the hatch path, which binds
            // at alpha 0 and fades in.
            HatchingProgressType.CREATURE_HATCHED -> bindCreature(info.creature, 1.0f)
            else -> {}
        }
    }

    /**
     * Listeners are reassigned on every bind, so each captures the latest info.
     */
    fun bindActions(info: HatchingCardInfo) {
        bindAdapter(info)

        // Bind buttons
        binding.collectButton.setOnClickListener {
            onCollectClick(it)
        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryClick(it)
        }
        binding.infoButton.apply {
            // The info button is visible and gets a listener only when SeslPopupChecker reports
            // support; otherwise it is GONE.
            val isSupportedSeslStandardPopup = SeslPopupChecker.instance.isSupported()
            visibility =
                when (isSupportedSeslStandardPopup) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            if (isSupportedSeslStandardPopup) {
                setOnClickListener {
                    onInfoClick(it)
                }
            }
        }
        binding.goButton.apply {
            isEnabled = info.enabled
            // Tint follows isEnabled: the primary color when enabled, the go-button color when
            // disabled.
            backgroundTintList =
                ColorStateList.valueOf(
                    context.getColor(
                        when (isEnabled) {
                            true -> R.color.creature_collection_primary_color
                            else -> R.color.creature_collection_go_button_color
                        },
                    ),
                )
            if (isEnabled) {
                setOnClickListener {
                    onGoClick(info, it)
                }
            }
        }
    }

    private fun onCollectClick(view: View) {
        bigData.send(BigDataEvent.CreatureCollectionEvents.HatchingEventIds.collect())
        actions.collect()
    }

    private fun onSecondaryClick(view: View) {
        bigData.send(BigDataEvent.CreatureCollectionEvents.HatchingEventIds.secondary())
        actions.secondary()
    }

    private fun onInfoClick(view: View) {
        bigData.send(BigDataEvent.CreatureCollectionEvents.HatchingEventIds.info())
        actions.showInfo(view)
    }

    private fun onGoClick(
        info: HatchingCardInfo,
        view: View,
    ) {
        bigData.send(BigDataEvent.CreatureCollectionEvents.HatchingEventIds.go())
        onAcceleratorClick(view, info)
    }

    /**
     * A ready egg, unless a send is running, is marked pending and sent; if a rotation is running,
     * sendHatchedEvent returns at once and the rotation listener sends when its turn ends. A
     * not-ready egg is ignored once hatching has started or while busy; otherwise it scales and,
     * if not already hatching, hatching starts. The status is logged for each tap that passes
     * these guards.
     */
    private fun onEggClick(
        info: HatchingCardInfo,
        lottie: LottieAnimationView,
        view: View,
    ) {
        if (info.isReady) {
            if (sendingHatchedEvent) return
            hatchedEventPending = true
            sendHatchedEvent(lottie, info)
        } else {
            if (hatchingStarted || isBusy()) return
            EggHatchingAnimationHelper.instance.scaleEgg(view)
            if (!info.isHatching) {
                startHatching(info)
            }
        }
        trackHatchingStatus(info.isReady)
    }

    fun bindAdapter(info: HatchingCardInfo) {
        binding.recyclerView.apply {
            clipToOutline = true
        }
        // An enabled card shows at least one item, so a count of 0 becomes 1; a disabled card uses
        // the count as is, 0 included.
        val itemCount = if (info.enabled) info.count.coerceAtLeast(1) else info.count
        adapter.setItemCount(itemCount)
    }

    fun bindColdStart(info: HatchingCardInfo) {
        with(binding) {
            coldStartGroup.visibility = View.VISIBLE
            eggHatchingProgress.apply {
                visibility = View.VISIBLE
                alpha = 1.0f
                progress = HatchingProgressHelper.instance.progressOf(info.gamificationEgg)
            }

            coldStartDescription.visibility = View.VISIBLE
            // The text changes only when coldStart is non-null, or the view keeps its old text;
            // ready eggs take priority over a completed mission, which takes priority over the
            // default.
            info.coldStart?.let {
                val resId =
                    when {
                        info.hasReadyEggs ->
                            R.string.creature_collection_cold_start_description_has_ready_eggs

                        info.hasCompletedMission ->
                            R.string.creature_collection_card_description_no_ready_eggs_and_completed_mission

                        else -> R.string.creature_collection_cold_start_description_no_ready_eggs
                    }
                binding.coldStartDescription.setText(resId)
            }
        }
    }

    fun bindEggHatching(info: HatchingCardInfo) {
        with(binding) {
            eggHatchingProgress.apply {
                visibility = View.VISIBLE
                alpha = 1.0f
            }

            val progress =
                HatchingProgressHelper.instance
                    .progressOf(info.gamificationEgg)
            // The duration scales with progress, as worked out in animateProgress.
            animateProgress(eggHatchingProgress, progress)

            bindEggImage(info)

            hatchingDescription.apply {
                visibility = View.VISIBLE
                alpha = 1.0f
                // A null count leaves the previous text in place.
                HatchingProgressHelper.instance.countOf(info.gamificationEgg)?.let {
                    setText(it)
                }
            }

            hatchingHint.apply {
                // Hint and remaining time are hidden once the egg is ready.
                visibility = if (info.isReady) View.GONE else View.VISIBLE
            }

            hatchingTime.apply {
                visibility = if (info.isReady) View.GONE else View.VISIBLE
                text =
                    HatchingProgressHelper.instance
                        .labelOf(info.gamificationEgg)
            }
        }
    }

    fun bindEggImage(info: HatchingCardInfo) {
        with(binding) {
            eggImage.apply {
                visibility = View.VISIBLE
                alpha = 1f
            }
            // The wobble starts only through onReady, which loadEggImage calls just for an egg
            // that is hatching, and only on a card not yet hatched.
            loadEggImage(eggImage, info.gamificationEgg) {
                if (!info.isHatched) {
                    animateEgg(eggImage, info)
                }
            }

            eggImage.setOnClickListener {
                onEggClick(info, eggImage, it)
            }
        }
    }

    /**
     * alpha defaults to 0 so the hatch path can bind the creature invisibly and fade it in; a null
     * creature returns with the views unchanged.
     */
    fun bindCreature(
        creature: Creature?,
        alpha: Float = 0f,
    ) {
        creature ?: return
        binding
            .apply {
                // Image
                creatureImage.apply {
                    clipToOutline = true
                    visibility = View.VISIBLE
                    setAlpha(alpha)
                    ImageLoader.loadUrl(this, creature.creatureResource.url)
                }

                // Name
                hatchedCreatureName.apply {
                    visibility = View.VISIBLE
                    setAlpha(alpha)
                    text =
                        context.getString(
                            R.string.creature_collection_hatched_creature_name,
                            creature.name,
                        )
                }

                // Description
                hatchedCreatureDescription.apply {
                    visibility = View.VISIBLE
                    setAlpha(alpha)
                    setText(R.string.creature_collection_hatched_creature_description)
                }

                // Content description for the accessibility
                creatureImage.contentDescription = binding.hatchedCreatureName.text
            }
    }

    /**
     * Busy while an egg rotation runs or while the hatch request and its animation are in flight.
     */
    fun isBusy(): Boolean = animating || sendingHatchedEvent

    /**
     * Hides the ten views toggled by the three states; other views keep their visibility.
     */
    private fun hideAllViews() {
        with(binding) {
            eggHatchingProgress.visibility = View.GONE
            creatureImage.visibility = View.GONE
            coldStartGroup.visibility = View.GONE
            coldStartDescription.visibility = View.GONE
            eggImage.visibility = View.GONE
            hatchingDescription.visibility = View.GONE
            hatchingHint.visibility = View.GONE
            hatchingTime.visibility = View.GONE
            hatchedCreatureName.visibility = View.GONE
            hatchedCreatureDescription.visibility = View.GONE
        }
    }

    fun onAcceleratorClick(
        view: View,
        info: HatchingCardInfo,
    ) {
        // The accelerator opens only when the helper finds a hatching egg; otherwise a message is
        // shown on the tapped view.
        if (HatchingProgressHelper.instance.hasHatchingEgg(info.gamificationEgg)) {
            viewModel.openAccelerator()
        } else {
            MessageHelper.instance.showMessage(
                view,
                view.context.getString(R.string.creature_collection_accelerator_error_no_hatching_egg),
            )
        }
    }

    fun loadEggImage(
        lottie: LottieAnimationView,
        egg: GamificationEgg?,
        onReady: (() -> Unit)?,
    ) {
        // A null egg or a null resource returns without touching the view or calling onReady.
        val resource = egg?.resource ?: return
        val isHatching = egg.isHatching
        LottieAnimationViewUtil.bindResource(lottie, resource, !isHatching)
        if (isHatching) {
            onReady?.invoke()
        }
    }

    /**
     * The flag is set before the action call, so any bindStatus during this hatch skips hiding
     * views; the bar then animates to 1 over 20 ms.
     */
    fun startHatching(info: HatchingCardInfo) {
        hatchingStarted = true
        actions.startHatching(info.gamificationEgg)
        animateProgress(binding.eggHatchingProgress, 1f)
    }

    /**
     * Sent with a Status parameter of Completed for a ready egg, InProgress otherwise.
     */
    fun trackHatchingStatus(isReady: Boolean) {
        val value =
            when (isReady) {
                true -> "Completed"
                else -> "InProgress"
            }
        bigData
            .event(BigDataEvent.CreatureCollectionEvents.HatchingEventIds.status())
            .param("Status", value)
            .send()
    }

    fun sendHatchedEvent(
        view: LottieAnimationView,
        info: HatchingCardInfo,
    ) {
        // Returning while busy leaves hatchedEventPending set, so the rotation listener can retry
        // once it finishes.
        if (isBusy()) return

        hatchedEventPending = false
        sendingHatchedEvent = true
        info.gamificationEgg?.egg?.let { egg ->
            val callback: (Result<Creature?>) -> Unit =
                { result: Result<Creature?> ->
                    if (result.isSuccess) {
                        // The creature is stored on info and bound at alpha 0 before the egg-out
                        // animation, so the fade-in has content ready.
                        info.creature = result.getOrNull()
                        // The gamification alarm is refreshed with the root view's context.
                        GamificationAlarmReceiver.updateAlarm(binding.root.context)
                        bindCreature(result.getOrNull())
                        view.p()
                        startHatchingAnimation()
                    } else {
                        // Failure clears only the sending flag, so a later tap on the ready egg
                        // can try again.
                        sendingHatchedEvent = false
                    }
                }
            actions.sendHatchedEvent(egg, callback)
        }
    }

    /**
     * Hides the progress, egg and description, then animates the creature image in, then shows the
     * name and description; only that last callback clears sendingHatchedEvent and
     * hatchingStarted, ending the busy state.
     */
    fun startHatchingAnimation() {
        with(binding) {
            EggHatchingAnimationHelper.instance.hideEgg(
                eggHatchingProgress,
                eggImage,
                hatchingDescription,
                onFinished = {
                    creatureImage.hide()
                    EggHatchingAnimationHelper.instance.animateCreatureIn(creatureImage)
                    EggHatchingAnimationHelper.instance.showCreatureInfo(
                        hatchedCreatureName,
                        hatchedCreatureDescription,
                        onFinished = {
                            sendingHatchedEvent = false
                            hatchingStarted = false
                        },
                    )
                },
            )
        }
    }

    fun animateProgress(
        progressBar: CircularProgressBar,
        progress: Float,
    ) {
        // Duration is 20 ms per unit of progress: progress 1 gives 20 ms, 0.5 gives 10 ms;
        // multiplying by 1f leaves the value unchanged.
        progressBar.setProgressWithAnimation(
            1f * progress,
            (20 * progress).toLong(),
            EggHatchingAnimationHelper.instance.getSineInOut90Interpolator(progressBar),
        )
    }

    fun animateEgg(
        lottieView: LottieAnimationView,
        info: HatchingCardInfo,
    ) {
        // Local to each animateEgg call and shared by the listener across its repeated rotations.
        var rotatedCount = 0
        // Rotates the egg up to three times, or sends the hatched event once it is pending
        val animationListener: Animation.AnimationListener =
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    animating = true
                }

                // After each turn and a 500 ms delay, a pending send wins, then another rotation
                // while fewer than three are done, else the chain stops; for example, counts 1 and
                // 2 rotate again, and count 3 clears animating.
                override fun onAnimationEnd(animation: Animation) {
                    rotatedCount++
                    lottieView.postDelayed({
                        if (hatchedEventPending) {
                            // Cleared before the call because sendHatchedEvent returns early while
                            // busy.
                            animating = false
                            sendHatchedEvent(lottieView, info)
                        } else if (rotatedCount < 3) {
                            // The same listener is passed, so rotatedCount keeps counting across
                            // turns.
                            EggHatchingAnimationHelper.instance.startEggRotation(lottieView, this)
                        } else {
                            animating = false
                        }
                    }, 500L)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }
        // Starts the first rotation; later turns come from the listener.
        EggHatchingAnimationHelper.instance.startEggRotation(lottieView, animationListener)
    }
}
