/*
 * A preference category drawn with its own empty-category layout and painted with the theme
 * background colour on each bind. Every constructor sets the same layout resource, so the category
 * looks the same whether it is built in code or inflated from XML, with or without style
 * attributes.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtils

class EmptyPreferenceCategory : PreferenceCategory {

    constructor(context: Context) : super(context) {
        // Each constructor must set this layout; one that skipped it would keep the default
        // category layout.
        layoutResource = R.layout.preference_empty_category
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.itemView.apply {
            // The colour is set on every bind, so a reused item view also gets the theme
            // background.
            setBackgroundColor(ViewUtils.getThemeBackgroundColor(this@EmptyPreferenceCategory.context))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutResource = R.layout.preference_empty_category
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        layoutResource = R.layout.preference_empty_category
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = R.layout.preference_empty_category
    }
}
