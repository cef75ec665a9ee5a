/*
 * Draws a text label beside or below the avatar circle of FingerFeedbackView and hides the dots
 * that fall under that label. The text, alignment, paddings and line count come from layout
 * attributes and setters. invalidateDrawData builds a StaticLayout sized to the room the circle
 * leaves. It also sets the drawing anchor textDrawX/textDrawY and a padded rectangle mLabelRect.
 * onDraw paints the superclass content first and then the label at that anchor, and drawOneDot
 * checks each dot against mLabelRect. Any change to text, size or alignment has to pass through
 * invalidateDrawData before the next draw, or the old layout and positions are drawn.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import kotlin.math.max

class LabeledUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FingerFeedbackView(context, attrs) {

    /**
     * Each side is paired with the paint alignment that faces the avatar: a LEFT label is
     * right-aligned and a RIGHT label is left-aligned. BOTTOM_VERTICAL also carries a 90-degree
     * rotation that drawLabel applies.
     */
    enum class LabelAlign(val paintAlign: Paint.Align, val degrees: Float = 0f) {
        LEFT(Paint.Align.RIGHT),
        RIGHT(Paint.Align.LEFT),
        BOTTOM(Paint.Align.CENTER),
        BOTTOM_VERTICAL(Paint.Align.LEFT, 90f)
    }

    internal var label = "Name"
        set(value) {
            field = value
            invalidateDrawData()
            invalidate()
        }

    private val mLabelPaint = TextPaint().apply {
        color = GotchaHelper.resColor(this@LabeledUserView, R.color.gotcha_text_friends)
        typeface = Typeface.DEFAULT
        textSize =
            resources.getDimension(R.dimen.gotcha_game_avatar_view_label_size_def)
        isAntiAlias = true
    }
    private var textLayout: StaticLayout? = null
    private val mLabelRect = RectF()
    private var textDrawX = 0f
    private var textDrawY = 0f
    /**
     * Read once at construction. mLabelRect is grown by this amount on every side, so dots just
     * outside the text are skipped too.
     */
    private val labelCircleSkipOffset = mDotRadius

    /**
     * These are plain fields, so changing them does not rebuild the label; invalidateDrawData must
     * run afterwards.
     */
    internal var labelAlign: LabelAlign
    internal var offsetCircleVertical: Float = 0f

    private val labelFromIconPadding: Float
    private val labelSidePadding: Float
    private val labelMaxLines: Int


    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabeledUserView, 0, 0)
        // The attribute value is used as an index in declaration order, so 0 to 3 map to LEFT,
        // RIGHT, BOTTOM and BOTTOM_VERTICAL, and the default 0 gives LEFT.
        labelAlign =
            LabelAlign.values()[a.getInt(
                R.styleable.LabeledUserView_lab_gotcha_label_avatar_view_text_align,
                0
            )]
        offsetCircleVertical =
            a.getDimension(
                R.styleable.LabeledUserView_lab_gotcha_label_avatar_view_circle_center_vertical_offset,
                0f
            )
        labelMaxLines = a.getInt(R.styleable.LabeledUserView_lab_gotcha_label_avatar_view_label_max_lines, 1)
        labelFromIconPadding =
            a.getDimension(
                R.styleable.LabeledUserView_lab_gotcha_label_avatar_view_label_from_icon_padding,
                GotchaHelper.resDim(this, R.dimen.gotcha_game_avatar_view_label_horizontal_padding_def)
            )
        labelSidePadding =
            a.getDimension(
                R.styleable.LabeledUserView_lab_gotcha_label_avatar_view_label_side_padding,
                GotchaHelper.resDim(this, R.dimen.gotcha_game_avatar_view_label_side_padding_def)
            )
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLabel(canvas)
    }

    override fun invalidateDrawData() {
        super.invalidateDrawData()
        updateLabelData()
    }

    /**
     * Returns the line width the label may use on its side of the circle. For LEFT with width 200,
     * circleCenterX 150, radius 30, icon padding 10 and side padding 8: the need is 50+30+10=90,
     * the remainder is 110, and the result is 102.
     */
    private fun getWidthSpaceForLabel(labelAlign: LabelAlign): Int {
        if (width > 0) {
            when (labelAlign) {
                LabelAlign.LEFT -> {
                    val widthNeed = (this.width - this.circleCenterX) + this.circleBackgroundRadius +
                            labelFromIconPadding
                    val widthRemain = this.width - widthNeed
                    return max(0, (widthRemain - labelSidePadding).toInt())
                }
                LabelAlign.RIGHT -> {
                    val widthNeed = circleCenterX +
                            circleBackgroundRadius +
                            labelFromIconPadding
                    val widthRemain = (this.width - widthNeed)
                    return max(0, (widthRemain - labelSidePadding).toInt())
                }
                LabelAlign.BOTTOM -> {
                    return max(0, (width - labelSidePadding * 2f).toInt())
                }
                // The rotated text runs downward, so the room it gets is the height below the
                // circle.
                LabelAlign.BOTTOM_VERTICAL -> {
                    val heightNeed = circleBackgroundRadius + circleCenterY
                    val heightRemain = height - heightNeed
                    return max(0, (heightRemain - labelFromIconPadding).toInt())
                }
            }
        }
        // Before the view is laid out, the width is 0 and the label gets no room.
        return 0
    }

    private fun updateLabelData() {

        mLabelPaint.textAlign = labelAlign.paintAlign
        val labelWidth = getWidthSpaceForLabel(labelAlign)

        // Wraps the text within labelWidth, keeps at most labelMaxLines lines and ends the last
        // one with an ellipsis.
        val layout = StaticLayout.Builder.obtain(label, 0, label.length, mLabelPaint, labelWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setMaxLines(labelMaxLines)
            .setEllipsizedWidth(labelWidth)
            .setLineSpacing(0f, 1f)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
        textLayout = layout

        var left: Float
        var top: Float
        var right: Float
        var bottom: Float

        when (labelAlign) {
            LabelAlign.LEFT -> {
                textDrawX = circleCenterX - circleBackgroundRadius - labelFromIconPadding
                textDrawY = (height - layout.height) / 2f

                left = textDrawX - layout.width
                top = textDrawY
                right = textDrawX
                bottom = textDrawY + layout.height
            }
            LabelAlign.RIGHT -> {
                textDrawX = circleCenterX + circleBackgroundRadius + labelFromIconPadding
                textDrawY = (height - layout.height) / 2f

                left = textDrawX
                top = textDrawY
                right = textDrawX + layout.width
                bottom = textDrawY + layout.height
            }
            LabelAlign.BOTTOM -> {
                textDrawX = circleCenterX
                textDrawY = (height - layout.height).toFloat()

                left = textDrawX - layout.width * 0.5f
                top = textDrawY
                right = left + layout.width
                bottom = textDrawY + layout.height
            }
            LabelAlign.BOTTOM_VERTICAL -> {
                // After the 90-degree rotation, lines run downward and stack toward smaller x, so
                // the anchor is the block's right edge. With width 100 and a layout height 20, the
                // anchor is at 60, which centres the block between 40 and 60.
                textDrawX = width * 0.5f + layout.height * 0.5f
                textDrawY = circleCenterY + circleBackgroundRadius + labelFromIconPadding * 0.5f

                left = textDrawX - layout.height
                top = textDrawY
                right = textDrawX
                bottom = textDrawY + layout.width
            }
        }

        mLabelRect.set(left, top, right, bottom)
        // A negative inset grows the rectangle: with a dot radius of 4, the span 10..50 becomes
        // 6..54.
        mLabelRect.inset(-labelCircleSkipOffset, -labelCircleSkipOffset)
    }

    private fun drawLabel(canvas: Canvas) {
        canvas.save()
        // The canvas is translated before it is rotated, so the rotation pivots on the label
        // anchor. save and restore keep both transforms away from later drawing.
        canvas.translate(textDrawX, textDrawY)
        canvas.rotate(labelAlign.degrees)
        textLayout?.draw(canvas)
        canvas.restore()
    }

    // Dots covered by the label area are not drawn
    override fun drawOneDot(canvas: Canvas, x: Float, y: Float) {
        if (!mLabelRect.contains(x, y))
            super.drawOneDot(canvas, x, y)
    }

    /**
     * Every circleCenterY read in this class includes the attribute offset, including the
     * BOTTOM_VERTICAL room and position.
     */
    override val circleCenterY: Float
        get() = super.circleCenterY + offsetCircleVertical


    fun setTextSize(textSize: Float) {
        mLabelPaint.textSize = textSize
        invalidateDrawData()
        invalidate()
    }
}
