/*
 * Shows a settings row that advertises an app update, with an update button and a close button.
 * Each bind wires both buttons to listeners held in fields, so the owner can set or replace the
 * callbacks at any time, even before the row is shown. Passing null turns a button tap into a
 * no-op. The guide text is rebuilt from string resources on every bind.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.view.semSetButtonShapeEnabled

class UpdateCheckPreference(context: Context): Preference(context) {

    private var updateListener: (()->Unit)? = null
    private var closeListener: (()->Unit)? = null

    init {
        layoutResource = R.layout.preference_settings_app_update
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The views are looked up and cast without checks. The layout must contain these ids with
        // these view types, or binding throws.
        holder.findViewById(R.id.imagebutton_close_settings).setOnClickListener { onCloseClicked(it) }
        (holder.findViewById(R.id.btn_update_button_settings) as Button).apply {
            setOnClickListener { onUpdateClicked(it) }
            context.apply {
                // The button-shape mode is turned on only on tablets; other devices keep the
                // default button look.
                if(DeviceInfo.isTablet(this))
                    semSetButtonShapeEnabled(true)
            }
        }
        (holder.findViewById(R.id.textview_update_desc_settings) as TextView).apply {
            val gameLauncherStr = this@UpdateCheckPreference.context.getString(R.string.game_launcher_header)
            // The guide string takes the launcher header name as its format argument.
            val guide = this@UpdateCheckPreference.context.getString(R.string.settings_update_guide, gameLauncherStr)
            text = guide
        }
    }

    private fun onCloseClicked(view: View) {
        closeListener?.invoke()
    }

    private fun onUpdateClicked(view: View) {
        updateListener?.invoke()
    }

    fun setCloseListener(onCloseCallback: (() -> Unit)?) {
        closeListener = onCloseCallback
    }

    fun setUpdateListener(onUpdateCallback: (() -> Unit)?) {
        updateListener = onUpdateCallback
    }
}
