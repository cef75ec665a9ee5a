package com.samsung.android.game.gamehome.app.main.utility

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView whose fling velocity is limited to the range -7500..7500 on both axes.
 */
class CustomScrollRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    /**
     * Clamped before super and the sign is kept, so a fling of -12000 px/s runs at -7500.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(
            velocityX.coerceIn(-7500, 7500),
            velocityY.coerceIn(-7500, 7500)
        )
    }
}
