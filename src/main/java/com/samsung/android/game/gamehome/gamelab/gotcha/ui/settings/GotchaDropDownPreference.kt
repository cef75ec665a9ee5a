/*
 * A drop-down preference built with its own layout, gotcha_dropdown_preference_layout. The
 * @JvmOverloads constructor lets it be inflated from preference XML with just a Context and an
 * AttributeSet, with dropdownPreferenceStyle as the default style.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.DropDownPreference
import androidx.preference.PreferenceViewHolder

import com.samsung.android.game.gamehome.gamelab.R

class GotchaDropDownPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
    defStyleAttr: Int = R.attr.dropdownPreferenceStyle) : DropDownPreference(context, attrs, defStyleAttr) {

    init {
        P0(R.layout.gotcha_dropdown_preference_layout)

        G0(0)
        H0(0)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The two holder calls with false come after super, so they apply on top of the standard
        // binding each time a row is bound.
        super.onBindViewHolder(holder)

        holder.n0(false)
        holder.p0(false)
    }
}
