/*
 * A two-state preference that uses gotcha_preference_layout and takes its on and off summaries
 * from GotchaTwoStatePreference attributes. When an attribute is not given, it falls back to
 * default string resources. Each bind refreshes the summary view so it matches the current checked
 * state.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceViewHolder
import androidx.preference.TwoStatePreference

import com.samsung.android.game.gamehome.gamelab.R

class GotchaTwoStatePreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
    defStyleAttr: Int = R.attr.preferenceStyle,
    defStyleRes: Int = 0) : TwoStatePreference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        P0(R.layout.gotcha_preference_layout)

        G0(0)
        H0(0)

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.GotchaTwoStatePreference, defStyleAttr, defStyleRes
        )

        // Both the custom attribute index and the android-namespace index are passed, so either
        // attribute name can supply the text in XML.
        var summaryOn =
            PreferenceAttrUtils.getString(a, R.styleable.GotchaTwoStatePreference_summaryOn, R.styleable.GotchaTwoStatePreference_android_summaryOn)

        // When neither attribute is set, the result is null and the default "on" string resource
        // is used instead.
        summaryOn = summaryOn ?: context.resources.getString(R.string.gotcha_two_state_preference_summary_on)

        var summaryOff =
            PreferenceAttrUtils.getString(a, R.styleable.GotchaTwoStatePreference_summaryOff, R.styleable.GotchaTwoStatePreference_android_summaryOff)

        summaryOff = summaryOff ?: context.resources.getString(R.string.gotcha_two_state_preference_summary_off)

        setSummaryOn(summaryOn)
        setSummaryOff(summaryOff)

        // The TypedArray is recycled only after both summaries have been read from it, because
        // values cannot be read after recycling.
        a.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.n0(false)
        holder.p0(false)

        // This runs after super on every bind, so the row shows summaryOn or summaryOff to match
        // the current checked state.
        syncSummaryView(holder)
    }
}
