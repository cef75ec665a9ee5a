/*
 * A preference row that uses the image layout and colors its row with roundedCornerColor from the
 * current theme, resolved in init and reused on every bind.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R

class ImagePreference(context: Context, attributeSet: AttributeSet? = null): Preference(context, attributeSet) {
    /**
     * The color used on each bind, or 0 when roundedCornerColor is not a resource reference; in
     * that case nothing is painted.
     */
    private val backgroundColor: Int
    init {
        layoutResource = R.layout.settings_image_preference
        TypedValue().also { typedValue ->
            context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
            // A literal or missing attribute leaves resourceId at 0, and that case falls through
            // to 0 here.
            backgroundColor =
                if (typedValue.resourceId > 0)
                    context.resources.getColor(typedValue.resourceId, null)
                else
                    0
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The guard leaves the layout background in place when no color was found.
        if(backgroundColor != 0) {
            holder.itemView.setBackgroundColor(backgroundColor)
        }
    }
}
