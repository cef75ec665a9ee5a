/*
 * Plain preference that uses the screen's own layout. It passes 0 to both rounded-background
 * setters and turns off dividers above and below the item on every bind.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.gamelab.R

class GotchaPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = R.attr.preferenceStyle) : Preference(context, attrs, defStyleAttr) {
    init {
        layoutResource = R.layout.gotcha_preference_layout
        seslSetRoundedBg(0)
        seslSetSubheaderRoundedBackground(0)
    }

    /**
     * Dividers are reset on each bind because holders can be reused for other rows.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)
    }
}
