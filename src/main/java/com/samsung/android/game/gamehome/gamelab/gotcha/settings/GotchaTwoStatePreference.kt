/*
 * A switch-style settings preference that uses its own row layout, turns off rounded backgrounds,
 * and takes its on/off summary texts from XML attributes or, failing those, from string resources.
 * On each bind it suppresses the dividers around its row and refreshes the summary to match the
 * current checked state.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.preference.PreferenceViewHolder
import androidx.preference.TwoStatePreference
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground

import com.samsung.android.game.gamehome.gamelab.R

class GotchaTwoStatePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : TwoStatePreference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Set in init so the custom layout is in place before any view holder is bound.
        layoutResource = R.layout.gotcha_preference_layout

        seslSetRoundedBg(0)
        seslSetSubheaderRoundedBackground(0)

        val arr =
            context.obtainStyledAttributes(attrs, R.styleable.GotchaTwoStatePreference, defStyleAttr, defStyleRes)
        // Lookup order is the app's own summaryOn attribute, then android:summaryOn, then the
        // bundled default text; summaryOff follows the same chain.
        val summaryOn = arr.getString(
            R.styleable.GotchaTwoStatePreference_summaryOn,
            R.styleable.GotchaTwoStatePreference_android_summaryOn
        ) ?: context.resources.getString(R.string.gotcha_two_state_preference_summary_on)
        val summaryOff = arr.getString(
            R.styleable.GotchaTwoStatePreference_summaryOff,
            R.styleable.GotchaTwoStatePreference_android_summaryOff
        ) ?: context.resources.getString(R.string.gotcha_two_state_preference_summary_off)

        setSummaryOn(summaryOn)
        setSummaryOff(summaryOff)
        // Recycled only after both strings have been read, since a recycled TypedArray must not be
        // read again.
        arr.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Both divider flags are cleared on every bind, so this row never shows a divider above or
        // below it.
        holder.isDividerAllowedAbove = false
        holder.isDividerAllowedBelow = false
        // Runs after super has bound the row, so the summary view already exists when it is
        // updated to the checked state.
        syncSummaryView(holder)
    }
}

// Reads the string at index, falling back to fallbackIndex when it is absent.
fun TypedArray.getString(index: Int, fallbackIndex: Int): String? {
    return getString(index)
        ?: getString(fallbackIndex)
}
