/*
 * A preference row that uses the description layout and paints its row with the theme's
 * roundedCornerColor. The color is resolved once, in init, so a later theme change needs a new
 * instance.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R

class DescriptionPreference(context: Context, attributeSet: AttributeSet? = null): Preference(context, attributeSet) {
    /**
     * Holds the resolved color, or 0 when roundedCornerColor does not point at a resource; 0 means
     * the layout's own background is kept.
     */
    private val backgroundColor: Int
    init {
        layoutResource = R.layout.settings_description_preference
        TypedValue().also { typedValue ->
            context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
            // resolveAttribute follows references here, so resourceId is above 0 only when the
            // attribute ends at a resource.
            backgroundColor =
                if (typedValue.resourceId > 0)
                    context.resources.getColor(typedValue.resourceId, null)
                else
                    0
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Skipping 0 also means a resolved color of fully transparent black is never applied.
        if(backgroundColor != 0) {
            holder.itemView.setBackgroundColor(backgroundColor)
        }
    }
}
