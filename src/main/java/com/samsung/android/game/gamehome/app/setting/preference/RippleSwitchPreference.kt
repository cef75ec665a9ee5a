/*
 * A switch preference that passes each of the four standard constructors through to
 * SwitchPreferenceCompat and overrides row binding.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

class RippleSwitchPreference: SwitchPreferenceCompat {

    /**
     * The arguments are forwarded unchanged, so inflation from XML with any style arguments works
     * as it does for the base class.
     */
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):super(context, attrs, defStyleAttr, defStyleRes)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The default binding runs first and fills in the title, summary and switch state for this
        // row.
        super.onBindViewHolder(holder)
        val v: View = holder.itemView
        val background = v.background

    }

}
