package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import com.samsung.android.game.gamehome.R

class RadioButtonPreference(context: Context, attr:AttributeSet?): CheckBoxPreference(context, attr) {
    init {
        layoutResource = R.layout.settings_radio_button_preference
    }

    /**
     *  Clicking an already checked item does nothing, so it is never unchecked.
     */

    override fun onClick() {
        // Returning early also skips the change listener and persistence that super.onClick()
        // would run.
        if(isChecked)
            return
        super.onClick()
    }
}
