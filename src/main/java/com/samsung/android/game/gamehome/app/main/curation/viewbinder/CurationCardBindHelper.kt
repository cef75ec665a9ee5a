package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import app.support.GameCardTracker
import android.view.animation.AlphaAnimation
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.appbar.y_2
import com.samsung.android.game.gamehome.R
import ea.e_2
import app.gamelist.RankedGameItem
import app.gamelist.SelectableAppItem
import app.main.gamelist.ScaleCallback
import app.main.gamelist.VisibilityAnimationListener
import i5.StringFormatter
import app.foryou.SwitchableAccessibilityDelegate
import evvevex.lib.recyclerview.ViewHolderScope
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import z9.f_2
import z9.v_2

object CurationCardBindHelper {

    fun updateHighlightColor(binding: MainContentsCurationCardViewBinding) {
        val width = binding.root.width
        val height = binding.root.height
        // The shorter side is scaled against the longer one. For 300x600 this gives 0.5 and 1. For
        // a square, or a 0x0 root before layout, both are 1 and nothing divides by zero.
        val widthRatio = if (width < height) width.toFloat() / height else 1f
        val heightRatio = if (height < width) height.toFloat() / width else 1f
        val highlightAnimation = binding.highlightAnimation
        highlightAnimation.i.a(
            e_2("**", "Core Rectangle", "**"),
            v_2.f,
            f_2(ScaleCallback(widthRatio, heightRatio))
        )
    }

    fun applyListPadding(binding: MainContentsCurationCardViewBinding, model: SelectableAppItem) {
        // With an empty app list the padding is left as it was.
        val game = model.appList.firstOrNull() ?: return

        // Ranked lists get no top padding. Other lists use the dimension resource.
        val paddingTop = if (game is RankedGameItem) {
            0
        } else {
            val context = binding.root.context
            context.resources.getDimensionPixelSize(R.dimen.main_contents_curation_list_padding_top)
        }
        val rv = binding.recyclerView
        rv.setPadding(rv.paddingLeft, paddingTop, rv.paddingRight, rv.paddingBottom)
    }

    fun bindEffect(
        binding: MainContentsCurationCardViewBinding,
        scope: ViewHolderScope,
        model: SelectableAppItem
    ) {
        val animationContainer = binding.animationContainer
        val highlightAnimation = binding.highlightAnimation

        val alphaAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 250
            setAnimationListener(VisibilityAnimationListener(animationContainer, model))
        }

        val lottieDrawable = highlightAnimation.i
        // Old listeners are cleared first so that rebinding the same card does not stack them.
        lottieDrawable.c.removeAllListeners()
        lottieDrawable.c.addListener(y_2(1, animationContainer, alphaAnimation))

        // The ratios need the real size, so the update waits until the root is laid out, or runs
        // at once if it already is.
        binding.root.doOnLayout {
            updateHighlightColor(binding)
        }

        scope.launch {
            highlightAnimation.playAnimation()
        }
    }

    fun bindCurationCard(
        binding: MainContentsCurationCardViewBinding,
        actions: GameCardTracker,
        model: SelectableAppItem,
    ) {
        binding.title.text = model.iconUrl
        val subtitleView = binding.subtitle
        val subtitle = model.subtitle
        // A null or blank subtitle hides the view entirely.
        if (subtitle?.isNotBlank() == true) {
            subtitleView.isVisible = true
            subtitleView.text = subtitle
        } else {
            subtitleView.isGone = true
        }

        binding.header.apply {
            setOnClickListener { view ->
                actions.onCurationHeaderClick(this@CurationCardBindHelper, view, model)
            }

            val description = StringFormatter.join(
                model.iconUrl,
                ", ",
                binding.root.context.getString(R.string.view_more)
            )

            accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            contentDescription = description
        }
    }
}
