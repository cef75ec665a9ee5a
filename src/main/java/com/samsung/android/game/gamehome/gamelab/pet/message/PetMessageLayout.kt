/*
 * Shows a speech bubble next to an anchor view inside a parent container, with text and either
 * yes/no buttons or a home icon. Callers supply the anchor and parent first, and may set a pet
 * level and offset. Every show path goes through showText, which fades the bubble in if it is
 * hidden and posts updatePosition. That step turns the screen positions of the anchor and parent
 * into translations for the bubble, then places the PetMessageArrow toward the anchor and chooses
 * its direction.
 */
package com.samsung.android.game.gamehome.gamelab.pet.message

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.pet.utils.ViewUtils
import com.samsung.android.game.gamehome.log.logger.GLog

class PetMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textview: TextView
    private val buttonYes: View
    private val buttonNo: View
    private val homeIcon: View
    private val messageArrow: PetMessageArrow
    private val contentContainer: ViewGroup
    /**
     * Horizontal clamping keeps at least this gap from the parent's left and right edges.
     */
    private val minScreenBorderOffset: Int

    /**
     * If either the anchor or the parent is still null, updatePosition returns without moving the
     * bubble or its arrow.
     */
    private var anchor: View? = null
    private var parent: ViewGroup? = null
    /**
     * Added to Y when the bubble sits above the anchor and subtracted when it sits below; unused
     * in the centred fallback.
     */
    private var petOffset: Int = 0
    /**
     * Set by setPetLevel and applied only when the bubble is placed above the anchor.
     */
    private var marginBottom: Int = 0

    init {
        inflate(context, R.layout.pet_message_layout, this)
        textview = findViewById(R.id.pet_message_tv)
        buttonYes = findViewById(R.id.yes_button)
        buttonNo = findViewById(R.id.no_button)
        homeIcon = findViewById(R.id.icon_home)
        messageArrow = findViewById(R.id.pet_message_arrow)
        contentContainer = findViewById(R.id.pet_content_container)
        minScreenBorderOffset = resources.getDimension(R.dimen.margin_9dp).toInt()
    }

    fun setAnchor(anchor: View) {
        this.anchor = anchor
    }

    fun setParent(parent: ViewGroup) {
        this.parent = parent
    }

    fun setPetLevel(level: Int) {
        // Any level other than 1 to 4, including zero or negative values, falls through to the
        // level 5 margin.
        val id = when (level) {
            1 -> R.dimen.pet_messages_margin_bottom_lvl_1
            2 -> R.dimen.pet_messages_margin_bottom_lvl_2
            3 -> R.dimen.pet_messages_margin_bottom_lvl_3
            4 -> R.dimen.pet_messages_margin_bottom_lvl_4
            else -> R.dimen.pet_messages_margin_bottom_lvl_5
        }
        marginBottom = resources.getDimension(id).toInt()
    }

    fun showQuestion(text: String, onYes: OnClickListener, onNo: OnClickListener) {
        showText(text)
        showButtons(true)
        buttonYes.setOnClickListener(onYes)
        buttonNo.setOnClickListener(onNo)
    }

    fun showText(text: String) {
        // The bubble fades in only when it was hidden, so repeated calls while it is visible just
        // swap the text without restarting the animation.
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            alpha = 0f
            animate().setDuration(300).alpha(1f).start()
        }
        textview.text = text
        ViewUtils.gone(homeIcon)
        // Positioning is posted rather than run directly, so it reads width and height after the
        // view has had a chance to lay out the new text.
        postDelayed({ updatePosition() }, 1)
    }

    fun showPetHomeMenu() {
        val text = context.getString(R.string.pets_home)
        showText(text)
        // The home menu hides the yes/no buttons, and homeIcon visibility is what isPetHomeMenu
        // reports.
        showButtons(false)
        ViewUtils.visible(homeIcon)
    }

    fun isPetHomeMenu(): Boolean {
        return homeIcon.visibility == VISIBLE
    }

    fun setHomeMenuListener(clickListener: OnClickListener) {
        // The listener is never cleared, so clicks on the container still reach it while a
        // question or plain text is shown.
        contentContainer.setOnClickListener(clickListener)
    }

    private fun showButtons(show: Boolean) {
        val visible = if (show) VISIBLE else GONE
        buttonNo.visibility = visible
        buttonYes.visibility = visible
    }

    fun hide() {
        // Buttons are hidden here too, so a later showText call shows no stale yes/no buttons
        // unless showQuestion turns them on again.
        showButtons(false)
        visibility = GONE
    }

    private fun updatePosition() {
        val anchor = anchor
        anchor ?: return
        val parent = parent
        parent ?: return
        val target = calculateRelativePosition(anchor, parent)

        GLog.d("set TranslationY = ${target.y}, currentTrY = $translationY, y = $y")
        // These assignments overwrite earlier translations, and the target is measured from the
        // parent's top-left, not from the bubble's current place.
        translationY = target.y.toFloat()

        GLog.d("set TranslationX = ${target.x}, currentTrX = $translationX, x = $x")
        translationX = target.x.toFloat()

        updateArrow(anchor)
    }

    private fun updateArrow(anchor: View) {
        // A positive y here is treated as the anchor lying below the bubble, which puts the arrow
        // on the bubble's bottom edge.
        val arrowPadding = ViewUtils.getRelativePositionBetweenView(this, anchor)
        val containerPosition = ViewUtils.getRelativePositionBetweenView(this, contentContainer)
        // The arrow is measured once without constraints if it has no size yet, because the
        // top-edge branch needs its measuredWidth and measuredHeight.
        if (messageArrow.measuredWidth == 0) {
            messageArrow.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        }

        var y: Float
        var x: Float

        if (arrowPadding.y > 0) {
            // arrow will be attached to the bottom edge of bubble
            messageArrow.setDirection(1)
            y = containerPosition.y.toFloat() + contentContainer.height
            // The arrow's left edge, where direction 1 has its vertical side, lands on the
            // anchor's centre: an anchor at x 100 with width 60 gives x 130 (integer halving).
            x = arrowPadding.x.toFloat() + anchor.width / 2
        } else {
            // arrow will be attached to the top edge of bubble
            y = containerPosition.y.toFloat() - messageArrow.measuredHeight
            // The arrow is shifted up by its height and left by its width, so its right edge meets
            // the anchor's centre: anchor x 100, width 60 and arrow width 20 give x 110.
            x = arrowPadding.x.toFloat() + anchor.width / 2 - messageArrow.measuredWidth
            messageArrow.setDirection(3)
        }

        ViewUtils.visible(messageArrow)
        messageArrow.translationX = x
        messageArrow.translationY = y
    }

    private fun calculateRelativePosition(anchor: View, parent: ViewGroup): Point {
        val selfWidth = width
        val selfHeight = height
        val anchorGlobalPosition = ViewUtils.getRelativeScreenPosition(anchor)
        val parentGlobalPosition = ViewUtils.getRelativeScreenPosition(parent)

        val parentGlobalLeft = parentGlobalPosition.x
        val parentWidth = parent.width

        var positionY = anchorGlobalPosition.y - parentGlobalPosition.y
        val positionX = (anchorGlobalPosition.x - parentGlobalLeft)

        positionY = when {
            // Placing the bubble above the anchor is tried first: with anchor y 500, parent y 100
            // and bubble height 200, 300 > 100 holds, so positionY is 400 - 200 + marginBottom +
            // petOffset.
            anchorGlobalPosition.y - selfHeight > parentGlobalPosition.y -> {
                GLog.d("Y enough space to show above anchor")
                positionY - selfHeight + marginBottom + petOffset
            }

            // Otherwise the bubble goes below the anchor, but only if its whole height fits above
            // the parent's bottom edge.
            anchorGlobalPosition.y + anchor.height + selfHeight <
                    parentGlobalPosition.y + parent.height -> {
                GLog.d("Y enough space to show below anchor")
                positionY + anchor.height - petOffset
            }

            else -> {
                GLog.d("Y not enough space to show. just showing in center")
                // When neither side fits, the bubble is centred vertically on the anchor.
                positionY + anchor.height / 2 - selfHeight / 2
            }
        }

        // A positive diff means the bubble is wider than the anchor, and subtracting diff / 2
        // centres it over the anchor.
        val diff = selfWidth - anchor.width

        // the bubble is only kept inside the screen borders when it is wider than the anchor and fits the parent
        val positionXCalculated = if (diff > 0 && parentWidth >= selfWidth) {
            val positionXOffset = positionX - diff / 2
            when {
                // Example with parent width 1000, bubble width 400 and border 9: an anchor at x
                // 700, width 100, gives offset 550 and 950 < 991, so the bubble stays centred; an
                // anchor at 850 gives 1100 > 991, so it is clamped to 591.
                positionXOffset > minScreenBorderOffset
                        && positionXOffset + selfWidth < parentWidth - minScreenBorderOffset -> {
                    GLog.d("X enough space to show in center")
                    positionXOffset
                }

                positionXOffset + selfWidth > parentWidth - minScreenBorderOffset -> {
                    GLog.d("X not enough space to right of anchor")
                    parentWidth - selfWidth - minScreenBorderOffset
                }

                else -> {
                    GLog.d("X not enough space to left of anchor")
                    minScreenBorderOffset
                }
            }
        } else {
            // A bubble no wider than the anchor, or wider than the parent, is centred on the
            // anchor without clamping; -diff / 2 shifts it right by half the width difference.
            positionX + -diff / 2
        }

        return Point(positionXCalculated, positionY)
    }

    fun setPetOffset(offset: Int) {
        // The offset is read only at the next updatePosition, so setting it does not move a bubble
        // that is already shown.
        this.petOffset = offset
    }
}
