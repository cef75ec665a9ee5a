/*
 * Toolbar option row that inflates a description and a value text view into a container. After
 * each layout pass it resizes the description so it fits between the anchor text and the value.
 * The anchor is the first child of the grandparent, taken in onAttachedToWindow when it is a
 * TextView. Without it, measureAvailableWidth returns 0, giving the description zero width and no
 * end margin. setOptionDescription also measures a space character, which becomes the end margin
 * whenever the width is nonzero.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper

class GotchaToolbarOptionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var spaceWidth = 0
    private var container: ViewGroup? = null
    private var descriptionView: TextView? = null
    private var valueView: TextView? = null
    private var anchorView: TextView? = null

    init {
        inflate(context, GamelabLayouts.gotcha_toolbar_option_layout, this)
        container = findViewById(GamelabIds.gotcha_toolbar_option_container)
        val desc = findViewById<TextView>(GamelabIds.gotcha_toolbar_option_description)
        DimensionHelper.setupTextView(desc)
        descriptionView = desc
        val value = findViewById<TextView>(GamelabIds.gotcha_toolbar_option_value)
        DimensionHelper.setupTextView(value)
        valueView = value
    }

    fun setOptionDescription(description: String) {
        descriptionView?.setText(description)
        spaceWidth = measureSpaceWidth()
    }

    fun setOptionValue(value: String) {
        valueView?.setText(value)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val textView = descriptionView ?: return
        val params = textView.layoutParams
        val width = measureAvailableWidth()
        // Setting layoutParams requests another layout, so returning when the width is unchanged
        // keeps onLayout from re-triggering itself forever.
        if (params.width == width) {
            return
        }

        params.width = width
        if (params is ConstraintLayout.LayoutParams) {
            // A zero-width description gets no end margin, so an empty slot takes no space.
            if (width == 0) {
                params.setMarginEnd(0)
            } else {
                params.setMarginEnd(spaceWidth)
            }
        }

        textView.layoutParams = params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Any non-ViewGroup grandparent or non-TextView first child leaves anchorView null.
        val grandParent = parent.parent as? ViewGroup ?: return
        val anchor = grandParent.getChildAt(0) as? TextView ?: return

        anchorView = anchor
    }

    private fun measureTextWidth(target: TextView): Float = target.paint.measureText(target.text.toString())

    private fun measureSpaceWidth(): Int = (descriptionView?.paint?.measureText(" ") ?: 0f).toInt()

    // Width left for the description between the anchor's text and the value view
    private fun measureAvailableWidth(): Int {
        val anchor = anchorView ?: return 0
        val description = descriptionView ?: return 0
        val value = valueView ?: return 0
        val parent = container ?: return 0

        val anchorWidth = anchor.measuredWidth
        val anchorTextWidth = measureTextWidth(anchor)
        val anchorSpaceWidth = anchorWidth - anchorTextWidth
        val valuePosition = DimensionHelper.getRelativePosition(anchor, value)
        val descriptionTextWidth = measureTextWidth(description)

        val valueOffset = valuePosition.x - anchorTextWidth
        val parentLayoutParams = parent.layoutParams
        val parentLeftMargin = if (parentLayoutParams is ViewGroup.MarginLayoutParams) {
            parentLayoutParams.marginStart
        } else {
            0
        }

        val parentRightMargin = if (parentLayoutParams is ViewGroup.MarginLayoutParams) {
            parentLayoutParams.marginEnd
        } else {
            0
        }

        val descriptionOffsetWidth = valueOffset - parentLeftMargin - parentRightMargin
        return if (anchorSpaceWidth >= 0 && descriptionOffsetWidth >= descriptionTextWidth) {
            descriptionTextWidth.toInt()
        } else {
            val width = (descriptionOffsetWidth + anchorSpaceWidth).toInt()
            if (width >= 0) {
                width
            } else {
                0
            }
        }
    }
}
