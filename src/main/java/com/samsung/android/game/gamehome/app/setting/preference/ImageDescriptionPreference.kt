/*
 * A preference row that uses the image-and-description layout and tints its row with the theme's
 * roundedCornerColor, which is looked up once when the preference is built.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R

class ImageDescriptionPreference(context: Context, attributeSet: AttributeSet? = null): Preference(context, attributeSet) {
    /**
     * Either a color read from the theme's resource or 0 when no resource backs the attribute; 0
     * leaves the layout background untouched.
     */
    private val backgroundColor: Int
    init {
        layoutResource = R.layout.settings_image_description_preference
        TypedValue().also { typedValue ->
            context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
            // Only a positive resourceId, meaning the attribute led to a real resource, gives a
            // color; anything else becomes 0.
            backgroundColor =
                if (typedValue.resourceId > 0)
                    context.resources.getColor(typedValue.resourceId, null)
                else
                    0
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // With 0 the row keeps its layout background, so this preference never paints a
        // transparent color.
        if(backgroundColor != 0) {
            holder.itemView.setBackgroundColor(backgroundColor)
        }
    }
}
