/*
 * A switch preference that can replay a press effect on demand. Each bind keeps the row view's
 * background drawable, and startRipple plays the press effect on that drawable.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.utility.extension.playPressEffect

class RippleSwitchPreferenceCompat : SwitchPreferenceCompat {

    /**
     * Holds the background from the most recent bind. It is null until the row is bound, and until
     * then startRipple does nothing.
     */
    private var background: Drawable? = null

    constructor(context: Context) : super(context)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        background = holder.itemView.background
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun startRipple(){
        background?.playPressEffect()
    }
}
