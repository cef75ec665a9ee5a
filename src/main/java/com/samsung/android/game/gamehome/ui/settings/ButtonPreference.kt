/*
 * Shows a settings row with a single button, whose enabled state and click action are set from
 * outside. The enabled flag is kept in a field so it can be set before the row's view exists. On
 * every bind the button is looked up again and the flag is applied to it.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtils

class ButtonPreference(
    context: Context,
    attrs: AttributeSet?
) : Preference(context, attrs) {

    /**
     * Holds the button from the most recent bind and stays null until the first bind. Before that,
     * setButtonEnabled only records the flag.
     */
    private var button: Button? = null
    private var clickListener: (() -> Unit)? = null
    private var enabled: Boolean = false

    init {
        layoutResource = R.layout.preference_button
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.apply {
            setBackgroundColor(ViewUtils.getThemeBackgroundColor(this@ButtonPreference.context))
            button = findViewById<Button>(android.R.id.button1)
            setButtonEnabled(enabled)
            button?.setOnClickListener { onButtonClicked(it) }
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        button?.apply {
            // A disabled button is dimmed to 40% opacity and also made unclickable.
            alpha = if (enabled) 1.0f else 0.4f
            isActivated = enabled
            isClickable = enabled
            isEnabled = enabled
        }
        this.enabled = enabled
    }

    fun setActionClick(listener: () -> Unit) {
        clickListener = listener
    }

    private fun onButtonClicked(view: View) {
        // With no listener set, a tap does nothing.
        clickListener?.invoke()
    }
}
