package com.samsung.android.game.gamehome.app.mygames

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.mygames.action.CardPathBuilder
import com.samsung.android.game.gamehome.R
import kotlin.math.max

/**
 * Container layout for the library expandable card.
 *
 * Draws the card background behind the expanded game list, clipped to the list's vertical content
 * range and rounded at the bottom when the last item is shown.
 */
class LibraryCardContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /** Background surface paint used for drawing */
    private val backgroundPaint: Paint

    /** Cached corner shape builder used for rounded card rendering. */
    private val cornerShape = CardPathBuilder(context)

    /** RecyclerView containing the expanded library items */
    private lateinit var libraryList: RecyclerView

    /** Temporary rect object reused to avoid allocations inside dispatchDraw */
    private val tempRect = Rect()

    init {

        // Create the reusable background paint with the surface color.
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.basic_token_sys_surface)
        }
    }

    /**
     * Dispatch drawing to children but intercept drawing to:
     *  - compute the expanded list's vertical content range
     *  - clip to that vertical band and fill the background there (only when needed)
     */
    override fun dispatchDraw(canvas: Canvas) {

        // The background is filled only for a visible, non-empty list; otherwise children draw
        // with no fill behind them.
        if (libraryList.visibility == View.VISIBLE) {

            val adapterItemCount = libraryList.adapter?.itemCount ?: 0

            if (adapterItemCount != 0) {
                // Current RecyclerView bounds in the container's coordinate space.
                val originLeft = libraryList.x
                // x and y include translation, so the band follows the list while it is animated.
                val originTop = libraryList.y
                val originRight = originLeft + libraryList.width
                val originBottom = originTop + libraryList.height

                // Compute the maximum bottom Y among currently attached children (including translation).
                var listContentBottom = Float.NEGATIVE_INFINITY
                // The last adapter item may not be attached, and bottom corners are rounded only
                // when it is.
                var hasBottomItem = false
                val count = libraryList.childCount
                for (index in 0 until count) {
                    val child = libraryList.getChildAt(index)
                    // Check against last item position, not the attached order
                    if (libraryList.getChildAdapterPosition(child) == adapterItemCount - 1) {
                        hasBottomItem = true
                    }
                    libraryList.getDecoratedBoundsWithMargins(child, tempRect)
                    // Adding translationY lets item animations move the rounded edge with them.
                    val childBottom = tempRect.bottom.toFloat() + child.translationY
                    listContentBottom = max(listContentBottom, childBottom)
                }
                // Example: list top 100, height 500, content bottom 300 gives a rounded bottom at
                // 400. If content bottom is 600, then 700 > 600, so the bottom is square at 600.
                val roundCornerY = listContentBottom.takeIf { hasBottomItem }?.plus(originTop)?.takeIf { it <= originBottom }
                val effectiveBottom = roundCornerY ?: originBottom

                // If the computed visible band is empty (width or height <= 0), skip drawing and fall back.
                if (originRight <= originLeft || effectiveBottom <= originTop) {
                    // Do nothing; fall through to super.dispatchDraw(canvas) to let children render normally.
                } else {
                    canvas.save()
                    canvas.clipRect(originLeft, originTop, originRight, effectiveBottom)

                    if (roundCornerY == null) {
                        // The last item's bottom is not within the list bounds, so the bottom corners are square.
                        canvas.drawRect(originLeft, originTop, originRight, effectiveBottom, backgroundPaint)
                    } else {
                        // The square fill stops one radius above the bottom and the corner path
                        // covers the rest. Example: bottom 400, radius 24 gives a rectangle ending
                        // at 376.
                        val squareTop = effectiveBottom - cornerShape.cornerRadius
                        // Skipped when the band is shorter than one radius; the clip then trims
                        // the corner path at the list top.
                        if (squareTop > originTop) {
                            canvas.drawRect(originLeft, originTop, originRight, squareTop, backgroundPaint)
                        }
                        // The corner path occupies a band two radii tall ending at
                        // effectiveBottom.
                        canvas.translate(originLeft.toFloat(), effectiveBottom - cornerShape.doubleCornerRadius)
                        canvas.drawPath(
                            cornerShape.buildPath(originRight - originLeft),
                            backgroundPaint
                        )
                    }
                    // Undoes the clip and translate before the children are drawn.
                    canvas.restore()
                }
            }
        }

        // Draw children on top of the background we drew above.
        super.dispatchDraw(canvas)
    }

    /** Ensure invalidation propagates to the container when children request invalidation */
    override fun onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
        // The background depends on child positions, so any child redraw must redraw this
        // container too.
        invalidate()
    }

    /** After inflation, obtain the RecyclerView reference used for layout calculations. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // dispatchDraw reads libraryList unconditionally, so the layout must contain this id.
        libraryList = findViewById(R.id.library_expand_list)
    }

}
