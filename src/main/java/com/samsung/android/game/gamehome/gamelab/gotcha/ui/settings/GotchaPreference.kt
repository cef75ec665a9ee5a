/*
 * A plain preference built with gotcha_preference_layout. The @JvmOverloads constructor supports
 * XML inflation through a Context and AttributeSet, and the style attribute defaults to
 * preferenceStyle.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.samsung.android.game.gamehome.gamelab.R

internal class GotchaPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
    defStyleAttr: Int = R.attr.preferenceStyle
) : Preference(context, attrs, defStyleAttr) {

    init {
        P0(R.layout.gotcha_preference_layout)

        G0(0)
        H0(0)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // super binds the title and summary first. The two holder calls with false follow it on
        // every bind.
        super.onBindViewHolder(holder)

        holder.n0(false)
        holder.p0(false)
    }
}
