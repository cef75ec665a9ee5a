/*
 * Applies one of two per-item effects, chosen by which constructor is used: an endless vertical
 * bob on a single adapter position, or bottom spacing between rows. Both modes run inside
 * getItemOffsets, so the animation is started or cleared each time the layout asks for a view's
 * offsets.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView

/**
 * In floating mode the item at adapter position [value] bobs up and down;
 * in bottom offset mode every item except the last gets [value] as bottom spacing.
 */
class OffsetDecoration : RecyclerView.ItemDecoration {
    private val mode: Int
    private var value: Int

    /**
     * This is floating mode with value 0, so the row at adapter position 0 is the one that bobs.
     */
    constructor() {
        mode = MODE_FLOATING
        value = 0
    }
    constructor(value: Int) {
        mode = MODE_OFFSET_BOTTOM
        this.value = value
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        when (mode) {
            MODE_FLOATING -> {
                val adapterPosition = parent.getChildAdapterPosition(view)
                // Clearing the animation on non-matching rows stops a bob carried over by a
                // recycled view; a value of -1 clears it on every row.
                if (value == -1 || value != adapterPosition) {
                    view.clearAnimation()
                } else {
                    val startTranslateY = view.getTranslationY()
                    // With translationY 0, the row moves between -7 and +7 pixels over 400 ms and
                    // reverses on each repeat.
                    val moveUpOffset = startTranslateY - MOVE_OFFSET
                    val endTranslateY = startTranslateY + MOVE_OFFSET
                    val TranslateAnimation = TranslateAnimation(0f, 0f, moveUpOffset, endTranslateY)
                    TranslateAnimation.setRepeatMode(Animation.REVERSE)
                    TranslateAnimation.setRepeatCount(Animation.INFINITE)
                    TranslateAnimation.setDuration(MOVE_DURATION)
                    view.startAnimation(TranslateAnimation)
                }
            }
            MODE_OFFSET_BOTTOM -> {
                val childCount = state.getItemCount()
                val pos = parent.getChildAdapterPosition(view)
                // With 5 items, positions 0 to 3 get the spacing and position 4 gets none.
                if (childCount == 0 || pos == childCount - 1) {
                    return
                }
                rect.bottom = value
            }
        }
    }

    private companion object {
        const val MODE_FLOATING = 0
        const val MODE_OFFSET_BOTTOM = 1
        const val MOVE_OFFSET = 7f
        const val MOVE_DURATION = 400L
    }
}
