/*
 * A preference that uses a fixed image layout and paints its row with the background colour read
 * from ViewUtils.
 */
package com.samsung.android.game.gamehome.ui.basic

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtils

class ImagePreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    /**
     * Read once at construction, so a later theme change is not picked up until the preference is
     * recreated.
     */
    private val backgroundColor: Int

    init {
        layoutResource = R.layout.image_preference
        backgroundColor = ViewUtils.getBackgroundColor(context)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // A colour of 0 leaves the row's own background untouched.
        if (backgroundColor != 0) holder.itemView.setBackgroundColor(backgroundColor)
    }
}
