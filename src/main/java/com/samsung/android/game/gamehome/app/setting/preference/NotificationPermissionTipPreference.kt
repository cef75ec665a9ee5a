/*
 * A tip card preference whose action button and close button both send their clicks to
 * TipClickListener with this preference, told apart by the integers 0 and 1.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R
import listener.TipClickListener
import app.util8.DeviceUtils2
import android.widget.Button
import com.samsung.android.view.semSetButtonShapeEnabled

class NotificationPermissionTipPreference(context: Context, attributeSet: AttributeSet? = null): Preference(context, attributeSet) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // This cast needs the bound layout to hold a Button with this id; a null or non-Button
        // view throws here.
        val button = holder.findViewById(R.id.settings_button) as Button
        button.setOnClickListener(TipClickListener(this, 0))
        if (DeviceUtils2.isPlatformAtLeast10(button.context)) {
            button.semSetButtonShapeEnabled(true)
        }
        // close is used only as a View, so it needs no cast; its listener gets 1, where the main
        // button's gets 0.
        val close = holder.findViewById(R.id.close_button)
        close.setOnClickListener(TipClickListener(this, 1))
    }
}
