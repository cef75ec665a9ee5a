/*
 * Binds a recycler-list hatchery card. On each emission of the item's hatchery data, it picks a
 * display state (no eggs, egg hatching or creature hatched), resets the card's views, fills the
 * views for that state and rewires the bottom buttons and accelerator grid. Tapping an egg does
 * one of two things: it sends a hatched event through onHatchedEvent, whose callback binds the
 * returned creature and plays the reveal, or it tries an immediate hatch that fills the progress
 * ring. Four boolean flags live on the binder instance, not on an item, so every row this binder
 * binds shares them; they block taps during animations and hand taps over between the shake
 * listener and the hatch path. Host code sets the callback properties, and any left null turn the
 * matching action into logging only.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData.Gamification
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class HatchingCardViewBinder(private val lifecycleOwner: LifecycleOwner) :
    ItemViewBinder<HatchingCardItem>(R.layout.view_creature_collection_hatching_card_view) {
    /**
     * Set when a finished egg is tapped. If a shake is running, the shake listener sees it after
     * the shake ends and sends the hatched event itself; sendHatchedEvent clears it once it gets
     * past its guard.
     */
    private var eggOnClicked = false
    /**
     * True from the start of each shake until the shake run stops after three shakes or hands off
     * to a pending tap.
     */
    private var isEggShaking = false
    /**
     * True from sendHatchedEvent until the callback reports no creature, no egg is found, or the
     * reveal animation finishes.
     */
    private var isEggHatching = false
    /**
     * Set when an immediate hatch succeeds and cleared when the reveal finishes. While set,
     * setHatchingStep keeps the current views instead of resetting them, and taps on an unfinished
     * egg are ignored.
     */
    private var isRandomHatching = false

    var onClickCreaturesButton: (() -> Unit)? = null
    var onClickEggsButton: (() -> Unit)? = null
    var onClickAcceleratorButton: ((acceleratorPercent: Int) -> Unit)? = null
    var onClickInfoButton: ((anchorView: View) -> Unit)? = null
    var onEggFinishedImmediately: ((HatcheryData?) -> Unit)? = null

    /**
     * The host must call the supplied callback with the creature, or with null to make the egg
     * tappable again.
     */
    var onHatchedEvent: ((egg: Egg, onCreatureHatched: (creature: Creature?) -> Unit) -> Unit)? =
        null

    /**
     * Removing this owner's observers before observing leaves one observer after a rebind, so each
     * emission redraws the card once. The emitted value itself is ignored; both handlers read
     * through data.
     */
    override fun bind(viewHolder: ViewHolder, data: HatchingCardItem) {
        data.hatcheryData.removeObservers(lifecycleOwner)
        data.hatcheryData.observe(lifecycleOwner, Observer {
            setHatchingStep(viewHolder, data)
            bindBottomCommonData(viewHolder, data)
        })
    }

    private fun setHatchingStep(viewHolder: ViewHolder, data: HatchingCardItem) {
        // A hatched creature on the item wins over whatever type the helper would report for the
        // current hatchery data.
        val type = when {
            data.isExistHatchedCreature() -> HatchingProgressType.CREATURE_HATCHED
            else -> HatcheryDataHelper.getHatchingProgressType(data.currentHatcheryData())
        }

        // Skipped during an immediate hatch so the progress ring animating toward 100 is not
        // hidden mid-fill.
        if (!isRandomHatching) {
            resetViews(viewHolder)
        }

        // Any other progress type leaves the card with every state view hidden by the reset.
        when (type) {
            HatchingProgressType.NO_EGGS -> setNoEggCase(viewHolder, data)
            HatchingProgressType.EGG_HATCHING -> setHatchingCase(viewHolder, data)
            // Start alpha 1 shows the creature at once, unlike the reveal path, which binds at
            // alpha 0 and fades in.
            HatchingProgressType.CREATURE_HATCHED -> bindHatchedCreature(viewHolder, data.hatchedCreature, 1f)
            else -> {
            }
        }
    }

    /**
     * Runs on every emission, so listeners and the accelerator grid are rebuilt from the latest
     * data each time.
     */
    private fun bindBottomCommonData(viewHolder: ViewHolder, data: HatchingCardItem) {
        setAcceleratorRecyclerView(viewHolder.get(R.id.accelerator_recyclerview), data)

        viewHolder.get<View>(R.id.eggs_button).setOnClickListener {
            BigData.logEvent(Gamification.eggs)
            onClickEggsButton?.invoke()
        }

        viewHolder.get<View>(R.id.creatures_button).setOnClickListener {
            BigData.logEvent(Gamification.creatures)
            onClickCreaturesButton?.invoke()
        }

        // Whether the info icon appears rests only on PlatformUtil.overPie().
        viewHolder.get<View>(R.id.info_image).run {
            if (isSmartTipSupported()) {
                visibility = View.VISIBLE
                setOnClickListener {
                    BigData.logEvent(Gamification.acceleratorInfo)
                    onClickInfoButton?.invoke(it)
                }
            } else {
                visibility = View.GONE
            }
        }

        val goButton = viewHolder.get<Button>(R.id.go_button)
        goButton.run {
            // The tint follows the enabled state. A disabled button ignores clicks, so the
            // listener is only attached when enabled.
            isEnabled = data.canUseAccelerator()

            backgroundTintList = ColorStateList.valueOf(
                if (isEnabled)
                    context.getColor(R.color.creature_collection_primary_color)
                else
                    context.getColor(R.color.creature_collection_go_button_color)
            )

            if (isEnabled) {
                // The percent is captured at bind time, so a tap sends the value from the latest
                // emission, not a fresh read.
                val accelerator = data.getAcceleratorPercent()
                setOnClickListener {
                    BigData.logEvent(Gamification.accelerator)
                    tryToUseAccelerator(context, accelerator, data)
                }
            }
        }
    }

    private fun tryToUseAccelerator(context: Context, accelerator: Int, data: HatchingCardItem) {
        // Even with Go enabled, the callback fires only when the helper reports a hatching egg;
        // otherwise a toast explains why nothing happened.
        if (HatcheryDataHelper.hasHatchingEggs(data.currentHatcheryData())) {
            onClickAcceleratorButton?.invoke(accelerator)
        } else {
            ToastUtil.showToast(
                context,
                R.string.creature_collection_accelerator_error_no_hatching_egg
            )
        }
    }

    private fun setNoEggCase(viewHolder: ViewHolder, data: HatchingCardItem) {
        viewHolder.get<View>(R.id.waiting_text).visibility = View.VISIBLE
        getEggHatchingProgress(viewHolder).run {
            visibility = View.VISIBLE
            alpha = 1f
            progress = HatcheryDataHelper.getHatchingProgressPercent(data.currentHatcheryData())
        }
        getColdStartDescription(viewHolder).visibility = View.VISIBLE

        // Summary data is observed separately, so the cold-start text can change without a
        // hatchery emission. Ready eggs take priority over a completed mission.
        data.summaryData.removeObservers(lifecycleOwner)
        data.summaryData.observe(lifecycleOwner, Observer {
            val descriptionStringResId = when {
                data.hasReadyEggs() -> R.string.creature_collection_cold_start_description_has_ready_eggs
                data.hasCompletedMission() -> R.string.creature_collection_card_description_no_ready_eggs_and_completed_mission
                else -> R.string.creature_collection_cold_start_description_no_ready_eggs
            }

            getColdStartDescription(viewHolder).setText(descriptionStringResId)
        })
    }

    private fun setHatchingCase(viewHolder: ViewHolder, data: HatchingCardItem) {
        getEggHatchingProgress(viewHolder).run {
            visibility = View.VISIBLE
            alpha = 1f
            progress = HatcheryDataHelper.getHatchingProgressPercent(data.currentHatcheryData())
        }
        bindEggImage(viewHolder, data)

        getHatchingDescription(viewHolder).run {
            visibility = View.VISIBLE
            alpha = 1f
            HatcheryDataHelper.getHatchingDescription(data.currentHatcheryData())?.let { setText(it) }
        }

        getRemainText(viewHolder).run {
            // The remain label and time are shown only while hatching is unfinished.
            visibility = getRemainTimeVisibility(data.isHatchingFinished())
        }

        getRemainTime(viewHolder).run {
            visibility = getRemainTimeVisibility(data.isHatchingFinished())
            text = HatcheryDataHelper.getEggRemainTimeText(data.currentHatcheryData())
        }
    }

    private fun bindEggImage(viewHolder: ViewHolder, data: HatchingCardItem) {
        getEggImage(viewHolder).run {
            visibility = View.VISIBLE
            alpha = 1f
            // The trailing block starts the shake loop unless the item already reports a hatched
            // creature.
            HatcheryDataHelper.setEggImage(this, data.currentHatcheryData()) {
                if (!data.isExistHatchedCreature()) {
                    startEggShakingAnimation(viewHolder, this, data)
                }
            }
            setOnClickListener {
                // A finished egg sends the hatched event. An unfinished one shakes once and asks
                // the item to hatch it immediately.
                val hatchingFinished = data.isHatchingFinished()
                if (hatchingFinished) {
                    if (isEggHatching) return@setOnClickListener // 중복 클릭 방지

                    // Set before calling sendHatchedEvent: if a shake is running, that call
                    // returns early and the shake listener sends the event after the shake ends.
                    eggOnClicked = true

                    sendHatchedEvent(viewHolder, this, data)
                } else {
                    if (isRandomHatching || isHatchingAnimating()) {
                        return@setOnClickListener
                    }
                    EggHatchingAnimationHelper.eggShakeAnimation(it)

                    data.tryToHatchImmediately {
                        successHatchImmediately(viewHolder, data)
                    }
                }
                // Only taps that pass the guards above reach the log, tagged by whether hatching
                // had finished.
                sendHatchLog(hatchingFinished)
            }
        }
    }

    private fun successHatchImmediately(viewHolder: ViewHolder, data: HatchingCardItem) {
        // Set before notifying the host so that any redraw that follows keeps the views while the
        // ring fills.
        isRandomHatching = true

        onEggFinishedImmediately?.invoke(data.currentHatcheryData())

        val interpolator = AnimationUtils.loadInterpolator(
            viewHolder.context,
            R.anim.interpolator_egg_hatching
        )
        // Animates the ring to full over 900 ms with the egg-hatching interpolator.
        getEggHatchingProgress(viewHolder).setProgressWithAnimation(
            100f,
            900L,
            interpolator
        )
    }

    private fun sendHatchLog(isHatchingFinished: Boolean) {
        val status = if (isHatchingFinished) "Completed" else "InProgress"
        BigData.with(Gamification.hatch)
            .put("Status", status)
            .logEvent()
    }

    private fun startEggShakingAnimation(
        viewHolder: ViewHolder,
        lottieView: LottieAnimationView,
        data: HatchingCardItem
    ) {
        // Counts finished shakes. After the first and second ends the count is 1 and 2, so another
        // shake runs after 500 ms. After the third end it is 3 and the loop stops, giving three
        // shakes at most.
        var curRepeatCount = 0
        val listener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                isEggShaking = true
            }

            override fun onAnimationEnd(animation: Animation) {
                curRepeatCount++
                lottieView.postDelayed({
                    // A tap made during the shake is served here. Shaking is cleared first so
                    // sendHatchedEvent's guard lets it through.
                    if (eggOnClicked) {
                        isEggShaking = false
                        sendHatchedEvent(viewHolder, lottieView, data)
                        return@postDelayed
                    }
                    if (curRepeatCount < 3) {
                        EggHatchingAnimationHelper.eggShakeAnimation(lottieView, this)
                    } else {
                        isEggShaking = false
                    }
                }, 500L)
            }
        }

        EggHatchingAnimationHelper.eggShakeAnimation(lottieView, listener)
    }

    private fun sendHatchedEvent(
        viewHolder: ViewHolder,
        lottieView: LottieAnimationView,
        data: HatchingCardItem
    ) {
        // Drops the request while a shake or reveal is running; a tap during a shake is retried by
        // the shake listener via eggOnClicked.
        if (isHatchingAnimating()) {
            return
        }
        isEggHatching = true
        eggOnClicked = false

        // The binding below runs only when the callback reports the hatched creature; with no egg,
        // the hatching flag is released at once.
        data.currentHatcheryData()?.egg?.let {
            // The binding below runs only when the callback reports the hatched creature. The
            // views stay as they are until then; with no creature the egg can be tapped again.
            onHatchedEvent?.invoke(it) { creature ->
                if (creature == null) {
                    isEggHatching = false
                    return@invoke
                }
                val context = viewHolder.context
                // The alarm is cancelled before the creature views are filled in.
                GamificationAlarmReceiver.cancelAlarm(context)

                // Bound at the default alpha 0 so startHatchingAnimation can fade the creature in.
                bindHatchedCreature(viewHolder, creature)
                lottieView.playAnimation()
                startHatchingAnimation(viewHolder)
            }
        } ?: run { isEggHatching = false }
    }

    /**
     * Hides the ring, egg and description, then shows the creature image and info. Only at the end
     * are both flags cleared, which makes egg taps work again.
     */
    private fun startHatchingAnimation(viewHolder: ViewHolder) {
        EggHatchingAnimationHelper.hideEggAnimation(
            getEggHatchingProgress(viewHolder),
            getEggImage(viewHolder),
            getHatchingDescription(viewHolder)
        ) {
            EggHatchingAnimationHelper.startShowingCreatureImage(
                getCreatureImage(viewHolder)
            )
            EggHatchingAnimationHelper.startShowingCreatureInfo(
                getCreatureName(viewHolder),
                getCreatureDescription(viewHolder)
            ) {
                isEggHatching = false
                isRandomHatching = false
            }
        }
    }

    private fun bindHatchedCreature(
        viewHolder: ViewHolder,
        creature: Creature?,
        startAlpha: Float = 0f
    ) {
        // A null creature leaves the views untouched.
        if (creature == null) return

        getCreatureImage(viewHolder).run {
            clipToOutline = true
            visibility = View.VISIBLE
            alpha = startAlpha
            val url = creature.creatureResource.url
            ImageLoader.loadImageFromUrl(getCreatureImage(viewHolder), url)
        }
        getCreatureName(viewHolder).run {
            visibility = View.VISIBLE
            alpha = startAlpha
            val name = context.getString(
                R.string.creature_collection_hatched_creature_name,
                creature.name
            )
            text = name
        }
        getCreatureDescription(viewHolder).run {
            visibility = View.VISIBLE
            alpha = startAlpha
            text = context.getString(R.string.creature_collection_hatched_creature_description)
        }
    }

    /**
     * Hides every state view so each step shows only its own; each bind path then sets the alpha
     * of the views it shows.
     */
    private fun resetViews(viewHolder: ViewHolder) {
        viewHolder.apply {
            get<View>(R.id.egg_hatching_progress).visibility = View.GONE
            get<View>(R.id.creature_image).visibility = View.GONE
            get<View>(R.id.waiting_text).visibility = View.GONE
            get<View>(R.id.coldstart_description).visibility = View.GONE
            get<View>(R.id.egg_image).visibility = View.GONE
            get<View>(R.id.hatching_description).visibility = View.GONE
            get<View>(R.id.remain_text).visibility = View.GONE
            get<View>(R.id.remain_time).visibility = View.GONE
            get<View>(R.id.hatched_creature_name).visibility = View.GONE
            get<View>(R.id.hatched_creature_description).visibility = View.GONE
        }
    }

    private fun setAcceleratorRecyclerView(
        acceleratorView: RecyclerView,
        data: HatchingCardItem
    ) {
        // Builds a fresh adapter in a 10-column vertical grid on each call, with one item per
        // filled cell.
        acceleratorView.clipToOutline = true

        val adapter =
            RecyclerViewBuilder(acceleratorView)
                .addViewBinder(AcceleratorProgressViewBinder())
                .setVerticalGridLayout(10, false)
                .build()

        val items = mutableListOf<AcceleratorProgressItem>()

        // 보여지는 grid 개수가 0일 수는 없으니 최소값은 1로...
        val lastIndex = if (data.canUseAccelerator()) {
            // For example, index 0 with the accelerator usable still gives one cell (item 1),
            // while index 4 gives items 1 to 4.
            data.getAcceleratorPercentIndex().coerceAtLeast(1)
        } else {
            // When the accelerator can't be used, index 0 gives the empty range 1..0 and so an
            // empty grid.
            data.getAcceleratorPercentIndex()
        }

        (1..lastIndex).forEach {
            items.add(AcceleratorProgressItem(it))
        }

        adapter.setDataList(items)
    }

    /**
     * Guards egg taps and hatched events while either animation is running.
     */
    private fun isHatchingAnimating() = isEggShaking || isEggHatching

    private fun isSmartTipSupported(): Boolean {
        return PlatformUtil.overPie()
    }

    private fun getColdStartDescription(viewHolder: ViewHolder): TextView =
        viewHolder.get(R.id.coldstart_description)

    private fun getEggHatchingProgress(viewHolder: ViewHolder): CircularProgressBar =
        viewHolder.get(R.id.egg_hatching_progress)

    private fun getEggImage(viewHolder: ViewHolder): LottieAnimationView =
        viewHolder.get(R.id.egg_image)

    private fun getHatchingDescription(viewHolder: ViewHolder): TextView =
        viewHolder.get(R.id.hatching_description)

    private fun getCreatureImage(viewHolder: ViewHolder): ImageView =
        viewHolder.get(R.id.creature_image)

    private fun getCreatureName(viewHolder: ViewHolder): TextView =
        viewHolder.get(R.id.hatched_creature_name)

    private fun getCreatureDescription(viewHolder: ViewHolder): TextView =
        viewHolder.get(R.id.hatched_creature_description)

    private fun getRemainText(viewHolder: ViewHolder): TextView =
        viewHolder.get(R.id.remain_text)

    private fun getRemainTime(viewHolder: ViewHolder): TextView =
        viewHolder.get(R.id.remain_time)

    /**
     * Used for both the remain label and the remain time so the two always show or hide together.
     */
    private fun getRemainTimeVisibility(isHatchingFinished: Boolean) =
        if (isHatchingFinished) View.GONE else View.VISIBLE
}
