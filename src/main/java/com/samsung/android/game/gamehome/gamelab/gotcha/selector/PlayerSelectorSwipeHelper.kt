/*
 * Draws tappable text buttons behind RecyclerView rows swiped to the left and sends taps to them.
 * onChildDraw limits the swipe to the buttons' total width, dims the row, paints the buttons and
 * shifts the username once the swipe passes maxSwipeDistance. onSwiped records the swiped position
 * and schedules a reset after two seconds. The RecyclerView touch listener cancels that reset,
 * passes the next touch to that row's buttons, and queues the row so notifyItemChanged redraws it
 * in its normal state. swipedPosition, buttonsBuffer and restoreStateQueue are shared by these
 * paths.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.HandlerUtil
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

/**
 * This helper class shows buttons on items which are swiped to the left.
 * Sub-class should implement createButton().
 *
 * @property recyclerView recyclerview where the swipe-left buttons will be added on
 */
abstract class PlayerSelectorSwipeHelper(private val recyclerView: RecyclerView)
    : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Once a swipe goes past this distance, the title is translated by the excess so it stays
     * visible.
     */
    private val maxSwipeDistance: Float =
        GotchaHelper.resDim(recyclerView, R.dimen.gotcha_selector_player_list_max_swipe_distance)
    /**
     * Makes the dim rectangle reach this far above and below the row.
     */
    private val dimPadding: Int =
        GotchaHelper.resDim(recyclerView, R.dimen.gotcha_selector_player_list_dim_padding).toInt()

    // keep track the position which has been swiped, -1 when it does not exists
    private var swipedPosition: Int = -1
    // keys are position of items which are swiped, values are lists of buttons.
    private val buttonsBuffer: MutableMap<Int, List<ButtonData>> = mutableMapOf()
    // record of items which are swiped, and are waiting to be restored to default state
    private val restoreStateQueue = object : LinkedList<Int>() {
        // Duplicates are rejected and return false, so each position is refreshed at most once per
        // restore pass.
        override fun add(element: Int): Boolean {
            if (super.contains(element)) return false
            return super.add(element)
        }
    }
    private val dimPaint = Paint().apply {
        color = GotchaHelper.resColor(recyclerView, R.color.gotcha_item_description)
    }
    /**
     * The pending delayed reset; every touch and every new swipe cancels it first.
     */
    private var resetRunnable: Runnable? = null

    interface IClickListener {
        fun onClick()
    }

    /**
     * Called the first time a position is drawn mid-swipe, and the result is cached in
     * buttonsBuffer by position; an empty list makes onChildDraw return without drawing or
     * translating that row.
     */
    abstract fun createButton(position: Int): List<ButtonData>

    // OnTouchListener which detect click event of the swipe buttons
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = object : View.OnTouchListener {
        // Returns false while no row is swiped, so normal touch handling goes on; otherwise every
        // event, whatever its action, is hit-tested against the swiped row's buttons, that row is
        // queued for restore, and the event is consumed.
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            GLog.d("swipedPosition = $swipedPosition")

            resetRunnable?.also { HandlerUtil.removeCallback(it) }
            if (swipedPosition < 0) return false

            buttonsBuffer[swipedPosition]?.also { list ->
                list.forEach {
                    it.onTouchEvent(event)
                }
            }

            restoreStateQueue.add(swipedPosition)
            swipedPosition = -1
            restoreSwipedItems()
            return true
        }
    }

    init {
        recyclerView.setOnTouchListener(touchListener)
    }

    /**
     * Exits without draining when there is no adapter, so queued positions wait for the next call.
     */
    private fun restoreSwipedItems() {
        val adapter = recyclerView.adapter ?: return
        while (!restoreStateQueue.isEmpty()) {
            val position = restoreStateQueue.poll() ?: return
            GLog.d("pos = $position")
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Buttons are laid out right to left in list order, each scaled by its share of the total
     * width; for widths 60 and 40 with dX -50, they occupy [right-30, right] and [right-50,
     * right-30].
     */
    private fun drawButtons(canvas: Canvas, buttons: List<ButtonData>,
                                    itemView: View, dX: Float) {
        var right = itemView.right.toFloat()
        buttons.forEach { button ->
            val width = button.intrinsicWidth / intrinsicWidth(buttons) * abs(dX)
            val left = right - width // calculate the button's left hand x-coord
            button.draw(
                canvas,
                RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat())
            )
            right = left.toInt().toFloat() // reset right hand to start of this button coord
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        val view = viewHolder.itemView
        var newdX = dX

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            if (!buttonsBuffer.containsKey(position)) {
                buttonsBuffer[position] = createButton(position)
            }

            val buttons = buttonsBuffer[position] ?: return
            if (buttons.isEmpty()) return

            // Clamps the swipe to the buttons' total width: with a total of 100 and dX -150, newdX
            // is -100.
            newdX = max(-(intrinsicWidth(buttons)), dX)
            val title = getTitle(viewHolder)
            // With newdX -100 and maxSwipeDistance 80, the title moves +20, which cancels the part
            // of the row's movement beyond 80.
            val extraX = -newdX - maxSwipeDistance
            val dim = Rect(view.left, view.top - dimPadding, view.right, view.bottom + dimPadding)
            // Uses the unclamped dX, so the dimming keeps growing after the row stops; dX -540 on
            // a 1080-wide row gives alpha 127.
            val alpha = -dX / view.width
            dimPaint.alpha = (255 * alpha).toInt()
            c.drawRect(dim, dimPaint)
            drawButtons(c, buttons, view, newdX)
            // draw buttons first, and then shift title
            if (newdX < -maxSwipeDistance) {
                title.translationX = extraX
            }
        }
        // Passing the clamped newdX makes the row's own translation match the width of the drawn
        // buttons.
        super.onChildDraw(c, recyclerView, viewHolder, newdX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Moving items is not supported
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * Disable further movement of an item which is already swiped to the end
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        GLog.d(swipedToEnd(viewHolder).toString())
        // Returning 0 stops ItemTouchHelper from starting any new drag or swipe on this row until
        // it is reset.
        if (swipedToEnd(viewHolder)) {
            return 0 // no movement allowed
        }
        return super.getMovementFlags(recyclerView, viewHolder)
    }

    /**
     * Once the title shift is applied, the title offset (-newdX - maxSwipeDistance) plus
     * maxSwipeDistance plus the row translation (newdX) sums to zero; the epsilon absorbs float
     * rounding.
     */
    private fun swipedToEnd(viewHolder: RecyclerView.ViewHolder): Boolean {
        val offset = 0.000001f
        return viewHolder.adapterPosition == swipedPosition &&
                (getTitle(viewHolder).translationX + maxSwipeDistance + viewHolder.itemView.translationX < offset)
    }


    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // A different row that was swiped earlier is queued and redrawn at once, so only one row
        // stays open.
        if (swipedPosition != position && swipedPosition != -1) {
            restoreStateQueue.add(swipedPosition)
        }
        GLog.d("position = $position, before swipedPos = $swipedPosition")
        swipedPosition = position
        restoreSwipedItems()

        resetRunnable?.also { HandlerUtil.removeCallback(it) }

        resetRunnable = object : Runnable {
            override fun run() {
                // Captures this swipe's position, so the rebind targets that row even if
                // swipedPosition changes later.
                recyclerView.adapter?.notifyItemChanged(position)
                swipedPosition = -1
            }
        }

        HandlerUtil.postDelayed(resetRunnable!!, TimeUnit.SECONDS.toMillis(2))
    }

    /**
     * Sum of all buttons' widths; an empty list gives 0, and reduce would otherwise fail on it.
     */
    private fun intrinsicWidth(buttons: List<ButtonData>): Float {
        if (buttons.isEmpty()) return 0.0f
        return buttons.map { button ->
            button.intrinsicWidth
        }.reduce { acc, fl -> acc + fl }
    }

    /**
     * The row layout is expected to contain a view with id username.
     */
    private fun getTitle(viewHolder: RecyclerView.ViewHolder): TextView {
        return viewHolder.itemView.findViewById(R.id.username)
    }

    class ButtonData(
            context: Context,
            private val title: String,
            private val clickListener: IClickListener
    ) {
        private val buttonsMargin = context.resources
                .getDimension(R.dimen.gotcha_selector_player_list_buttons_margin)
        /**
         * The text has this margin on both sides, which intrinsicWidth counts twice.
         */
        private val horizontalPadding = buttonsMargin
        /**
         * Stays null until the first draw, so touches before that are ignored.
         */
        private var clickableRegion: RectF? = null

        private val paint = TextPaint().apply {
            isAntiAlias = true
            color = context.getColor(R.color.gotcha_selected)
            textSize = context.resources.getDimension(R.dimen.gotcha_selector_player_list_button_text_size)
            typeface = Typeface.DEFAULT_BOLD
        }



        /**
         * Computed once when the button is created, from the text bounds plus padding on both
         * sides.
         */
        val intrinsicWidth: Float = run {
            val bound = Rect()
            paint.getTextBounds(title, 0, title.length, bound)
            bound.width() + 2 * horizontalPadding
        }

        fun draw(canvas: Canvas, rect: RectF) {
            val bound = Rect()
            paint.getTextBounds(title, 0, title.length, bound)
            // Puts the baseline so the text bounds sit vertically centred in rect; subtracting
            // bound.bottom accounts for descenders.
            val y = rect.height() / 2 + bound.height() / 2 - bound.bottom
            canvas.drawText(title, rect.left + horizontalPadding, rect.top + y, paint)
            // Stores the last drawn rectangle, so later touches are hit-tested against where the
            // button actually appeared.
            clickableRegion = rect
        }

        /**
         * calling this function to check if a MotionEvent triggers click. If yes, clickListener.onClick() will be called.
         */
        fun onTouchEvent(event: MotionEvent) {
            clickableRegion ?: return
            if (clickableRegion!!.contains(event.x, event.y)) {
                clickListener.onClick()
            }
        }
    }
}
