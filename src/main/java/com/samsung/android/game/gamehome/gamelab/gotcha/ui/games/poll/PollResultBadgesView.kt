/*
 * Draws a row of overlapping colored circles, one per color, with the color count written over the
 * first circle, and can run an animated spinner behind that first circle. setBadgeColors stores
 * the colors and selection and rebuilds the circle positions; onLayout rescales sizes to the view
 * height and repositions them. startSpinner builds a randomly themed spinner and turns off
 * clipping on nearby ancestors so the oversized drawable can spill past the view's bounds.
 * release, also run on detach, puts the ancestors' clipping flags back and stops the spinner.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.poll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.samsung.android.game.gamehome.gamelab.GamelabColors
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.GamelabDrawables
import com.samsung.android.game.gamehome.gamelab.SpinnerColors
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class PollResultBadgesView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Holds one circle's center and radius with its own anti-aliased paint, so onDraw needs no
     * per-frame color setup.
     */
    private class BadgeCircle(
        val x: Float,
        val y: Float,
        color: Int,
        val radius: Float
    ) {
        val paint = Paint().apply {
            this.color = color
            isAntiAlias = true
        }
    }

    /**
     * Snapshots an ancestor's three clipping flags at construction, so restore can write back
     * exactly what was there before clipping was turned off.
     */
    private class ClipState(
        private val viewGroup: ViewGroup
    ) {

        private val clipChildren = viewGroup.clipChildren

        private val clipToPadding = viewGroup.clipToPadding

        private val clipToOutline = viewGroup.clipToOutline

        fun restore() {
            viewGroup.apply {
                clipChildren = this@ClipState.clipChildren
                clipToPadding = this@ClipState.clipToPadding
                clipToOutline = this@ClipState.clipToOutline
            }
        }
    }

    private val baseWidth = DimensionHelper.getDimension(this, GamelabDimens.BASE_WIDTH)

    private val baseHeight = DimensionHelper.getDimension(this, GamelabDimens.BASE_HEIGHT)

    private val maxSpacing = DimensionHelper.getDimension(this, GamelabDimens.MAX_SPACING)

    private val countTextSize = DimensionHelper.getDimension(this, GamelabDimens.COUNT_TEXT_SIZE)

    private val boldTextSize = DimensionHelper.getDimension(this, GamelabDimens.BOLD_TEXT_SIZE)

    /**
     * Start at the base dimensions; scaleToHeight can only shrink them, so a later taller layout
     * keeps the reduced sizes.
     */
    private var smallBadgeSize = baseWidth

    private var largeBadgeSize = baseHeight

    private var currentSpacing = maxSpacing

    private val badges = mutableListOf<BadgeCircle>()

    private val colors = mutableListOf<Int>()

    private val textPaint = TextPaint().apply {
        textSize = countTextSize
        color = DimensionHelper.getColor(this@PollResultBadgesView, GamelabColors.COUNT_TEXT)
        isAntiAlias = true
        typeface = Typeface.DEFAULT
    }

    /**
     * Top-left corner where the count layout is drawn, filled in by layoutBadges.
     */
    private val textOffset = PointF()

    private var countLayout: StaticLayout? = null

    private var selected = false

    private val clipStates = mutableListOf<ClipState>()

    /**
     * Number of ancestors, counting upward from the direct parent, whose clipping is turned off
     * while the spinner runs.
     */
    private val maxParentDepth = 3

    private val spinnerScale = 2f

    /**
     * Eight multiples of 45 degrees; drawSpinner picks one at random on each frame.
     */
    private val rotationAngles = arrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f)

    private var spinner: AnimatedVectorDrawableCompat? = null

    private val spinnerDrawables = arrayOf(
        SpinnerColors.COLOR_1,
        SpinnerColors.COLOR_2,
        SpinnerColors.COLOR_3,
        SpinnerColors.COLOR_4,
    )

    fun setBadgeColors(src: List<Int>, selected: Boolean) {
        // The count text depends only on the number of colors, so the cached layout is dropped
        // only when that number changes.
        if (this.colors.size != src.size) {
            countLayout = null
        }

        // Runs before layoutBadges so the circle sizes and text paint already reflect the new
        // selection when positions are computed.
        setBoldState(selected)

        colors.clear()
        colors.addAll(src)
        layoutBadges()
    }

    fun release() {
        restoreParentClipping()

        // apply returns the spinner itself, so the early return happens only when no spinner
        // exists.
        spinner?.apply {
            a()
            stop()
        } ?: return

        spinner = null
    }

    fun startSpinner(delay: Long) {
        createSpinner()
        disableParentClipping()
        // The spinner is built and clipping is disabled right away, but animation starts 400 ms
        // plus the given delay later.
        postDelayed({
            spinner?.start()
            invalidate()
        }, 400 + delay)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    private fun setBoldState(selected: Boolean) {
        // Returns early when the selection is unchanged, which keeps the cached count layout.
        if (this.selected == selected) return

        this.selected = selected
        if (selected) {
            textPaint.typeface = Typeface.DEFAULT_BOLD
            // Scales the text by the same factor scaleToHeight uses, the current large size over
            // the base height.
            textPaint.textSize = boldTextSize * largeBadgeSize / baseHeight
        } else {
            textPaint.typeface = Typeface.DEFAULT
            textPaint.textSize = countTextSize * largeBadgeSize / baseHeight
        }

        scaleToHeight()

        // The paint changed, so the count layout is rebuilt with the new typeface and size on the
        // next layoutBadges.
        countLayout = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            scaleToHeight()
            layoutBadges()
        }
    }

    private fun scaleToHeight() {
        val newHeight = height

        // Shrinks only when the view is shorter than the large badge. With baseWidth 32,
        // baseHeight 48 and a height of 36, large becomes 36, small 24, and spacing and text scale
        // by 0.75.
        if (newHeight > 0 && largeBadgeSize > newHeight) {
            val ratio = baseHeight / baseWidth

            largeBadgeSize = newHeight.toFloat()
            smallBadgeSize = largeBadgeSize / ratio

            val scale = largeBadgeSize / baseHeight
            currentSpacing = maxSpacing * scale
            textPaint.textSize = (if (selected) boldTextSize else countTextSize) * scale
        }
    }

    private fun layoutBadges() {
        // With no size or no colors, nothing is drawn, but the cached count layout is kept.
        if (width == 0 || height == 0 || colors.isEmpty()) {
            badges.clear()
            invalidate()
            return
        }

        badges.clear()

        val numberLayout = countLayout ?: createCountLayout(colors.size.toString()).also {
            countLayout = it
        }

        val select = selected
        val bigSize = if (select) largeBadgeSize else smallBadgeSize

        // Centers the count horizontally within the first circle's slot and vertically within the
        // view.
        textOffset.x = (bigSize - numberLayout.width) * 0.5f
        textOffset.y = (height - numberLayout.height) * 0.5f

        val numberWidth = numberLayout.width.toFloat()
        val startY = height * 0.5f
        // The first slot is wide enough for both the circle and the text, and circles are placed
        // left to right starting from the first slot's center.
        val firstWidth = max(bigSize, numberWidth)
        var startX = firstWidth / 2

        // When selected, the larger first circle pushes the rest right by half the size
        // difference.
        val marginOthers = if (select) (largeBadgeSize - smallBadgeSize) * 0.5f else 0f
        // Spreads the circles across the remaining width, capped at currentSpacing. With width
        // 200, firstWidth 40 and 5 colors, this gives 160 / 4 = 40 before the cap; a single color
        // needs no spacing.
        val spacing = min(
            if (colors.size > 1) (width - firstWidth) / (colors.size - 1) else 0f,
            currentSpacing
        )

        for (i in colors.indices) {
            val large = i == 0 && select
            val size = if (large) largeBadgeSize else smallBadgeSize
            badges.add(BadgeCircle(startX, startY, colors[i], size * 0.5f))
            if (i == 0) {
                startX += marginOthers + spacing
            } else {
                startX += spacing
            }
        }

        invalidate()
    }

    private fun createCountLayout(text: String): StaticLayout {
        val textWidth = textPaint.measureText(text).toInt()
        // The layout width is the measured text width, so the one line fits without wrapping.
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, textWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setMaxLines(1)
            .setLineSpacing(0f, 1f)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
    }

    private fun disableParentClipping() {
        var depth = maxParentDepth
        var parentView = parent

        while (parentView is ViewGroup && depth > 0) {
            // Each ancestor's state is saved before its flags change, so restoreParentClipping can
            // undo them in any later call.
            clipStates.add(ClipState(parentView))
            parentView.apply {
                clipChildren = false
                clipToPadding = false
                clipToOutline = false
            }
            parentView = parentView.parent
            depth--
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The spinner is drawn just before the first circle, so it sits above the other circles
        // but under the first one, and the count text is drawn last, on top of everything.
        drawBadges(canvas) {
            drawSpinner(canvas)
        }

        drawCountText(canvas)
    }

    private fun drawBadges(canvas: Canvas, firstCallback: () -> Unit) {
        //draw from back for z-order
        for (i in badges.size - 1 downTo 0) {
            if (i == 0) {
                firstCallback()
            }
            badges[i].apply {
                canvas.drawCircle(x, y, radius, paint)
            }
        }
    }

    private fun drawCountText(canvas: Canvas) {
        canvas.apply {
            save()
            translate(textOffset.x, textOffset.y)
            countLayout?.draw(this)
            restore()
        }
    }

    private fun drawSpinner(canvas: Canvas) {
        spinner?.apply {
            canvas.save()
            // The spinner is rotated around its own bounds' center by a fresh random angle on each
            // draw.
            val angle = rotationAngles[Random.nextInt(rotationAngles.size)]
            val pivotX = bounds.centerX().toFloat()
            val pivotY = bounds.centerY().toFloat()
            canvas.rotate(angle, pivotX, pivotY)
            draw(canvas)
            canvas.restore()
        }
    }

    private fun restoreParentClipping() {
        clipStates.forEach { it.restore() }
        clipStates.clear()
    }

    private fun createSpinner() {
        // The earlier spinner's c callback registration stays in place, and its reference is
        // replaced below.
        spinner?.a()

        val index = Random.nextInt(spinnerDrawables.size)
        val spinnerRes = spinnerDrawables[index]
        val context = context
        // The drawable is inflated under one of four randomly chosen themes, so its appearance
        // comes from that theme.
        val wrapped = ContextThemeWrapper(context, spinnerRes)
        val spinner = AnimatedVectorDrawableCompat.create(wrapped, GamelabDrawables.SPINNER)
        spinner?.apply {
            c(animationCallback)
            setVisible(true, true)

            val badgeSize = (if (selected) largeBadgeSize else smallBadgeSize).toInt()
            // Bounds extend past the badge by spinnerMargin on the top and left. A 40 px badge
            // gives a margin of 40, so the bounds are (-40, -40, 80, 80), which is why ancestor
            // clipping is disabled.
            val spinnerMargin = (badgeSize * spinnerScale * 0.5f).toInt()
            val margin = -spinnerMargin
            val size = badgeSize + spinnerMargin
            setBounds(margin, margin, size, size)
        }

        this.spinner = spinner
    }

    private val animationCallback = object : Animatable2Compat.AnimationCallback() {
        // Restores the ancestors' clipping before startSpinner disables it again, so the saved
        // states do not pile up and hold stale flag values.
        override fun b(drawable: Drawable?) {
            super.b(drawable)
            restoreParentClipping()
            startSpinner(0)
        }
    }

}
