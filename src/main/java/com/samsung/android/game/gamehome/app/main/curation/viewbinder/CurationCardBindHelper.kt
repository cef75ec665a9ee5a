/*
 * Binds a curation card's views from its model: title and subtitle into the header, the inner
 * list's top padding, and a Lottie highlight driven by the model's selectedState flow.
 * bindDetails, bindLaunch, bindCard and bindState only forward to the method that does the work.
 * The highlight runs as a chain: the collector plays it, its end starts a 250 ms fade of the
 * container, and the fade's end writes false back to selectedState, which the same collector then
 * sees and hides the container. The highlight's scale needs real sizes, so it is set only once the
 * root is laid out.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.value.ScaleXY
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import app.foryou.SwitchableAccessibilityDelegate
import evvevex.lib.recyclerview.ViewHolderScope
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding

/**
 * The steps the curation card binders share: header, highlight effect, list padding and the
 * inner list's reset.
 */
object CurationCardBindHelper {

    /**
     * The longer side keeps ratio 1 and the shorter one is scaled down: a 400x200 root gives
     * widthRatio 1 and heightRatio 0.5, while a square root gives 1 and 1.
     */
    fun updateHighlightColor(binding: MainContentsCurationCardViewBinding) {
        val width = binding.root.width
        val height = binding.root.height
        val widthRatio = if (width < height) width.toFloat() / height else 1f
        val heightRatio = if (height < width) height.toFloat() / width else 1f
        val highlightAnimation = binding.highlightAnimation
        highlightAnimation.addValueCallback(
            KeyPath("**", "Core Rectangle", "**"),
            LottieProperty.TRANSFORM_SCALE,
            LottieValueCallback(ScaleXY(widthRatio, heightRatio))
        )
    }

    /** Ranked lists get no top padding; the others the card's list padding. */
    fun bindBackground(binding: MainContentsCurationCardViewBinding, model: CurationCardModel) {
        // Only the first item decides the case, and an empty list leaves the padding as it was.
        val game = model.itemList.firstOrNull() ?: return

        val paddingTop = if (game is CurationItem.GameItem.Ranked) {
            0
        } else {
            val context = binding.root.context
            context.resources.getDimensionPixelSize(R.dimen.main_contents_curation_list_padding_top)
        }
        val rv = binding.recyclerView
        // Only the top padding changes; the other three sides keep their current values.
        rv.setPadding(rv.paddingLeft, paddingTop, rv.paddingRight, rv.paddingBottom)
    }

    fun bindDetails(binding: MainContentsCurationCardViewBinding, model: CurationCardModel) = bindBackground(binding, model)

    /**
     * While the card is selected (the tutorial points at it) the highlight plays once over it and
     * then fades out, which ends the selection.
     */
    fun bindLayout(
        binding: MainContentsCurationCardViewBinding,
        scope: ViewHolderScope,
        model: CurationCardModel
    ) {
        val animationContainer = binding.animationContainer
        val highlightAnimation = binding.highlightAnimation

        val alphaAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 250
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    animationContainer.isGone = true
                    // Writing false makes the collector below hide the container and stops a
                    // replay until the state turns true again.
                    model.selectedState.value = false
                }
            })
        }

        // The recycled view may still hold a listener from an earlier bind, so old ones are
        // dropped and one highlight end starts one fade.
        highlightAnimation.removeAllAnimatorListeners()
        highlightAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationContainer.startAnimation(alphaAnimation)
            }
        })

        // Before layout the root reports zero width and height; doOnLayout waits for a layout
        // pass, or runs at once if one is done.
        binding.root.doOnLayout {
            updateHighlightColor(binding)
        }

        // The collector lives in the holder's scope, and each emitted value sets the container's
        // visibility, with true also starting the highlight.
        scope.launch {
            model.selectedState.collect { selected ->
                animationContainer.isVisible = selected
                if (selected) highlightAnimation.playAnimation()
            }
        }
    }

    fun bindLaunch(binding: MainContentsCurationCardViewBinding, scope: ViewHolderScope, model: CurationCardModel) =
        bindLayout(binding, scope, model)

    fun bindHeader(
        binding: MainContentsCurationCardViewBinding,
        actions: CurationItemListener,
        model: CurationCardModel,
    ) {
        binding.title.text = model.title
        val subtitleView = binding.subtitle
        val subtitle = model.subtitle
        // A null, empty or blank subtitle is hidden with GONE, so it takes no space in the header.
        if (subtitle?.isNotBlank() == true) {
            subtitleView.isVisible = true
            subtitleView.text = subtitle
        } else {
            subtitleView.isGone = true
        }

        binding.header.apply {
            setOnClickListener {
                actions.onHeaderClicked(model)
            }

            // A title of "Top picks" reads as "Top picks, " followed by the view_more string.
            val description = model.title + ", " + binding.root.context.getString(R.string.view_more)

            accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            contentDescription = description
        }
    }

    fun bindCard(binding: MainContentsCurationCardViewBinding, actions: CurationItemListener, model: CurationCardModel) =
        bindHeader(binding, actions, model)

    /** Each bind builds the inner list anew, so the decorations of the last bind are removed first. */
    fun setupRecyclerView(binding: MainContentsCurationCardViewBinding) {
        val rv = binding.recyclerView
        // Always removing index 0 until the count reaches 0 clears every decoration, and it does
        // nothing when none are set.
        while (rv.itemDecorationCount > 0) rv.removeItemDecorationAt(0)
    }

    fun bindState(binding: MainContentsCurationCardViewBinding) = setupRecyclerView(binding)
}
