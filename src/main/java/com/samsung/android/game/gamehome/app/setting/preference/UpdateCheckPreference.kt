/*
 * An update-guide card preference that connects its close and update buttons to two optional
 * callbacks and fills in its description text on each bind. The click lambdas read the properties
 * when clicked, so callbacks set after binding still take effect.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R
import app.util8.DeviceUtils2
import com.samsung.android.view.semSetButtonShapeEnabled

class UpdateCheckPreference(context: Context) : Preference(context) {

    /**
     * A null callback makes a click on its button do nothing.
     */
    var updateListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val close = holder.findViewById(R.id.imagebutton_close_settings)
        // Close runs closeListener and the update button runs updateListener.
        close.setOnClickListener { closeListener?.invoke() }

        // This cast needs the layout to hold a Button with this id; the close view needs no cast.
        val button = holder.findViewById(R.id.btn_update_button_settings) as Button
        button.setOnClickListener { updateListener?.invoke() }

        if (DeviceUtils2.isPlatformAtLeast10(button.context)) {
            button.semSetButtonShapeEnabled(true)
        }

        val textview = holder.findViewById(R.id.textview_update_desc_settings) as TextView
        // The game launcher header string is passed in as the format argument of the update guide
        // text.
        val content = context.getString(
            R.string.settings_update_guide, context.getString(R.string.game_launcher_header)
        )
        textview.text = content
    }
}
